// Stand-in for UMeng share's WXCallbackActivity (a plain stand-in, not the real SDK): WeChat
// never calls back here, so it only closes.
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
