/*
 * Caches one welfare row's name and icon views, filled by WelfareCodeAdapter for new rows.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WelfareViewHolder {
	TextView nameView;

	ImageView iconView;

	final WelfareCodeAdapter adapter;

	WelfareViewHolder(WelfareCodeAdapter adapter) {
		this.adapter = adapter;
	}
}
