/*
 * Shows a job-posting message with a call button. onCreate reads "MessageID", finds the views and
 * requests the record from MessageApi. A non-null result fills the theme, enterprise, position,
 * salary, content and remark views. A null result or an error switches between the content area
 * with its call bar and the error panel. Any click routed to this activity's onClick dials a fixed
 * number.
 */
package com.elnetro.app.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.account.auth.MessageApi;
import com.elnetro.app.ui.center.bean.BasicRecruitmentBean;
import com.elnetro.app.ui.center.bean.RecruitmentBean;
import com.elnetro.app.util.PhoneUtils;

public class RecruitmentGasStationActivity extends BaseActivity {
	private MessageApi controller;
	private String messageId;

	/**
	 * Call-button bar, hidden and shown together with the content scroll.
	 */
	private LinearLayout callLayout;
	private LinearLayout errorLayout;
	private ScrollView contentScroll;
	private TextView themeView;
	private TextView enterpriseView;
	private TextView inviteJobView;
	private TextView salaryView;
	private TextView jobDescView;
	private TextView remarkView;

	private void readIntent() {
		Intent t = getIntent();
		messageId = t.getStringExtra("MessageID");
	}

	private void showRecruitment(RecruitmentBean bean) {
		themeView.setText(bean.Careerfair);
		// The theme is kept on one wide line and marked selected.
		themeView.setWidth(2000);
		themeView.setSingleLine(true);
		themeView.setSelected(true);
		enterpriseView.setText(bean.EnterpriseName);
		salaryView.setText(bean.Salary);
		inviteJobView.setText(bean.PositionName);
		jobDescView.setText(bean.Content);
		remarkView.setText(bean.Remark);
	}

	private void findViews() {
		themeView = (TextView) findViewById(R.id.tvTheme);
		enterpriseView = (TextView) findViewById(R.id.tvEnterprise);
		inviteJobView = (TextView) findViewById(R.id.tvInviteJob);
		salaryView = (TextView) findViewById(R.id.tvSalary);
		jobDescView = (TextView) findViewById(R.id.tvJobDecription);
		remarkView = (TextView) findViewById(R.id.tvRemark);
		// btnCall is the only view this class registers for onClick.
		findViewById(R.id.btnCall).setOnClickListener(this);
		callLayout = (LinearLayout) findViewById(R.id.linecom_button_appect);
		contentScroll = (ScrollView) findViewById(R.id.sv_action);
		errorLayout = (LinearLayout) findViewById(R.id.ll_actionError);
	}

	private void loadRecruitment() {
		controller.fetchRecruitment(messageId);
	}

	@Override
	public void onSuccess(RequestParams r, Object o) {
		super.onSuccess(r, o);
		if (o instanceof BasicRecruitmentBean) {
			BasicRecruitmentBean b = (BasicRecruitmentBean) o;
			RecruitmentBean item = b.Result;
			if (item != null) {
				showRecruitment(item);
			} else {
				// If the error panel is on screen (isShown also requires visible ancestors), the
				// content and the call bar return and the panel hides; otherwise all three flip
				// the other way.
				if (errorLayout.isShown()) {
					contentScroll.setVisibility(View.VISIBLE);
					callLayout.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.GONE);
				} else {
					contentScroll.setVisibility(View.GONE);
					callLayout.setVisibility(View.GONE);
					errorLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onError(RequestParams r, Object o) {
		super.onError(r, o);
		// Same three-view switch as an empty result.
		if (errorLayout.isShown()) {
			contentScroll.setVisibility(View.VISIBLE);
			callLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		} else {
			contentScroll.setVisibility(View.GONE);
			callLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Dials without checking the view id, since only the call button is wired to this listener
		// here.
		PhoneUtils.callPhone(this, "12580");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API is created before loadRecruitment uses it, and findViews runs first so the reply
		// has views to fill.
		controller = new MessageApi(this);
		setContentView(R.layout.recruitment_gas_station_layout);
		readIntent();
		findViews();
		loadRecruitment();
	}

}
