/*
 * Handles the response to the background re-login started by AccountApi.login. On success it
 * stores the user through AccountApi.saveLoginInfo, then executes the original request again on
 * the original client. On error it logs out and opens the login screen, but only when forceLogout
 * is set, a response body exists and the context is not a Login screen. A null body is reported as
 * a timeout. In every error case the original client's task is cancelled.
 */
package com.elnetro.app.ui.account.auth;

import android.content.Context;

import com.elnetro.android12580.R;
import com.elnetro.app.net.HttpClient;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.account.bean.UserInfo;
import com.elnetro.app.util.Navigator;
import com.elnetro.app.view.ToastUtil;

@SuppressWarnings("deprecation")
class LoginCallback implements RequestCallback {

		private final Context context;
		private final HttpClient client;
		private final RequestParams request;
		private final boolean forceLogout;

		LoginCallback(Context context, HttpClient client, RequestParams request, boolean forceLogout) {
			this.context = context;
			this.client = client;
			this.request = request;
			this.forceLogout = forceLogout;
		}
		
		@Override
		public void onSuccess(RequestParams request, Object respBean) {
			// A success whose body is not a UserInfo is ignored, so the original request is
			// neither replayed nor cancelled.
			if (respBean instanceof UserInfo) {
				UserInfo userInfo = (UserInfo) respBean;
				AccountApi.saveLoginInfo(context, userInfo);
				client.execute(this.request);			
			}
		}
		
		@Override
		public Object onStart(RequestParams params) {
			return null;
		}

		@Override
		public void onProgress(int progress) {
			
		}

		@Override
		public void onError(RequestParams request, Object respBean) {
			if (respBean != null) {
				if (forceLogout && !(context instanceof Login)) {
					AccountApi.logout(context);
					ToastUtil.showToast(R.string.toast_loginout_please_again);
					Navigator.startLogin(context);
				}
			} else {
				ToastUtil.showToast(R.string.toast_req_timeout);
			}

			if (client.task != null) {
				client.task.cancel();
			}
		}
	}
