/*
 * Shows ShareBean entries using a layout and view ids supplied by the caller, so one adapter fits
 * different share layouts. getView inflates layoutId only for new rows and stores the found icon
 * and name views in a ShareViewHolder tag. It then sets each entry's drawable and name.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetro.app.ui.findjob.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
	private Context context;
	private int layoutId;
	/**
	 * Needs at least two entries, or the first newly inflated row throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] viewIds;
	private TextView name;
	private ImageView icon;
	private ShareBean share;
	private List<ShareBean> shares;


	public ShareAdapter(Context context, int layoutId, int[] viewIds, List<ShareBean> shares) {
		this.context = context;
		this.layoutId = layoutId;
		this.viewIds = viewIds;
		this.shares = shares;
	}

	@Override
	public int getCount() {
		return shares.size();
	}

	@Override
	public Object getItem(int position) {
		return shares.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// share, name and icon are fields replaced on every call, so after getView returns they
		// refer only to the last row that was bound.
		share = shares.get(position);

		final ShareViewHolder holder;
		if (convertView == null) {
			holder = new ShareViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			// viewIds[0] is the icon view, viewIds[1] the name view
			name = (TextView) convertView.findViewById(viewIds[1]);
			icon = (ImageView) convertView.findViewById(viewIds[0]);
			holder.setIcon(icon);
			holder.setName(name);
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder) convertView.getTag();
			name = holder.getName();
			icon = holder.getIcon();
		}
		// Entries must be non-null, because share.icon is read without a check.
		icon.setImageDrawable(share.icon);
		name.setText(share.name);

		return convertView;

	}



}
