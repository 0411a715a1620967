/*
 * Fragment page for starting a resume: an ID-card photo through the camera, manual editing,
 * recording, a hotline call dialog, or logging in. When a session exists, setupTitleBar queries
 * the saved resume, and onSuccess opens ScanResumeActivity with it. Child pages start with request
 * 22 and a "to_Activity" caller name, and onActivityResult handles 111, 22 and 33. It runs inside
 * MainActivity or MyResumeFragmentActivity, and its hotline row, title text and handling of 22
 * depend on which one hosts it.
 */
package com.elnetro.app.ui.myresume;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.findjob.FindWorkActivity;
import com.elnetro.app.ui.myresume.bean.QueryResume;
import com.elnetro.app.ui.myresume.request.ResumeRequest;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.util.PhoneUtils;
import com.elnetro.app.util.CameraUtils;
import com.elnetro.app.util.Logger;
import com.elnetro.app.view.ActivityTitle;
import com.elnetro.app.view.ToastUtil;

public class MyResumeActivity extends BaseFragment {

	private ResumeRequest resumeManager;

	private TextView resumeTitleView, resumeTypeView;
	Dialog callDialog = null;
	private ActivityTitle titleBar;
	private View rootView;
	
	/**
	 * This is the host activity's own intent, and every child launch reuses it, so the host's
	 * extras and the last "to_Activity" travel with each launch.
	 */
	private Intent intent;
	
	

	/**
	 * 设置标题栏信息
	 */
	private void setupTitleBar() {
		if (UserSession.isLoggedIn()) {
			titleBar.getRightTextBtn().setVisibility(View.GONE);
				if (resumeManager == null) {
					resumeManager = new ResumeRequest(getActivity(), this);
				}
				resumeManager.queryResume(null);

		} else {
			titleBar.getRightTextBtn().setOnClickListener(this);
		}
	}

	/**
	 * 显示拨打电话对话框
	 */
	private void showCallDialog() {
		((TextView) callDialog.findViewById(R.id.tvtitle)).setText("拨打电话");
		((TextView) callDialog.findViewById(R.id.tvcontent)).setText("您确定要拨打12580，客服热线吗？");
		Button btn1 = ((Button) callDialog.findViewById(R.id.combutton1));
		btn1.setText("取消");
		Button btn2 = ((Button) callDialog.findViewById(R.id.combutton2));
		btn2.setText("确定");
		btn1.setOnClickListener(new DismissDialogListener(this));
		btn2.setOnClickListener(new CallHotlineListener(this));
		callDialog.show();
	}

	@Override
	public void onSuccess(RequestParams params, Object controller) {
		super.onSuccess(params, controller);
		if (controller instanceof QueryResume) {
			QueryResume result = (QueryResume) controller;
			if (result.Result != null && result.Result.Resume != null) {
				// The resume reaches ScanResumeActivity through the main activity's extra data
				// under "my_resume"; MyResumeFragmentActivity has neither, so nothing opens there.
				if (getMainActivity() != null) {
					getMainActivity().getExtraData().put("my_resume", result.Result.Resume);
				}
				openPage(ScanResumeActivity.class);
			} else {
				// Shown when the reply holds no Result or no Resume.
				ToastUtil.show("简历获取异常,请稍后再试!");
			}
		}
	}

	/**
	 * Reads rootView, so it must run after onCreateView has inflated it. The call dialog's width
	 * is the screen width times ScreenUtils.widthRatio; with a 1080-pixel screen and a ratio of
	 * 0.8 it would be 864.
	 */
	public void initViews() {			
		intent = getActivity().getIntent();
		callDialog = new Dialog(getActivity(), R.style.myDialogTheme);
		callDialog.setContentView(R.layout.commondialog);
		Window window = callDialog.getWindow();
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * ScreenUtils.widthRatio); // 宽度按屏幕宽度的比例设置

		LinearLayout ly = (LinearLayout) rootView.findViewById(R.id.sliding_tab_comppos41);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ly.getLayoutParams();

		ly.setLayoutParams(param);
		titleBar = (ActivityTitle) rootView.findViewById(R.id.layoutTitle);
		resumeTitleView = (TextView) rootView.findViewById(R.id.tvresumetitle);
		resumeTypeView = (TextView) rootView.findViewById(R.id.tvResumeTitle);
		
		rootView.findViewById(R.id.layoutIdentityCard).setOnClickListener(this);
		// Inside MyResumeFragmentActivity the hotline row is hidden, and the title takes a
		// different argument than inside MainActivity.
		if(getActivity() instanceof MyResumeFragmentActivity){
			rootView.findViewById(R.id.layoutCall12580Parent).setVisibility(View.GONE);
			resumeTypeView.setText(String.format(getString(R.string.resume_type_title), "\u4e09"));
		} else {

			resumeTypeView.setText(String.format(getString(R.string.resume_type_title), "\u56db"));
		}
		rootView.findViewById(R.id.layoutCall12580).setOnClickListener(this);
		rootView.findViewById(R.id.layoutManualEdit).setOnClickListener(this);
		rootView.findViewById(R.id.layoutRecord).setOnClickListener(this);

		setupTitleBar();
	}

	@Override
	public void onError(RequestParams params, Object controller) {
		super.onError(params, controller);			
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.warn("wx", "onActivityResult===" + this.getClass().getSimpleName() + "   requestCode===" + requestCode + "   resultCode===" + resultCode
				+ "   Intent===" + data);
		switch (requestCode) {

		case 111:
			if (resultCode == Activity.RESULT_OK && PhoneUtils.isSdCardMounted()) {
				intent.setClass(getActivity(), PatResumeActivity.class);
				// The child receives the host's simple class name; EditResumeActivity compares it
				// with ScanResumeActivity's to choose where to go after saving.
				intent.putExtra("to_Activity", getActivity().getClass().getSimpleName());
				startActivityForResult(intent, 22);
			}
			break;
			// 添加其他类型简历
		case 22:		
			if (getActivity() instanceof MyResumeFragmentActivity) {
				getActivity().setResult(resultCode);
				getActivity().finish();
			} else if (getActivity() instanceof MainActivity) { 
				if(resultCode == Activity.RESULT_OK){
					if(UserSession.isLoggedIn()){
						openPage(FindWorkActivity.class);
					}
				}
			}
			break;
		case 33:
			// 登录页面返回后重新设置标题栏
			setupTitleBar();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutIdentityCard:
			
			CameraUtils.openCamera(this);
			break;
		case R.id.layoutManualEdit:
			intent.setClass(getActivity(), EditResumeActivity.class);
			intent.putExtra("to_Activity", getActivity().getClass().getSimpleName());
			startActivityForResult(intent, 22);
			break;
		case R.id.layoutRecord:
			intent.setClass(getActivity(), RecordNewResumeActivity.class);
			intent.putExtra("to_Activity", getActivity().getClass().getSimpleName());
			startActivityForResult(intent, 22);
			break;
		case R.id.layoutCall12580:
			showCallDialog();
			break;
		case R.id.btnTitleRight:
			startActivityForResult(new Intent(getActivity(), Login.class), 33);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myresume, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
