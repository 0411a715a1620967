/*
 * Caches one hot-word row's title and icon views so recycled rows skip findViewById.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HotWordViewHolder {
	TextView title;

	ImageView icon;

	 final HotWordAdapter adapter;

	 HotWordViewHolder(HotWordAdapter adapter) {
		this.adapter = adapter;
	}
}
