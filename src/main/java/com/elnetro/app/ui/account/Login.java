/*
 * Password login screen. onCreate reads the caller's extras and, if a user session already exists,
 * finishes at once with RESULT_OK; otherwise it builds the form. attemptLogin validates input,
 * stores the username in preferences and calls AccountApi.loginByPassword, whose reply comes back
 * through the onSuccess or onError callbacks. The title's right button hands off to the resume or
 * register flow with the new-user id and phone extras.
 */
package com.elnetro.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.net.RequestTask;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.account.auth.AccountApi;
import com.elnetro.app.ui.account.bean.UserInfo;
import com.elnetro.app.ui.findjob.PositionInfoActivity;
import com.elnetro.app.util.DialogUtils;
import com.elnetro.app.util.Logger;
import com.elnetro.app.util.Navigator;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.view.ActivityTitle;

public class Login extends BaseActivity {

    private EditText usernameInput;

    private EditText passwordInput;

    private Button loginButton;

    private AccountApi accountController;

    String username;

    String password;

    private int sourceClass;
    private String sourceName;
    private Intent sourceIntent;

    /**
     * Taken from the NewUserID extra; passed to the login call and to the register navigation.
     */
    private String newUserId;

    /**
     * Phone number from the register_phone_num extra, forwarded only when switching to
     * registration.
     */
    private String registerPhone;

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent srcIntent = getIntent();
        sourceIntent = srcIntent;
        sourceName = srcIntent
                .getStringExtra(PositionInfoActivity.class.getSimpleName());
        sourceClass = srcIntent.getIntExtra("class", -1);

        newUserId = this.getIntent().getStringExtra("NewUserID");
        registerPhone = this.getIntent().getStringExtra("register_phone_num");

        // Finishing inside onCreate skips onStart and onResume, so onResume never reads
        // usernameInput while the views are unset.
        if (UserSession.isLoggedIn()) {
            finishWithOk();
        } else {
            setContentView(R.layout.login);

            // 跳转到注册页面
            ActivityTitle title = (ActivityTitle) this
                    .findViewById(R.id.layoutTitle);
            // The activity itself is the listener, so the tap arrives in onClick under
            // btnTitleRight.
            title.getRightTextBtn().setOnClickListener(this);

            // Passing this makes the activity the request callback for AccountApi's replies.
            accountController = new AccountApi(this);

            usernameInput = (EditText) findViewById(R.id.txtUserName);
            passwordInput = (EditText) findViewById(R.id.txtPwd);

            // 点击触发登录事件
            loginButton = (Button) findViewById(R.id.btnLogin);
            // The login button gets its own listener rather than using onClick, which only handles
            // the title button.
            loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    attemptLogin(v);
                }
            });
        }
    }

    /**
     * 登录后返回
     */
    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    /** 尝试登陆 */
    private void attemptLogin(View view) {

        // Trimmed values are checked, e.g. "  abc " becomes "abc" and fails the four-character
        // minimum.
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (username.equals("")) { // 用户名为空

            DialogUtils.showCommonDialog(this, R.string.alertinfosure, R.string.ok,
                    "请输入用户名");
            return;

        } else if (username.length() < 4) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure, R.string.ok,
                    "用户名至少4个字符");
            return;
        }

        // Reached only after the username passes; the password must then be non-empty and at least
        // six characters, with no upper limit here.
        if (password.equals("")) { // 密码为空

            DialogUtils.showCommonDialog(this, R.string.alertinfosure, R.string.ok,
                    "请输入密码");
            return;
        } else if (password.length() < 6) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure, R.string.ok,
                    "密码至少6个字符");
            return;
        }

        // Saved under key "u" before the request, so onResume can refill the field even if the
        // login fails; commit writes synchronously.
        PinPreferences.getPinPreferences().edit().putString("u", username).commit();
		
        // The answer comes back through onSuccess; newUserId is null when the extra was absent.
        accountController.loginByPassword(username, password, newUserId);
    }

    @Override
    public void onSuccess(RequestParams params, Object result) {
        // The base implementation is empty, so the super call has no effect beyond keeping the
        // chain.
        super.onSuccess(params, result);
        if (result instanceof UserInfo) {
            UserInfo user = (UserInfo) result;
            // Code 0 saves the password and login info and returns RESULT_OK. A failed code
            // (1001 among them) is handed to onError, not here.
            if (user.Code == 1001) {
                // The same reset as in onError: clearing the shared key makes the next request
                // obtain a new one.
                RequestTask.randomKey = null;
            } else if (user.Code == 0) {
                // password holds the trimmed value from the last attemptLogin call.
                UserSession.savePassword(password);

                AccountApi.saveLoginInfo(this, user);
                // RESULT_OK tells a caller that started this screen for a result that the login
                // succeeded.
                finishWithOk();
            }
        }
    }

    @Override
    public void onError(RequestParams params, Object result) {
        super.onError(params, result);
        // Code 1001: the key has expired, so the shared RequestTask.randomKey is cleared and the
        // next try fetches a new one. The screen stays open.
        if (result instanceof UserInfo && ((UserInfo) result).Code == 1001) {
            RequestTask.randomKey = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logged in addition to the base class entry, under the same tag.
        Logger.warn("wx", "onActivityResult===" + Login.class.getSimpleName() + "   requestCode===" + requestCode + "   resultCode===" + resultCode + "   Intent===" + data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A RESULT_OK from request 313 finishes this screen with RESULT_OK too; other
                // request codes leave it open.
                case 313:
                    finishWithOk();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTitleRight:

                // Passes a null second argument along with newUserId and registerPhone, then
                // closes this screen so the back stack does not return here.
                Navigator.returnResumeOrRegister(this, null, newUserId, registerPhone);
                finish();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills from preferences only when the field is empty, keeping any text typed before a
        // pause; a missing key gives null, which leaves the field blank.
        if (TextUtils.isEmpty(usernameInput.getText().toString())) {
            usernameInput.setText(PinPreferences.getPinPreferences().getString("u", null));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
