/*
 * Holds a popup row's label so recycled rows skip findViewById.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.widget.TextView;

class PopupItemViewHolder {


	public TextView textView;

	final PopupItemAdapter adapter;


	PopupItemViewHolder(PopupItemAdapter adapter) {
		this.adapter = adapter;
	}
}
