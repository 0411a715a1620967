/*
 * Shows the feedback form. FeedBackSubmitListener checks the two fields and sends them through the
 * SettingApi held in controller. The answer comes back in onSuccess, which shows a toast and
 * closes the screen only when the result reports success. The fields are package-visible for that
 * listener, and isValidPhone is a static check it shares.
 */
package com.elnetro.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.setting.api.SettingApi;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.view.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity {
	Context context;
	EditText contentEdit;
	EditText phoneEdit;
	SettingApi controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		controller = new SettingApi(this);
		setContentView(R.layout.feedback);
		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		phoneEdit = (EditText) findViewById(R.id.et_feedback_linkphone);
		Button button=(Button) findViewById(R.id.btnfeenback);
		button.setOnClickListener(new FeedBackSubmitListener(this));
	}

	/**
	 * Accepts an optional "(", 3 or 4 digits, an optional "-" or ")", then 7 or 8 digits over the
	 * whole string, e.g. "(010)12345678" or "13812345678" (3 then 8 digits); any exception gives
	 * false.
	 */
	public static boolean isValidPhone(String str) {
		boolean b = false;
		try {
			Pattern pattern = Pattern
					.compile("\\(?\\d{3,4}[-\\)]?\\d{7,8}$");
			Matcher m = pattern.matcher(str);
			b = m.matches();
		} catch (Exception e) {
		}
		return b;
	}

	@Override
	public void onSuccess(RequestParams requestParams, Object resultBean) {
		CommResBeanBoolean resultMsg=(CommResBeanBoolean) resultBean;
		if(resultMsg.isResultSuccess()){
			ToastUtil.showToast(R.string.str_feedback_info3);
			this.finish();
		}
	}
}
