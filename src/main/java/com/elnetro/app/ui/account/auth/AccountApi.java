/*
 * Wraps the account endpoints behind one HttpClient per instance. Each instance method builds its
 * RequestParams on first use, keeps it in a field, fills in the call's parameters and executes it.
 * The static methods manage login state without an instance. login re-authenticates with the
 * stored username and password, and LoginCallback then replays a pending request. saveLoginInfo
 * stores the returned user and broadcasts loginCaseReceived. logout clears that state and
 * broadcasts the same action with isLoginOut set.
 */
package com.elnetro.app.ui.account.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.db.OrmLiteHelper;
import com.elnetro.app.net.HttpClient;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.net.RequestTask;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.account.bean.UserInfo;
import com.elnetro.app.ui.account.bean.UserInfo_Result;
import com.elnetro.app.ui.account.store.UserInfoStore;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.view.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

/**
 * Builds account requests (login, register, verify code, password) and handles local login state.
 * Responses reach the constructor's callback by requestType.
 */
@SuppressWarnings("deprecation")
public class AccountApi {

	protected static final String TAG = AccountApi.class.getSimpleName();
	public HttpClient client;
	/**
	 * Each of these is created the first time its method runs and then reused. The url suffix,
	 * requestType and other settings are applied once, while the parameters are set on every call.
	 */
	private RequestParams statusRequest;
	private RequestParams phoneRequest;
	private RequestParams codeRequest;
	private RequestParams loginRequest;
	private RequestParams passwordRequest = null;
	private RequestParams registerRequest;

	/**
	 * The context is cast to RequestCallback, so a context that does not implement it throws
	 * ClassCastException here.
	 */
	public AccountApi(Context context) {
		RequestCallback callback = (RequestCallback) context;
		client = new HttpClient(context);
		client.setCallback(callback);
	}
	
	/**
	 * The client is bound to the fragment's current activity but reports responses to the fragment
	 * itself.
	 */
	public AccountApi(BaseFragment fragment) {
		client = new HttpClient(fragment.getActivity());
		client.setCallback(fragment);
	}

	/**
	 * 检测登录状态
	 */
	public void checkLoginStatus() {
		if (statusRequest == null) {
			statusRequest = new RequestParams();
			statusRequest.cancelable = true;
			statusRequest.encrypt = true;
			statusRequest.responseClass = CommResBeanBoolean.class;
			// url already holds a base value from RequestParams. The action name is appended only
			// inside the null check, so it is added once however often the method is called.
			statusRequest.url += "act105";
			statusRequest.requestType = 6;
		}
		client.execute(statusRequest);
	}

	/**
	 * 发送验证码
	 * 
	 * @param phone
	 */
	public void sendVerifyCode(String phone) {
		if (phoneRequest == null) {
			phoneRequest = new RequestParams();
			phoneRequest.cancelable = false;
			phoneRequest.responseClass = CommResBeanBoolean.class;
			phoneRequest.url += "act103";
			phoneRequest.requestType = 4;
			phoneRequest.paramsNvps = new ArrayList<>();
		}
		phoneRequest.paramsNvps.add(new BasicNameValuePair("phone", phone));
		client.execute(phoneRequest);
	}

	/**
	 * 修改密码
	 * 
	 * @param oldPwd
	 * @param newPwd
	 */
	public void changePassword(String oldPwd, String newPwd) {
		if (passwordRequest == null) {
			passwordRequest = new RequestParams();
			passwordRequest.responseClass = CommResBeanBoolean.class;
			passwordRequest.url += "act107";
			passwordRequest.progressMessageId = R.string.pro_base_submiting;
			passwordRequest.requestType = 843023;
			passwordRequest.paramsMap = new HashMap<String, Object>();
		}
		// These are HashMap puts, so each call overwrites the previous passwords instead of adding
		// new entries.
		passwordRequest.paramsMap.put("OldPassword", oldPwd);
		passwordRequest.paramsMap.put("NewPassword", newPwd);
		client.execute(passwordRequest);
	}

	/**
	 * 退出登陆
	 */
	public static void logout(Context context) {
		// Local login state is cleared in this order: the stored user table, the in-memory session
		// user, the rSa flag, the shared commonParams and the saved password. The helper is then
		// released.
		OrmLiteHelper.clearTable(UserInfo_Result.class);
		UserSession.setUserInfo(null);
		Editor editor = PinPreferences.getPinPreferences().edit();
		editor.putBoolean("rSa", false).commit();
		RequestTask.commonParams = null;
		UserSession.savePassword(null);
		OrmLiteHelper.release();
		// A null context is allowed. Only the broadcast is skipped; the state above is still
		// cleared.
		if (context != null) {
			context.sendBroadcast(new Intent("loginCaseReceived").putExtra("isLoginOut", true));
		}
		// The application context is used here, so the alias is reset to an empty string even when
		// context is null.
		JPushInterface.setAlias(GlobalApp.appContext, "", new AliasLogger());
	}

