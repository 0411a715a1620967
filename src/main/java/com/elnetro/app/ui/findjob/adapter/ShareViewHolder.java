/*
 * Keeps a share row's icon and name views behind getters and setters; ShareAdapter fills it once
 * for each new row and reads it back for recycled rows.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder {

	private ImageView icon;
	private TextView name;

	final ShareAdapter adapter;

	ShareViewHolder(ShareAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView getIcon() {
		return icon;
	}

	public void setIcon(ImageView icon) {
		this.icon = icon;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public TextView getName() {
		return name;
	}

}
