/*
 * Another entry screen that reads the same isFirstIn flag from first_pref and routes to
 * GuideActivity or MainActivity through SplashHandler. The choice is posted as message 1001 for
 * the guide or 1000 for main, so startGuide or startMain runs later on the main looper rather than
 * inside onCreate.
 */
package com.elnetro.app.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.ClickableBase;
import com.elnetro.app.ui.MainActivity;

public class SplashActivity extends ClickableBase {
    /**
     * Set from preferences in checkFirstIn, where a missing flag reads as true.
     */
    boolean firstIn = false;
    /**
     * Created during construction, so the handler is bound to the looper of the thread that builds
     * the activity.
     */
    private Handler handler = new SplashHandler(this);

    /**
     * 检查是否是第一次登陆 并且如果是第一次登陆的话显示引导动画
     */
    private void checkFirstIn() {
        SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        firstIn = preferences.getBoolean("isFirstIn", true);
        if (firstIn) {
            // 第一次
            Message msg = new Message();
            msg.what = 1001;
            handler.sendMessage(msg);
        } else {
            // 不是第一次
            Message msg = new Message();
            msg.what = 1000;
            handler.sendMessage(msg);
        }
    }

    final void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();// 关闭自己
    }

    final void startGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        this.finish();// 关闭自己
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        checkFirstIn();
    }
}