	/**
	 * 使用密码登陆
	 * 
	 * @param username
	 * @param pwd
	 */
	public void loginByPassword(String username, String pwd, String newUserId) {
		if (loginRequest == null) {
			loginRequest = new RequestParams();
			loginRequest.responseClass = UserInfo.class;
			loginRequest.url += "act102";
			loginRequest.progressMessageId = R.string.pro_loginRequest;
			loginRequest.requestType = 4343326;
			loginRequest.paramsMap = new HashMap<String, Object>();
		}
		loginRequest.paramsMap.put("username", username);
		loginRequest.paramsMap.put("password", pwd);
		// A null or empty newUserId leaves out the NewUserID parameter.
		if (!TextUtils.isEmpty(newUserId)) {
			loginRequest.addParam("NewUserID", newUserId);
		}
		client.execute(loginRequest);
	}

	/**
	 * 验证验证码
	 * 
	 * @param phone
	 * @param code
	 */
	public void verifyCode(String phone, String code) {
		if (codeRequest == null) {
			codeRequest = new RequestParams();
			codeRequest.cancelable = true;
			codeRequest.responseClass = CommResBeanBoolean.class;
			codeRequest.url += "act104";
			codeRequest.requestType = 8;
			codeRequest.paramsNvps = new ArrayList<>();
		}
		codeRequest.paramsNvps.add(new BasicNameValuePair("Phone", phone));
		codeRequest.paramsNvps.add(new BasicNameValuePair("Code", code));
		client.execute(codeRequest);
	}

	/**
	 * 注册账户
	 * 
	 * @param username
	 * @param pwd
	 * @param newUserId
	 */
	public void registerAccount(String username, String pwd, String newUserId) {
		if (registerRequest == null) {
			registerRequest = new RequestParams();
			registerRequest.cancelable = false;
			registerRequest.keepSession = false;
			registerRequest.responseClass = CommResBeanBoolean.class;
			registerRequest.url += "act101";
			registerRequest.retryCount = 0;
			registerRequest.progressMessageId = R.string.pro_registRequest;
			registerRequest.requestType = 843523;
			registerRequest.paramsMap = new HashMap<String, Object>();
		}
		registerRequest.paramsMap.put("username", username);
		registerRequest.paramsMap.put("password", pwd);
		if (!TextUtils.isEmpty(newUserId)) {
			registerRequest.addParam("NewUserID", newUserId);
		}
		client.execute(registerRequest);
	}

	/**
	 * Synchronized on the class, so only one thread at a time reads the stored credentials and
	 * starts a re-login. The caller's request and client are passed on to LoginCallback, which
	 * replays the request on success.
	 */
	public static synchronized void login(final Context context, final RequestParams request, final HttpClient client, final boolean forceLogout) {
		String username = PinPreferences.getPinPreferences().getString("u", null);
		String pwd = UserSession.getPassword();
		// Both the name stored under preference key u and the password from UserSession must be
		// non-empty to try a re-login.
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
			// A separate client is used so that the re-login response goes to LoginCallback and
			// not to the callback bound to the caller's client.
			HttpClient loginInHttpClient = new HttpClient(context);
			loginInHttpClient.setCallback(new LoginCallback(context, client, request, forceLogout));
			RequestParams reRequest = new RequestParams();
			// No loading dialog and no retries, so a failed re-login goes straight to
			// LoginCallback.onError.
			reRequest.showProgress = false;
			reRequest.encrypt = false;
			reRequest.responseClass = UserInfo.class;
			reRequest.url += "act102";
			reRequest.retryCount = 0;
			reRequest.requestType = 4343326;
			reRequest.paramsMap = new HashMap<String, Object>();
			reRequest.paramsMap.put("username", username);
			reRequest.paramsMap.put("password", pwd);
			loginInHttpClient.execute(reRequest);
		} else {
			// Without credentials the pending request cannot be replayed. The user is told to log
			// in again, and the caller's running task, if there is one, is cancelled.
			ToastUtil.showToast(R.string.toast_loginout_please_again);
			if (client.task != null) {
				client.task.cancel();
			}
		}
	}

	public static void saveLoginInfo(Context context, UserInfo userInfo) {
		// A null userInfo skips all storage, but the broadcast below still goes out when a context
		// is given.
		if (userInfo != null) {
			OrmLiteHelper.release();
			// userInfo.Result must be non-null, because its UserID is read below for the push
			// alias.
			UserSession.setUserInfo(userInfo.Result);
			UserInfoStore.saveUserInfo(userInfo.Result);
			RequestTask.commonParams = null;
			RequestTask.randomKey = null;
			JPushInterface.setAlias(GlobalApp.appContext, userInfo.Result.UserID, new TagAliasLogger());
		}
		if (context != null) {
			Intent intent = new Intent("loginCaseReceived");
			context.sendBroadcast(intent);
		}
	}

}
