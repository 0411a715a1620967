/*
 * Feeds a grid or list with hot-search keywords, one row per entry of the public keywords list.
 * getView inflates the findword_gvitem layout only when no recycled view is offered. It caches the
 * title and icon views in a HotWordViewHolder stored as the view's tag. It then sets the keyword's
 * name and loads its image by URL through the shared ImageLoader.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnetro.android12580.R;
import com.elnetro.app.util.ImageOptions;
import com.elnetro.app.ui.findjob.bean.GetHotWord_Result_Keyword;

import java.util.List;

public class HotWordAdapter extends BaseAdapter {
	Context context;
	public List<GetHotWord_Result_Keyword> keywords;

	public HotWordAdapter(Context context,
			List<GetHotWord_Result_Keyword> keywords) {
		this.context = context;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null entry leaves the row as it was, so a recycled row keeps the text and image it
		// showed before.
		GetHotWord_Result_Keyword keyword = keywords.get(position);

		final HotWordViewHolder holder;
		if (convertView == null) {
			holder = new HotWordViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.findword_gvitem, null);

			holder.title = (TextView) convertView
					.findViewById(R.id.tv_findwork_item);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.im_findwork_item);

			convertView.setTag(holder);
		} else {
			holder = (HotWordViewHolder) convertView.getTag();
		}

		if (keyword != null) {
			holder.title.setText(keyword.Name);
			// load the keyword's icon from its URL
			ImageLoader.getInstance().displayImage(keyword.Url, holder.icon,
					ImageOptions.getDefaultOptions());
		}

		return convertView;
	}
}
