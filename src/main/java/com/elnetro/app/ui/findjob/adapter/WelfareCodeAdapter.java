/*
 * Displays welfare entries in the findword_gvitem layout, each with a name in a fixed text colour
 * and an icon taken from its nativeId resource. Rows are recycled through a WelfareViewHolder tag.
 * The text size is chosen per row from the current screen width.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.ui.findjob.bean.WelFacrCodeBean;

import java.util.List;

public class WelfareCodeAdapter extends BaseAdapter {
	Context context;
	public List<WelFacrCodeBean> items;

	public WelfareCodeAdapter(Context context, List<WelFacrCodeBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WelFacrCodeBean item = items.get(position);

		final WelfareViewHolder holder;
		if (convertView == null) {
			holder = new WelfareViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.findword_gvitem, null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_findwork_item);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.im_findwork_item);

			convertView.setTag(holder);
		} else {
			holder = (WelfareViewHolder) convertView.getTag();
		}

		if (item != null) {
			
			// The width is read on every bind. For example, 480 gives size 9, because the test is
			// inclusive, and 720 gives size 12, both in the scaled-pixel unit that
			// setTextSize(float) uses.
			int screenWidth = ScreenUtils.getScreenWidth(context);

			// smaller text on narrow screens
			if (screenWidth <= 480) {
				holder.nameView.setTextSize(9);
			} else{
				holder.nameView.setTextSize(12);
			}
			
			holder.nameView.setText(item.Name);
			holder.nameView.setTextColor(Color.parseColor("#FF8A00"));
			// nativeId is used directly as a resource id, so the icon comes from app resources
			// rather than from a URL as in HotWordAdapter.
			holder.iconView.setImageResource(item.nativeId);
		}

		return convertView;
	}
}
