package com.elnetro.android12580.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

/**
 *
 * 这是微信分享的回调Activity
 *
 */
public class WXEntryActivity extends WXCallbackActivity {

}
