/*
 * Offers an app update described by the VersionBean in the "update_info" extra, and drives its
 * download. setDownloading switches between an alert state and a download state, and each button's
 * action is chosen by its current label. Actions reach UpdateAppService through startService with
 * a "running_state" extra: 4 from start, 1 from hide, 2 from cancel-download. Progress comes back
 * as broadcasts on progressAction, which UpdateProgressReceiver handles.
 */
package com.elnetro.app.ui.setting;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.service.UpdateAppService;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.setting.bean.VersionBean;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.view.ToastUtil;

import java.lang.reflect.Method;

public class UpdateAlertActivity extends BaseActivity {
	/**
	 * The receiver is registered with a filter on this action, so progress broadcasts must carry
	 * it to arrive.
	 */
	public static String progressAction = "receiver_action_progress";
	private View alertLayout;
	private View downloadLayout;
	private Button submitButton;
	private Button cancelButton;
	private CheckBox alertCheckBox;
	VersionBean versionInfo;
	private boolean isAlert;
	ProgressBar progressBar;
	/**
	 * A format string with one integer slot, filled with 0 here and with each progress value by
	 * the receiver.
	 */
	String progressFormat;
	private UpdateProgressReceiver progressReceiver;
	TextView progressText;

	private void initViews() {
		isAlert = getIntent().getBooleanExtra("isAlert", false);
		versionInfo = (VersionBean) getIntent().getSerializableExtra(
				"update_info");
		progressFormat = getString(R.string.update_app_text);
		TextView updateInfoTextView = (TextView) findViewById(R.id.tvUpdateInfo);
		progressText = (TextView) findViewById(R.id.tvDowValue);
		updateInfoTextView.setText(versionInfo.VersionDescription);
		alertCheckBox = (CheckBox) findViewById(R.id.cbAlert);
		if (isAlert)
			alertCheckBox.setVisibility(View.GONE);
		progressBar = (ProgressBar) findViewById(R.id.pbDow);
		progressBar.setMax(100);

		alertLayout = findViewById(R.id.layoutAlert);
		downloadLayout = findViewById(R.id.layoutDow);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		// A forced update leaves cancel without a listener and hides the checkbox, so the user
		// cannot dismiss the screen or tick the box.
		if (versionInfo.isForce()) {
			cancelButton.setClickable(false);
			cancelButton.setFocusable(false);
			cancelButton.setBackgroundResource(R.drawable.common_btn_bg3);
			alertCheckBox.setVisibility(View.GONE);
		} else {
			cancelButton.setOnClickListener(this);
		}
	}

	public void setDownloading(boolean isDownloading) {
		if (isDownloading) {
			alertLayout.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.VISIBLE);
			cancelButton.setText(R.string.btn_cancel_down);
			submitButton.setText(R.string.btn_hide_down_dialog);
			progressText.setText(String.format(progressFormat, 0));
			// For forced versions the hide button is disabled too, so the screen cannot be left
			// while downloading.
			if (versionInfo.isForce()) {
				submitButton.setClickable(false);
				submitButton.setFocusable(false);
				submitButton.setBackgroundResource(R.drawable.common_btn_bg3);
			}
		} else {
			downloadLayout.setVisibility(View.GONE);
			alertLayout.setVisibility(View.VISIBLE);
			cancelButton.setText(R.string.cancel);
			submitButton.setText(R.string.btn_down_app);
			// The submit button is re-enabled here because a failed forced download returns to
			// this state through the receiver.
			submitButton.setClickable(true);
			submitButton.setFocusable(true);
			submitButton.setBackgroundResource(R.drawable.common_btn_bg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.setting_update_alert);
		Window mWindow = getWindow();

		// setCloseOnTouchOutside is found by reflection, so where Window lacks it the call is
		// skipped with only a logged trace; false stops an outside tap from closing the screen.
		try {
			Method m = mWindow.getClass().getMethod("setCloseOnTouchOutside",
					boolean.class);
			m.invoke(mWindow, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ScreenUtils.setWindowSize(this, ScreenUtils.widthRatio, -1.0F);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered so it does not outlive the activity; a ticked checkbox
		// stores this version's code under "alert".
		super.onDestroy();
		if (progressReceiver != null)
			unregisterReceiver(progressReceiver);
		if (alertCheckBox.isChecked()) {
			PinPreferences.getPinPreferences().edit()
					.putInt("alert", versionInfo.VersionCode).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a forced update, Back opens the home screen instead; since super is not called, the
		// key does not close this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && versionInfo.isForce()) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		Button button = (Button) v;
		switch (v.getId()) {
		case R.id.btnCancel:
			// Cancel's role is read from its label: during a download it sends state 2 with the
			// launching intent, extras included, and closes; otherwise it only closes.
			if (button.getText().toString()
					.equals(getString(R.string.btn_cancel_down))) {
				getIntent().setClass(this, UpdateAppService.class);
				getIntent().putExtra("running_state", 2);
				startService(getIntent());
				finish();
			} else {
				finish();
			}
			break;
		case R.id.btnSubmit:
			if (button.getText().toString()
					.equals(getString(R.string.btn_hide_down_dialog))) {
				Intent service = new Intent();
				service.setClass(this, UpdateAppService.class);
				service.putExtra("running_state", 1);
				startService(service);
				finish();
			} else {
				// A static flag on the service blocks a second download, and the toast says one is
				// already running in the background.
				if (UpdateAppService.isDownloading) {
					ToastUtil.showToast("正在后台下载!");
				} else {
					setDownloading(true);
					// The receiver is registered before the service starts (state 4), so early
					// progress broadcasts reach it. One left from a failed download is dropped first.
					if (progressReceiver != null)
						unregisterReceiver(progressReceiver);
					progressReceiver = new UpdateProgressReceiver(this);
					IntentFilter filter = new IntentFilter(progressAction);
					registerReceiver(progressReceiver, filter);

					getIntent().setClass(this, UpdateAppService.class);
					getIntent().putExtra("running_state", 4);
					startService(getIntent());
				}
			}
			break;
		default:
			break;
		}
	}
}
