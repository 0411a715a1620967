/*
 * Handles the messages CompanyLogin posts, on the main thread. For what=0 it shows a network-error
 * dialog when the text equals the fixed error string. Otherwise it parses the text as JSON,
 * requires the Message and Encryptkey keys, and reports the result by toast or dialog. what=-1
 * shows the text in a toast, and either branch ends by dismissing the activity's progress dialog.
 */
package com.elnetro.app.ui.account;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.elnetro.android12580.R;
import com.elnetro.app.util.DialogUtils;
import com.elnetro.app.view.ToastUtil;

import org.json.JSONObject;

/**
 * 处理企业登录结果
 */
class CompanyLoginHandler extends Handler {
    private final CompanyLogin login;

    CompanyLoginHandler(CompanyLogin login) {
        this.login = login;
    }

    public void handleMessage(Message msg) {
        // obj must be non-null for every message, since toString is called before the switch.
        Log.i("msg", msg.obj.toString());
        switch (msg.what) {
            case 0: { // 后台访问成功

                // Exact string match; any other text, including other error wording, goes on to
                // JSON parsing.
                if (msg.obj.equals("网络连接错误!")) { // 访问服务端失败

                    DialogUtils.showCommonDialog(login, R.string.alertinfosure, R.string.ok,
                            Html.fromHtml("网络错误，错误信息如下:<br>当前网络不可用，请重试!").toString());
                } else {

                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());

                        String Message = json.getString("Message");

                        // The value is unused, but getString throws if the key is missing, which
                        // sends the reply to the parse-error toast.
                        json.getString("Encryptkey");

                        // A Message of "ok" gives the toast; any other value is shown verbatim in
                        // a dialog, e.g. a Message of "locked" shows "locked".
                        if (Message.equals("ok")) {
                            // 通知用户
                            ToastUtil.showMessage("用户名或密码错误。");

                        } else {
                            DialogUtils.showCommonDialog(login, R.string.alertinfosure, R.string.ok, Message);
                        }

                    } catch (Exception e) { // 解析错误

                        // 打印错误消息
                        Log.i("", e.getMessage().toString());
                        // 通知用户
                        ToastUtil.showMessage("用户名或密码错误");

                    }
                }

                break;
            }

            case -1: { // 访问失败
                Toast.makeText(login, msg.obj.toString(), 3).show();
                break;
            }
        }
        // Runs after either branch and for unmatched what values, closing the dialog opened in
        // attemptLogin.
        login.progressDialog.dismiss();
    }


}
