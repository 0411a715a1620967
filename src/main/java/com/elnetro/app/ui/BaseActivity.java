/*
 * Common base for the app's activities. It turns on analytics debug mode at creation, opens a
 * channel on each resume and closes it on each pause, and logs every activity result. It also
 * implements the click and request-callback interfaces with empty bodies, so subclasses override
 * only the callbacks they need and may call super first.
 */
package com.elnetro.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.util.ChannelUtils;
import com.elnetro.app.util.Logger;

/**
 * Activity基类，提供请求回调的默认空实现
 */
public class BaseActivity extends Activity implements View.OnClickListener, RequestCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with setupChannel in onResume, so the channel is held only while the activity is
        // in the foreground.
        ChannelUtils.teardownChannel(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        ChannelUtils.setupChannel(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logs the concrete subclass name, so the entry shows which screen received the result.
        Logger.verbose("wx", "onActivityResult=====" + this.getClass().getSimpleName());
        Logger.warn("wx", "requestCode===" + requestCode + "   resultCode===" + resultCode + "   Intent===" + data);

    }

    @Override
    public void onSuccess(RequestParams params, Object result) {

    }

    @Override
    public void onError(RequestParams params, Object reqState) {
    }

    @Override
    public Object onStart(RequestParams params) {
        // The default start hook returns null; a subclass that needs a value must override it.
        return null;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onClick(View v) {
    }
}
