/*
 * Caches the text views, delete button, accept checkbox and info area of one invitation row so
 * that a recycled row skips its view lookups; the adapter reference is only stored.
 */
package com.elnetro.app.ui.center.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

public class InviteResumeViewHolder {
	public InviteResumeViewHolder(InviteResumeAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView companyNameView;

	public TextView positionNameView;

	public TextView workPlaceView;

	public TextView interviewTimeView;

	public TextView salaryView;

	public ImageButton deleteButton;
	public CheckBox checkBox;

	public View layoutInfo;

	final InviteResumeAdapter adapter;
}
