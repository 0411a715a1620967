/*
 * Routes messages from SplashActivity: what 1000 calls startMain, what 1001 calls startGuide, and
 * any other value only reaches the base handleMessage.
 */
package com.elnetro.app.ui.splash;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: {
                activity.startMain();
                break;
            }
            case 1001: {
                activity.startGuide();
                break;
            }
        }
        super.handleMessage(msg);
    }
}
