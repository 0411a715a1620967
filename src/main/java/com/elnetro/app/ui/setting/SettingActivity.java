/*
 * Runs the settings page as a fragment. onCreateView creates the API objects, binds the views,
 * makes this fragment the click listener of every row and applies the login state, in that order,
 * since each step uses what the one before set. Clicks are dispatched by view id in onClick, and
 * server answers such as the phone binding check come back in onSuccess. The push and Wi-Fi boxes
 * are not acted on when tapped; onPause applies and stores them.
 */
package com.elnetro.app.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.account.auth.AccountApi;
import com.elnetro.app.ui.account.PhoneValidActivity;
import com.elnetro.app.ui.setting.api.SettingApi;
import com.elnetro.app.util.CameraUtils;
import com.elnetro.app.util.DialogUtils;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.net.RequestParams;

public class SettingActivity extends BaseFragment {
	private View rootView;

	// 查询更新进度
	private TextView updateProgressView;

	// 意见反馈
	private TextView feedBackView;

	// 关于
	private TextView aboutView;

	// 修改密码
	private LinearLayout updatePwdLayout;

	/**
	 * Shared by every navigation in onClick; only its target class changes, and no extras are put
	 * on it here.
	 */
	private Intent intent = null;

	// 新消息提示
	private CheckBox pushCheckBox;

	// 退出登陆
	private Button exitLoginButton;

	private TextView phoneVerificationView;
	private Button cancellationButton;
	private LinearLayout phoneVerificationLayout;
	private TextView userNameView;
	private RelativeLayout userNameLayout;

	private boolean pushEnabled;
	private String emptyText = "";

	private SettingApi settingController;
	private AccountApi accountController;

	private CheckBox wifiCheckBox;

	private Dialog dialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the framework adds it to
		// the container.
		rootView = inflater
				.inflate(R.layout.setting_layout, container, false);
		

