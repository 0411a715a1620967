/*
 * Logs the result of setting the JPush alias to the user's ID, which AccountApi.saveLoginInfo does
 * after a login. It logs the code, alias and returned tags. Code 0 is logged as success, 6002 as a
 * timeout and any other code as a failure with its value.
 */
package com.elnetro.app.ui.account.auth;

import cn.jpush.android.api.TagAliasCallback;

import com.elnetro.app.util.Logger;

import java.util.Set;

class TagAliasLogger implements TagAliasCallback{

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		Logger.verbose("JPush","TagAliasCallback======code==" + code);
		Logger.verbose("JPush","TagAliasCallback======alias=" + alias);
		Logger.verbose("JPush","TagAliasCallback======tags=" + tags);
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
