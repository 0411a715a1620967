/*
 * Phone binding screen. The get-code button validates the phone number and asks AccountApi to send
 * a code; the confirm button validates both number and code and asks AccountApi to check them.
 * Replies arrive in onSuccess by request type: type 4 shows a toast and starts a 60-second
 * countdown on the shared timer, which disables the get-code button, and type 8 shows a toast and
 * closes the screen. onDestroy cancels the timer so no further ticks are scheduled after the
 * activity is gone.
 */
package com.elnetro.app.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.account.auth.AccountApi;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.view.ToastUtil;

import java.util.Timer;

public class PhoneValidActivity extends BaseActivity {
    private ImageView backButton;

    private TextView phoneText;

    private TextView codeText;

    private Button sureButton;
    /** 获取验证码按钮 */
    Button getCodeButton;

    /**
     * Built with this, so AccountApi's replies reach this activity's onSuccess.
     */
    private AccountApi controller;

    /**
     * One timer serves every countdown for this activity's lifetime; onDestroy cancels it.
     */
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonevalide);
        controller = new AccountApi(this);
        backButton = (ImageView) this.findViewById(R.id.ivbutback);

        phoneText = (TextView) this.findViewById(R.id.txtPhone);

        getCodeButton = (Button) this.findViewById(R.id.btnGetCode);
        // Both buttons share onClick, which switches on the view id.
        getCodeButton.setOnClickListener(this);

        codeText = (TextView) this.findViewById(R.id.txtCode);

        sureButton = (Button) this.findViewById(R.id.btnSure);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onSuccess(RequestParams params, Object reqState) {
        super.onSuccess(params, reqState);
        // requestType selects the branch; other types are ignored.
        switch (params.requestType) {
            case 4:
                ToastUtil.showMessage("验证码下发成功。");

                // Delay 0 and period 1000 ms: the first tick runs at once and shows 59, and the
                // button re-enables about 60 seconds later.
                timer.schedule(new CountdownTask(this, 60), 0, 1000);

                break;
            case 8:
                ToastUtil.showMessage("手机号码绑定成功");

                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetCode:
                String phoneStr = phoneText.getText().toString().trim();

                // An invalid number returns without a request; this method itself shows nothing.
                if (!ValidateUtils.validateMobileNumber(phoneStr)) {
                    return;
                }
                controller.sendVerifyCode(phoneStr);

                break;
            case R.id.btnSure:
                // The number is read again on confirm, so any edit made after requesting the code
                // is what gets verified.
                String confirmPhone = phoneText.getText().toString().trim();
                if (!ValidateUtils.validateMobileNumber(confirmPhone)) {
                    return;
                }

                String codeStr = codeText.getText().toString().trim();

                // An empty or whitespace-only code (trimmed first) stops here with a toast.
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }

                controller.verifyCode(confirmPhone, codeStr);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no further ticks are scheduled for the finishing activity; a
        // cancelled Timer cannot schedule tasks again.
        timer.cancel();
        super.onDestroy();
    }
}
