/*
 * Compound title bar inflated from activity_title into this LinearLayout. Getters expose its three
 * child views so callers can change their text or replace their listeners.
 */
package com.elnetro.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;

/**
 * 标题栏：返回按钮、标题文字、右侧按钮。标题和右侧按钮文字取自布局属性titleText、rightText，
 * 给出rightText时右侧按钮才显示。返回按钮默认等同系统返回键，调用处可另设监听。
 */
public class ActivityTitle extends LinearLayout implements View.OnClickListener {

	private TextView titleNameView;

	private ImageButton backBtn;

	private Button rightTextBtn;

	public ActivityTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true adds the inflated views under this layout, so the findViewById calls
		// below search inside it.
		LayoutInflater.from(context).inflate(R.layout.activity_title, this, true);
		titleNameView = (TextView) findViewById(R.id.tv_TitleName);
		backBtn = (ImageButton) findViewById(R.id.iBtn_Back);
		rightTextBtn = (Button) findViewById(R.id.btnTitleRight);
		backBtn.setOnClickListener(this);

		// Reads the custom attributes; the TypedArray must be recycled once read, which happens
		// below.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActivityTitle);
		titleNameView.setText(a.getString(R.styleable.ActivityTitle_titleText));
		String rightText = a.getString(R.styleable.ActivityTitle_rightText);
		// Without rightText the button keeps the visibility set in the layout.
		if (rightText != null) {
			rightTextBtn.setText(rightText);
			rightTextBtn.setVisibility(View.VISIBLE);
		}
		a.recycle();
	}

	public TextView getTitleNameView() {
		return titleNameView;
	}

	public ImageButton getBackBtn() {
		return backBtn;
	}

	public Button getRightTextBtn() {
		return rightTextBtn;
	}

	@Override
	public void onClick(View v) {
		// With a non-Activity context, such as a wrapper, back clicks do nothing.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).onBackPressed();
		}
	}
}
