/*
 * Shows one career-fair message. onCreate reads the "MessageID" extra, finds the views and asks
 * MessageApi for the record, whose reply comes back through onSuccess or onError. A non-null
 * result fills the title, time, place, bus line, content and remark views. A null result or an
 * error flips which of the content scroll and the error panel is visible.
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
import com.elnetro.app.view.ActivityTitle;

public class RecruitmentActivity extends BaseActivity{
	private MessageApi controller;
	/**
	 * Null if the extra is absent; it is passed unchanged to fetchRecruitment.
	 */
	private String messageId;
	
	private ActivityTitle titleBar;
	private LinearLayout errorLayout;
	private ScrollView contentScroll;
	private TextView titleView;
	private TextView dateView;
	private TextView placeView;
	private TextView busLineView;
	private TextView descView;
	private TextView remarkView;
	
	private void readIntent(){
		Intent t=getIntent();
		messageId=t.getStringExtra("MessageID");
	}
	
	private void showRecruitment(RecruitmentBean bean){
		titleView.setText(bean.Careerfair);
		// The title is forced onto one wide line and marked selected.
		titleView.setWidth(2000);
		titleView.setSingleLine(true);
		titleView.setSelected(true);
		dateView.setText(bean.Time);
		placeView.setText(bean.Place);
		busLineView.setText(bean.BusLine);
		descView.setText(bean.Content);
		remarkView.setText(bean.Remark);
	}
	
	private void findViews(){
		titleView=(TextView)findViewById(R.id.tv_title);
		dateView=(TextView)findViewById(R.id.tv_actionDate);
		placeView=(TextView)findViewById(R.id.tv_actionPlace);
		busLineView=(TextView)findViewById(R.id.tv_actionBusLine);
		descView=(TextView)findViewById(R.id.tv_actionDecription);
		remarkView=(TextView)findViewById(R.id.tv_actionRemark);
		titleBar=(ActivityTitle)findViewById(R.id.layoutTitle);
		errorLayout=(LinearLayout)findViewById(R.id.ll_actionError);
		contentScroll=(ScrollView)findViewById(R.id.sv_action);
	}
	
	private void loadRecruitment(){
		controller.fetchRecruitment(messageId);
	}
	
	@Override
	public void onSuccess(RequestParams r, Object o) {
		super.onSuccess(r, o);
		if (o instanceof BasicRecruitmentBean) {
			BasicRecruitmentBean b=(BasicRecruitmentBean)o;
			RecruitmentBean item=b.Result;
			if (item!=null) {
				showRecruitment(item);
			}else{
				// isShown is true only when the panel and all its ancestors are visible. If the
				// panel is showing, the content comes back and the panel hides; otherwise the
				// content hides and the panel shows.
				if (errorLayout.isShown()) {
					contentScroll.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.GONE);
				}else{
					contentScroll.setVisibility(View.GONE);
					errorLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	@Override
	public void onError(RequestParams r, Object o) {
		super.onError(r, o);
		// Same visibility switch as an empty result in onSuccess.
		if (errorLayout.isShown()) {
			contentScroll.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}else{
			contentScroll.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API must exist before loadRecruitment runs at the end of onCreate, and the views are
		// found first so the reply can fill them.
		controller=new MessageApi(this);
		setContentView(R.layout.recruitment_layout);
		readIntent();
		findViews();
		loadRecruitment();
	}
	
}
