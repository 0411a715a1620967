/*
 * Handles the password change screen. onCreate binds the three fields, creates the AccountApi,
 * attaches FinishActivityListener to the back image and attaches ModifyPasswordClickListener to
 * the submit button. The fields are package-visible for those listeners. The server answer arrives
 * in onSuccess, which on success stores newPassword in UserSession, shows a toast and closes the
 * screen.
 */
package com.elnetro.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.account.auth.AccountApi;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.view.ToastUtil;

/**
 * 修改密码界面
 */
public class UpdatePasswordActivity extends BaseActivity {
    EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    Context context;
	/**
	 * onSuccess saves newPassword on success, so it must already hold the submitted value by
	 * then.
	 */
	String oldPassword,newPassword;
	AccountApi accountController;

    private void bindViews() {
        oldPasswordEdit = (EditText) findViewById(R.id.et_psd_oldpsd);
        newPasswordEdit = (EditText) findViewById(R.id.et_psd_newpsd);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_psd_firmnewpsd);
    }
	/**
	 * On a failed result nothing happens here, so the screen stays open with the entered values.
	 */
	@Override
	public void onSuccess(RequestParams requestParams, Object resultBean) {
		CommResBeanBoolean resultMsg=(CommResBeanBoolean) resultBean;
		if(resultMsg.isResultSuccess()){
			UserSession.savePassword(newPassword);
			ToastUtil.showToast("密码修改成功!");
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.modifypsd);
		bindViews();
		accountController=new AccountApi(this);

		ImageView img=(ImageView) findViewById(R.id.ivbutback);
		img.setOnClickListener(new FinishActivityListener(this));
		
		Button btn=(Button)findViewById(R.id.btnmodifypsd);
		
		btn.setOnClickListener(new ModifyPasswordClickListener(this));
	}

}