		initControllers();
		bindViews(rootView);
		bindListeners();
		// Reads the session once at creation; after logout, LogoutConfirmListener calls
		// setLoggedIn(false) to update the same rows.
		setLoggedIn(UserSession.isLoggedIn());
		return rootView;
	}

	/**
	 * Shows the phone check, password, logout and user name rows only when logged in and hides
	 * them otherwise; it is package-visible so LogoutConfirmListener can call it.
	 */
	void setLoggedIn(boolean login) {
		if (login) {
			phoneVerificationLayout.setVisibility(View.VISIBLE);
			updatePwdLayout.setVisibility(View.VISIBLE);
			cancellationButton.setVisibility(View.VISIBLE);
			userNameLayout.setVisibility(View.VISIBLE);
			userNameView.setText(UserSession.getUsername());
			// The width is in pixels; with single-line text and the selected state, a long name
			// stays on one line and can scroll if the layout asks for a marquee.
			userNameView.setWidth(2000);
			userNameView.setSingleLine(true);
			userNameView.setSelected(true);
		} else {
			phoneVerificationLayout.setVisibility(View.GONE);
			updatePwdLayout.setVisibility(View.GONE);
			cancellationButton.setVisibility(View.GONE);
			userNameLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Both APIs receive this fragment, which overrides onSuccess and onError to handle their
	 * answers.
	 */
	private void initControllers() {
		settingController = new SettingApi(this);
		accountController = new AccountApi(this);
		intent = new Intent();
	}

	private void bindViews(View view) {
		updateProgressView = (TextView) view
				.findViewById(R.id.tv_UpdateProgress);
		feedBackView = (TextView) view.findViewById(R.id.tv_FeedBack);
		aboutView = (TextView) view.findViewById(R.id.tv_Abount);
		exitLoginButton = (Button) view.findViewById(R.id.btnExitLogin);
		pushCheckBox = (CheckBox) view.findViewById(R.id.cbPushState);
		wifiCheckBox = (CheckBox) view.findViewById(R.id.cbWifiState);
		// Defaults to true when the key was never written; onPause writes the same key.
		wifiCheckBox.setChecked(PinPreferences.getPinPreferences().getBoolean(
				"setting_wifi_use", true));
		// Push is treated as on unless the push SDK reports it stopped. onPause compares the
		// checkbox against this value and keeps it in step with what it applied.
		pushEnabled = !JPushInterface.isPushStopped(GlobalApp.appContext);
		pushCheckBox.setChecked(pushEnabled);
		// The fragment's onClick has no case for this box, so a tap only changes its checked
		// state; the push SDK is called later, in onPause.
		pushCheckBox.setOnClickListener(this);
		phoneVerificationView = (TextView) view
				.findViewById(R.id.tv_PhoneVerification);
		cancellationButton = (Button) view.findViewById(R.id.cancellation);
		phoneVerificationLayout = (LinearLayout) view
				.findViewById(R.id.ll_PhoneVerification);
		updatePwdLayout = (LinearLayout) view.findViewById(R.id.ll_UpdatePwd);
		userNameView = (TextView) view.findViewById(R.id.userName);
		userNameLayout = (RelativeLayout) view
				.findViewById(R.id.userName_total);
	}

	/**
	 * Every row routes to this fragment's onClick; the views must be bound first, or these calls
	 * throw.
	 */
	private void bindListeners() {
		updatePwdLayout.setOnClickListener(this);
		updateProgressView.setOnClickListener(this);
		feedBackView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		exitLoginButton.setOnClickListener(this);
		phoneVerificationView.setOnClickListener(this);
		cancellationButton.setOnClickListener(this);
	}

	/**
	 * The check runs remotely; the result arrives in onSuccess.
	 */
	public void onPhoneVerificationClick(View v) {
		// 判断是否登录 是否认证过
		accountController.checkLoginStatus();
	}

	/**
	 * Builds a new confirmation dialog on every call, with cancel wired to DismissDialogListener
	 * and confirm to LogoutConfirmListener. Its width is the display width times
	 * ScreenUtils.widthRatio and its height wraps the content. These sizes take effect through
	 * setAttributes before show.
	 */
	private void showLogoutDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.myDialogTheme);
		dialog.setContentView(R.layout.commondialog);
		Window dialogWindow = dialog.getWindow();
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度

		LayoutParams p = dialogWindow.getAttributes();

		p.width = (int)(d.getWidth()*ScreenUtils.widthRatio);

		TextView title = (TextView) dialog.findViewById(R.id.tvtitle);
		title.setText("提示");
		TextView content = (TextView) dialog.findViewById(R.id.tvcontent);
		content.setText("确定要注销用户吗？");
		Button cancle = (Button) dialog.findViewById(R.id.combutton1);
		cancle.setText("取消");
		Button confirm = (Button) dialog.findViewById(R.id.combutton2);
		confirm.setText("确定");
		cancle.setOnClickListener(new DismissDialogListener(this,dialog));
		confirm.setOnClickListener(new LogoutConfirmListener(this,dialog));
		
		// getWindow returns the same window as before, so this width, measured through
		// CameraUtils, replaces the one set above.
		Window dialogWindow2 = dialog.getWindow();
		LayoutParams p2 = dialogWindow2.getAttributes();
		p2.width = (int) (CameraUtils.getDefaultDisplay(getActivity().getApplicationContext()).getWidth() * ScreenUtils.widthRatio);

		
		p2.height=LayoutParams.WRAP_CONTENT;
		dialogWindow2.setAttributes(p2);
		dialog.show();
	}

	@Override
	public Object onStart(RequestParams params) {
		return super.onStart(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_UpdatePwd:
			intent.setClass(this.getActivity(), UpdatePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_UpdateProgress:
			settingController.checkVersion(true);
			break;
		case R.id.tv_FeedBack:
			intent.setClass(this.getActivity(), FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_Abount:
			intent.setClass(this.getActivity(), AboutActivity.class);
			startActivity(intent);
			break;
		// Exit login goes straight to the main activity, while the cancellation button asks for
		// confirmation first.
		case R.id.btnExitLogin:
			getMainActivity().exitLogin();
			break;
		case R.id.tv_PhoneVerification:
			this.onPhoneVerificationClick(v);
			break;
		case R.id.cancellation:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}



	/**
	 * Only CommResBeanBoolean answers are handled. Success means the phone is already bound, and
	 * an alert says so; failure opens PhoneValidActivity to bind one. Other result types are
	 * ignored.
	 */
	@Override
	public void onSuccess(RequestParams requestParams, Object resultBean) {
		if (resultBean instanceof CommResBeanBoolean) {
			CommResBeanBoolean resultMsg = (CommResBeanBoolean) resultBean;
			if (resultMsg.isResultSuccess()) {
				DialogUtils
						.showCommonDialog(this.getActivity(),
								R.string.alertinfosure, R.string.ok,
								"您的手机号已经绑定过了，无须再次绑定！");

			} else {
				Intent intent = new Intent(this.getActivity(),
						PhoneValidActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onError(RequestParams requestParams, Object resultBean) {
		super.onError(requestParams, resultBean);
	}

	/**
	 * Push and Wi-Fi choices are applied when leaving the screen. The push SDK is called only when
	 * the box differs from the state read when the view was bound or last applied here.
	 */
	@Override
	public void onPause() {
		boolean checked;
		// The views are null if onCreateView never ran, and then both blocks are skipped.
		if (pushCheckBox != null) {
			checked = pushCheckBox.isChecked();
			if (pushEnabled != checked) {
				if (!checked)
					JPushInterface.stopPush(GlobalApp.appContext);
				else
					JPushInterface.resumePush(GlobalApp.appContext);
				pushEnabled = checked;
			}
		}
		if (wifiCheckBox != null) {
			// The Wi-Fi choice is written on every pause, changed or not, and commit writes it
			// synchronously.
			PinPreferences
					.getPinPreferences()
					.edit()
					.putBoolean("setting_wifi_use", wifiCheckBox.isChecked())
					.commit();
		}
		super.onPause();
	}

}
