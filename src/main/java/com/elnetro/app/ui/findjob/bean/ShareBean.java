package com.elnetro.app.ui.findjob.bean;

import android.graphics.drawable.Drawable;

/**
 * Pairs a display name with a drawable; the constructor takes the name first.
 */
public class ShareBean {

	public Drawable db;

	public String name;

	public ShareBean(String name, Drawable db) {
		this.db = db;
		this.name = name;
	}
}
