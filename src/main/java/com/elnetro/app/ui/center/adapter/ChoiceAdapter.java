/*
 * Shows a fixed array of labels as centered TextViews. The entry at selectedIndex gets the
 * selected background and text color, and every other entry gets the normal pair. The styles are
 * loaded once in the constructor and shared by every row, and a change made through
 * setSelectedIndex shows on the next getView pass.
 */
package com.elnetro.app.ui.center.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnetro.android12580.R;

public class ChoiceAdapter extends BaseAdapter {
	private Context context;
	private AbsListView.LayoutParams layoutParams;
	private String[] labels;
	/**
	 * -1 matches no position, so no label is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;
	private Drawable normalBackground, selectedBackground;
	private int normalTextColor, selectedTextColor;

	public ChoiceAdapter(Context ctx, String[] items) {
		this.context = ctx;
		this.labels = items;
		initStyles();
	}

	private void initStyles() {
		this.layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
		this.normalBackground = context.getResources().getDrawable(R.drawable.phone_recharge);
		this.selectedBackground = context.getResources().getDrawable(R.drawable.phone_recharge_chicked);

		normalTextColor = context.getResources().getColor(R.color.postextclo1);
		selectedTextColor = context.getResources().getColor(R.color.orange_money);
	}

	/**
	 * Only stores the index; visible rows redraw only after notifyDataSetChanged. A value outside
	 * 0 to length-1 highlights nothing.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		return this.labels.length;
	}

	@Override
	public Object getItem(int position) {
		return this.labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on each call, so convertView is not reused. A null label yields
		// an empty view with neither background set.
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setLayoutParams(layoutParams);
		if (labels[position] != null) {
			text.setText(labels[position]);
			if (position == selectedIndex) {
				text.setTextColor(selectedTextColor);
				text.setBackgroundDrawable(selectedBackground);
			} else {
				text.setBackgroundDrawable(normalBackground);
				text.setTextColor(normalTextColor);
			}
		}
		return text;
	}
	

}
