/*
 * Account registration screen. click_Register validates the username, password and confirmation,
 * then calls AccountApi.registerAccount with the new-user id extra. onSuccess handles two replies
 * in turn. First comes a CommResBeanBoolean registration result, which on success logs out any
 * previous session, stores the username and starts a password login. Then comes the UserInfo login
 * result, which on code 0 saves the session and opens MainActivity; the title's right button
 * switches to the login screen instead.
 */
package com.elnetro.app.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.auth.AccountApi;
import com.elnetro.app.ui.account.bean.UserInfo;
import com.elnetro.app.util.AccountService;
import com.elnetro.app.util.DialogUtils;
import com.elnetro.app.util.Navigator;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.view.ActivityTitle;
import com.elnetro.app.view.ToastUtil;

/**
 * Suppresses the lint check for a Toast created without show().
 */
@SuppressLint("ShowToast")
public class RegisterActivity extends BaseActivity {

    private EditText usernameInput;

    private EditText passwordInput;

    private EditText repeatPasswordInput;

    private Button registerButton;

    private AccountService accountService;

    private String username;

    private String password;

    private String confirmPassword;

    private String extraFirst = "";

    private String extraSecond = "";

    private String extraThird = "";

    private String extraFourth = "";

    /**
     * From the NewUserID extra; sent with registration and when switching to login.
     */
    private String newUserId;

    private AccountApi controller;

    /**
     * Any non-null value triggers the toast below; the value itself is not read further.
     */
    private String sourceActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register);
        newUserId = getIntent().getStringExtra("NewUserID");
        // The register_phone_num extra pre-fills the username field; null leaves it empty.
        username = getIntent().getStringExtra("register_phone_num");

        // This activity is the callback both for the registration request and for the login that
        // follows it.
        controller = new AccountApi(this);
        registerButton = (Button) this.findViewById(R.id.btnRegister);

        ActivityTitle title = (ActivityTitle) this
                .findViewById(R.id.layoutTitle);
        title.getRightTextBtn().setOnClickListener(this);

        usernameInput = (EditText) findViewById(R.id.txtUserName);
        usernameInput.setText(username);
        passwordInput = (EditText) findViewById(R.id.txtPwd);
        repeatPasswordInput = (EditText) findViewById(R.id.txtRepeatPwd);

        // 初始化account服务
        accountService = new AccountService();

        sourceActivity = getIntent().getStringExtra("sourceActivity");

        if (sourceActivity != null) {

            ToastUtil.showMessage("职位应聘已成功,请注册账号以便查看投递结果。");

        }

    }

    @Override
    public void onSuccess(RequestParams params, Object result) {
        super.onSuccess(params, result);
        // A UserInfo is the reply to the automatic login started below; any other result is
        // treated as the registration reply.
        if (result instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) result;
            if (userInfo.Code == 0) {
                // Saves the password read in click_Register, which is also the one the automatic
                // login used.
                UserSession.savePassword(this.password);

                AccountApi.saveLoginInfo(this, userInfo);

                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                // Passes to_Activity = 3 to MainActivity, then finishes so back does not return to
                // registration.
                intent.putExtra("to_Activity", 3);
                startActivity(intent);
                finish();

            }
        } else {
            // The cast assumes every non-UserInfo result is a CommResBeanBoolean; any other type
            // would throw ClassCastException.
            CommResBeanBoolean resBean = (CommResBeanBoolean) result;
            if (resBean.isResultSuccess()) {
                ToastUtil.show("恭喜您，注册成功");

                // Clears any earlier session before logging in as the new account.
                AccountApi.logout(this);
                PinPreferences.getPinPreferences().edit().putString("u", username).commit();

                // 注册成功后自动登录
                controller.loginByPassword(username, password, null);
            }
        }
    }

    /**
     * Overridden with an empty body, so request errors produce no message on this screen.
     */
    @Override
    public void onError(RequestParams params, Object reqState) {

    }

    /** 注册 */
    public void click_Register(View v) {

        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        confirmPassword = repeatPasswordInput.getText().toString().trim();
        // Checks run in order and stop at the first failure, focusing the field at fault.
        if (username.equals("")) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure, R.string.ok, "请输入用户名");
            usernameInput.requestFocus();
            return;
        } else if (username.length() < 4) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure,
                    R.string.ok, "用户名至少为4个字符");
            usernameInput.requestFocus();
            return;
        }

        if (password.equals("")) { // 密码为空
            DialogUtils.showCommonDialog(this, R.string.alertinfosure, R.string.ok, "请输入密码");
            passwordInput.requestFocus();
            return;
        } else if (password.length() < 6 | password.length() > 12) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure,
                    R.string.ok, "密码:请输入6-12个英文字母或者数字");
            passwordInput.requestFocus();
            return;
        }

        // The confirmation is compared after trimming, so trailing spaces alone never cause a
        // mismatch.
        if (confirmPassword.equals("")) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure,
                    R.string.ok, "请输入确认密码");

            repeatPasswordInput.requestFocus();
            return;
        } else if (!confirmPassword.equals(password)) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure,
                    R.string.ok, "密码输入不一致");

            repeatPasswordInput.requestFocus();
            return;
        }

        // Reached only when every check passes; the reply arrives in onSuccess as the registration
        // result.
        controller.registerAccount(username, password, newUserId);

    }

    @Override
    protected void onPause() {
        // The soft-input toggle runs on every pause, tied to the confirm-password field.
        ScreenUtils.toggleSoftInput(this, repeatPasswordInput);

        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTitleRight:

                // Switches to login with newUserId and the current username, which is the phone
                // extra or the last value read in click_Register.
                Navigator.startLoginForResult(this, newUserId, username);

                // Closes registration after starting login, so back does not return here.
                finish();

                break;

            default:
                break;
        }
    }

}
