/*
 * Company login screen. onCreate finds the views, builds the progress dialog and routes the back,
 * login and requirement buttons to onClick. A login attempt checks that the trimmed username and
 * password are non-empty, shows the progress dialog and fills loginParams. It then posts a what=0
 * message carrying a fixed JSON reply to CompanyLoginHandler, which reads it on the main thread
 * after attemptLogin returns and dismisses the dialog; that is why progressDialog is
 * package-visible.
 */
package com.elnetro.app.ui.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.recruit.RequireCompanyActivity;
import com.elnetro.app.util.AccountService;
import com.elnetro.app.util.DialogUtils;
import com.elnetro.app.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业登录界面
 */
public class CompanyLogin extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private EditText usernameInput;
    private EditText passwordInput;

    private AccountService accountService;

    private Button loginButton;
    private Button requirementButton;

    /**
     * Shown by attemptLogin and dismissed by CompanyLoginHandler at the end of each handled
     * message.
     */
    ProgressDialog progressDialog;

    /**
     * Replaced with a fresh object on each attempt, so keys from an earlier attempt never carry
     * over.
     */
    private JSONObject loginParams = new JSONObject(); // 请求登陆服务器的参数

    private String username;

    private String password;

    private GlobalApp app;

    /**
     * Built when the field is initialised, with this activity, so the handler can show dialogs
     * over it and reach progressDialog.
     */
    Handler handler = new CompanyLoginHandler(this);

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.companylogin);

        // The cast assumes the application class is GlobalApp; any other class throws
        // ClassCastException here.
        app = (GlobalApp) getApplication();

        accountService = new AccountService();
        // 加载控件
        initViews();
        // 初始化登录进度对话框
        initProgressDialog();
        // 绑定监听器
        bindListeners();
    }

    /**
     * Must run before bindListeners, which sets listeners on the views found here; a view missing
     * from the layout would make that call throw.
     */
    private void initViews() {
        backButton = (ImageView) this.findViewById(R.id.ivbutback);

        usernameInput = (EditText) findViewById(R.id.txtUserName);

        passwordInput = (EditText) findViewById(R.id.txtPwd);

        requirementButton = (Button) this.findViewById(R.id.requirement);

        loginButton = (Button) this.findViewById(R.id.btnLogin);
    }

    /** 尝试登陆 */
    private void attemptLogin(View view) {

        loginParams = new JSONObject();
        // Trimming means input made only of spaces counts as empty in the checks below.
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        // 验证用户名和密码
        if (username.equals("")) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure, R.string.ok, "请输入用户名");

        } else if (password.equals("")) {

            DialogUtils.showCommonDialog(this, R.string.alertinfosure, R.string.ok, "请输入密码");

        } else {
            // Shown before the message is posted; the handler's final dismiss closes it.
            progressDialog.show();

            try { // 设置请求参数

                loginParams.put("userName", username);
                loginParams.put("password", password);

            } catch (JSONException e) { // 参数设置失败

                Log.i("", e.getMessage().toString());
                // 通知用户
                ToastUtil.showMessage("网络连接延时，请稍后...");
                return;
            }

            // what=0 selects the handler's reply-parsing branch, and obj is the JSON text that
            // branch parses.
            Message m = new Message();
            m.what = 0;
            m.obj = "{\"Message\": \"ok\",\"Encryptkey\": \"\"}";
            // Queued on the main looper, so the handling happens after attemptLogin and onClick
            // have returned.
            handler.sendMessage(m);

        }

    }

    private void bindListeners() {

        backButton.setOnClickListener(this);

        loginButton.setOnClickListener(this);

        requirementButton.setOnClickListener(this);

    }

    /**
     * Only sets the title and message; the dialog is not shown until a login passes validation.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍等...");
        progressDialog.setMessage("努力登录中...");

    }

    private void openRequirement() {
        Intent intent = new Intent(this, RequireCompanyActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three ids match the buttons bound in bindListeners, and any
        // other id is ignored.
        switch (v.getId()) {
        case R.id.ivbutback:

            this.onBackPressed();

            break;
        case R.id.btnLogin:
            attemptLogin(loginButton);
            break;
        case R.id.requirement:
            openRequirement();
            break;

        default:
            break;
        }

    }
}
