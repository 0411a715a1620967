/*
 * Shows the Text of each ItemTextValueDto as a row of the popup filter layout, reusing rows
 * through a PopupItemViewHolder kept in the view's tag.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;

import java.util.List;

public class PopupItemAdapter extends BaseAdapter {
	private Context context;
	private List<ItemTextValueDto> items;

	public PopupItemAdapter(List<ItemTextValueDto> items, Context context) {
		this.items = items;
		this.context = context;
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
		ItemTextValueDto item = items.get(position);

		final PopupItemViewHolder holder;
		if (convertView == null) {
			holder = new PopupItemViewHolder(this);
			convertView = LayoutInflater
					.from(context)
					.inflate(
							R.layout.searchjob_filter_popupwindow_item_layout,
							null);

			// The public textView field is overwritten on every getView call, so outside the call
			// it points only at the label of the row bound most recently.
			textView = (TextView) convertView
					.findViewById(R.id.tv_popurwindow_item);

			holder.textView = textView;
			convertView.setTag(holder);
		} else {
			holder = (PopupItemViewHolder) convertView.getTag();
			textView = holder.textView;
		}

		// A null item leaves the label untouched, so a recycled row keeps its previous text.
		if (item != null) {
			textView.setText(item.Text);
		}

		return convertView;
	}

	public TextView textView;

}
