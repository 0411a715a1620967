/*
 * Pairs a display name with its icon; the constructor takes the name first.
 */
package com.elnetro.app.ui.findjob.bean;

import android.graphics.drawable.Drawable;

public class ShareBean {

	public Drawable icon;

	public String name;

	public ShareBean(String name, Drawable icon) {
		this.icon = icon;
		this.name = name;
	}
}
