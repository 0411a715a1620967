/*
 * Created and registered by MenuFragment, which also unregisters it. Each broadcast becomes a call
 * to updateLoginState.
 */
package com.elnetro.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录状态变化后用于刷新菜单栏用户名的广播
 *
 */
class LoginStateReceiver extends BroadcastReceiver{
	final MenuFragment menuFragment;
	private boolean loggedOut;
	LoginStateReceiver(MenuFragment menuFragment){
		this.menuFragment = menuFragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// An intent without this extra counts as logged in.
			loggedOut = intent.getBooleanExtra("isLoginOut", false);
			menuFragment.updateLoginState(!loggedOut);
		}
	}
}
