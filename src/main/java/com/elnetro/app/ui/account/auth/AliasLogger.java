/*
 * Logs the outcome of a JPush alias change under the JPush tag. Code 0 is logged as success, 6002
 * as a timeout and any other code as a failure with its value. AccountApi.logout passes it when
 * clearing the alias.
 */
package com.elnetro.app.ui.account.auth;

import cn.jpush.android.api.TagAliasCallback;

import com.elnetro.app.util.Logger;

import java.util.Set;

class AliasLogger implements TagAliasCallback{

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		Logger.verbose("JPush","TagAliasCallback======code==" + code);
		Logger.verbose("JPush","TagAliasCallback======alias=" + alias);
		Logger.verbose("JPush","TagAliasCallback======tags=");
		switch (code) {
		case 0:
			Logger.verbose("JPush","Set tag and alias success");
			break;

		case 6002:
			Logger.verbose("JPush","Failed to set alias and tags due to timeout. Try again after 60s.");
			break;

		default:
			Logger.verbose("JPush","Failed with errorCode = " + code);
		}
	}

}
