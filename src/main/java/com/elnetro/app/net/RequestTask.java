/*
 * Runs one network request in the background as set up by a RequestParams, then reports the parsed
 * result to a RequestCallback. doInBackground2 picks the transport by requestMode: a GET whose
 * query string starts with the cached common parameters, a POST body from buildHttpEntity, a file
 * upload or a download. It then maps any response text to responseClass through JsonUtil.
 * onPostExecute2 decides success from the result and its Code, may start a re-login or logout,
 * then calls onSuccess or onError and updates the progress dialog. setRequest, setCallback and
 * setProgressTracker must be called before execution, since these fields are dereferenced without
 * null checks.
 */
package com.elnetro.app.net;

import android.text.TextUtils;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.BaseResBean;
import com.elnetro.app.util.Navigator;
import com.elnetro.app.util.ChannelUtils;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.util.PhoneUtils;
import com.elnetro.app.util.CryptoUtils;
import com.elnetro.app.util.CollectionUtils;
import com.elnetro.app.util.Logger;
import com.elnetro.app.view.ToastUtil;
import com.elnetro.app.ui.HomeActivity;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.account.auth.AccountApi;
import com.elnetro.app.ui.account.bean.SecretKey;
import com.elnetro.app.ui.account.bean.UserInfo_Result;
import com.lib.json.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class RequestTask extends BaseTask<Void, Void, Object> {

	private static final String TAG = RequestTask.class.getSimpleName();

	/**
	 * Supplies the context, the progress dialog and the map of outstanding progress entries that
	 * this task updates when it finishes.
	 */
	private HttpClient progressTracker;
	private RequestCallback callback;
	private RequestParams request;
	/**
	 * Cached query string beginning with '?'. It is static, so every task shares it until it is
	 * set to null on re-login or logout.
	 */
	public static String commonParams;//公用参数
	/**
	 * Key for password encryption, fetched once and then reused by all tasks; only
	 * encryptPasswords assigns it.
	 */
	public static String randomKey;


	/***
	 * 组装公用字串,只生成一次并缓存
	 * */
	private static String buildCommonParams(RequestParams request) {
		// Built only when empty, so it holds the token read from UserSession at that moment;
		// setting commonParams to null forces a rebuild with the current user.
		if (TextUtils.isEmpty(commonParams)) {
			HashMap<String, Object> mParamsMap = new HashMap<String, Object>();
			//token|userId
			UserInfo_Result userInfo = UserSession.getUserInfo();
			// With no logged-in user, token and userid are left out and the other parameters are
			// still sent.
			if(userInfo!=null){
				mParamsMap.put("token", userInfo.Token);
				mParamsMap.put("userid", userInfo.UserID);
			}
			mParamsMap.put("userType", "1");
			
			mParamsMap.put("source", "1");
			mParamsMap.put("platform", "201");

			//手机识别码imei
			String device_id = PhoneUtils.getDeviceId();
			if (!TextUtils.isEmpty(device_id)){
				mParamsMap.put("imei", device_id);
			}
		
			//软件版本号
			mParamsMap.put("version",
					PhoneUtils.getVersionCode());

			//市场渠道
			mParamsMap.put("channel", ChannelUtils.getUmengChannel());

			commonParams = NetUtils.buildQueryString(mParamsMap);//通用参数追加到URL之后
			// The leading '?' lets callers append the string directly to request.url and add
			// further parameters after an '&'.
			commonParams = "?" + commonParams;
		}
		return commonParams;
	}


	/**
	 * 根据参数生成HttpEntity,优先级:map > 对象 > 表单
	 */
	private static HttpEntity buildHttpEntity(RequestParams request) {
		// Only the first non-null source is used. If none is set, or the charset is unsupported,
		// null is returned and passed on to NetUtils.postEntity.
		HttpEntity httpentity = null;
		try {
			if (request.paramsMap != null) { //优先级1:转化map<key,value>为请求参数
				httpentity = new StringEntity(JsonUtil.toJson(request.paramsMap), request.charset);
				Logger.debug(TAG, "doInBackground()请求_报文_Post=paramsMap===" + JsonUtil.toJson(request.paramsMap));
			} else if (request.paramsObject != null) { //优先级2:转化javabean实体对象为请求参数
				httpentity = new StringEntity(JsonUtil.toJson(request.paramsObject), request.charset);
				Logger.debug(TAG, "doInBackground()请求_报文_Post=paramsObject===" + JsonUtil.toJson(request.paramsObject));
			} else if (request.paramsNvps != null) {//优先级3:表单NVP
				// The form body and the JSON bodies are all encoded in request.charset.
				httpentity = new UrlEncodedFormEntity(request.paramsNvps, request.charset);
				Logger.debug(TAG, "doInBackground()请求_报文_Post=paramsNvps===" + request.paramsNvps.toString());
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// The body is read back into a string only for the debug log.
		try {
			if (httpentity != null) {
				Logger.debug(TAG,  "doInBackground()请求_报文_POST====" + EntityUtils.toString(httpentity));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return httpentity;
	}

	/**
	 * 根据参数生成URL参数串(公用参数在前),优先级:表单 > map
	 */
	private static String buildUrlWithParams(RequestParams request) {
		// Form parameters win over paramsMap here, the reverse of buildHttpEntity, and form values
		// are encoded as UTF-8 whatever request.charset says. For example, common '?a=1' plus form
		// pair b=2 gives '?a=1&b=2'.
		String reqUrl = null;
		if (request.paramsNvps != null) {//优先级1:表单NVP
			Logger.warn(TAG, "doInBackground()请求_报文=paramsNvps===" + request.paramsNvps.toString());
			reqUrl = buildCommonParams(request) + "&" + URLEncodedUtils.format(request.paramsNvps, "utf-8"); //连接参数
		} else if (request.paramsMap != null) {//优先级2:map数据
			reqUrl = buildCommonParams(request) + "&" + NetUtils.buildQueryString(request.paramsMap); //连接参数
		}else{//优先级3:无参数
			reqUrl=buildCommonParams(request);
		}
		return reqUrl;
	}


	/**
	 * 加密密码,若随机key为空，则直接先行获取并放入内存
	 */
	private  boolean encryptPasswords() {
		// Only these three request types need the key; every other request passes straight through
		// and returns true. Returning false makes doInBackground2 end with a null result, which
		// onPostExecute2 treats as a failure.
		if ((request.requestType == 4343326) ||
				(request.requestType == 843523)
			|| (request.requestType == 843023)) {//登录及密码相关请求需要用到-获得随机数
			// When no key is cached yet, it is fetched synchronously on this background thread
			// from the default base URL of a fresh RequestParams.
			if(TextUtils.isEmpty(randomKey)){
				String secretJson = NetUtils.getString(new RequestParams().url + "act106", request.charset);
				// An empty reply or unparsable JSON aborts before any password is touched.
				if(TextUtils.isEmpty(secretJson)){		//失败，直接返回加密失败
					return false;
				}
				SecretKey secret = JsonUtil.toBean(secretJson, SecretKey.class);
				if(secret==null){//失败，直接返回加密失败
					return false;
				}
				randomKey=secret.Result.Key;
			}

			// Both OldPassword and NewPassword are read from paramsMap as plain text and encrypted
			// with the shared key in request.charset.
			if( request.requestType == 843023 ){
				String pass = request.paramsMap.get("OldPassword").toString();
				String  passNew = request.paramsMap.get("NewPassword").toString();
				pass = CryptoUtils.encrypt(pass, randomKey, request.charset);
				passNew = CryptoUtils.encrypt(passNew, randomKey, request.charset);
				// The ciphertext goes through addParam only; paramsMap keeps the plain text, so a
				// request repeated after a silent re-login is encrypted once, not twice.
				request.addParam("OldPassword", pass);
				request.addParam("NewPassword", passNew);
				Logger.debug(TAG, "doInBackground()请求_passAesNew密文====" + passNew);
				Logger.debug(TAG, "doInBackground()请求_passAesOld密文====" + pass);
			} else {
				// The username is copied to the request parameters unencrypted. An empty password
				// is skipped, while a non-empty one is replaced by its ciphertext in both
				// paramsMap and the added parameters.
				String user_name = request.paramsMap.get("username").toString();
				request.addParam("username", user_name);
				String pass = request.paramsMap.get("password").toString();
				if (!TextUtils.isEmpty(pass)) {
					String pass_aes = CryptoUtils.encrypt(pass, randomKey, request.charset);
					Logger.debug(TAG, "doInBackground()请求_passAes密文====" + pass_aes);
					request.paramsMap.put("password", pass_aes);
					request.addParam("password", pass_aes);
				}
			}
		}
		return true;
	}
	
	/**
	 * 异步请求网络
	 */
	@Override
	protected Object doInBackground2(Void... params) {
		String reposeMessage = null;
		Object result = null;

		// onStart runs on the background thread, before any encryption or network call.
		callback.onStart(request);
		try {
			switch (request.requestMode) {
				case 0://GET,URL带参
					// Encryption happens only in GET mode, before the URL is assembled, so values
					// changed by encryptPasswords are included.
					if(!encryptPasswords()){
						return result;
					}
					String URL=buildUrlWithParams(request);
					// The string from buildUrlWithParams already starts with '?', so it is joined
					// straight onto request.url.
					reposeMessage = NetUtils.getString(request.url + URL, request.charset);
					Logger.debug(TAG, "doInBackground()请求_地址_GET====" + request.url +URL);
					break;
				case 1://POST,url不带参,body有参
					Logger.debug(TAG, "doInBackground()请求_地址====" + request.url);
					// POST requests carry no common parameters; only request.url is used.
					HttpEntity httpentity = buildHttpEntity(request);
					reposeMessage = NetUtils.postEntity(request.url, httpentity);
					break;
				case 2://上传文件
					Logger.debug(TAG, "doInBackground()上传_文件====" + request.filePath);
					String URL2=buildUrlWithParams(request);
					Logger.debug(TAG, "doInBackground()上传_文件=请求报文===" + request.url +URL2);

					// A non-empty filePath replaces any File already set on the request.
					if (!TextUtils.isEmpty(request.filePath)) {
						request.file = new File(request.filePath);
					}
					if (request.file != null && request.file.exists()) {
						reposeMessage = NetUtils.uploadFile(request.url + URL2, request.file, callback);
						Logger.debug(TAG, "doInBackground()上传_文件===file.Path=" + request.file.getAbsolutePath());
					} else {//文件不存在时发出普通GET请求
						reposeMessage = NetUtils.getString(request.url + URL2, request.charset);
					}
					break;
				case 4://下载文件
					Logger.debug(TAG, "doInBackground()下载_文件===filePath=" + request.filePath);
					Logger.debug(TAG, "doInBackground()下载_文件===url=======" + request.url);
					// The download writes to filePath and leaves reposeMessage null, so nothing is
					// parsed and result stays null, which onPostExecute2 reports through onError.
					long chat_status=NetUtils.downloadFile(request.url, request.filePath);
					Logger.warn(TAG, "doInBackground()下载_文件===返回=chat_status==" + chat_status);
					request.paramsMap.remove(request.url);
					//继续执行default,没有响应报文
				default:
					break;
			}
			Logger.warn(TAG, "doInBackground()响应_报文====" + reposeMessage);
			// Parse errors are swallowed and leave result null.
			if (!TextUtils.isEmpty(reposeMessage)) {//反向json
				// Without a responseClass the text is only logged, and the result stays null.
				if (request.responseClass == null) {
					Logger.info(TAG, "doInBackground()响应对象类型为NULL====");
				} else {
					try{
						result = JsonUtil.toBean(reposeMessage, request.responseClass);
					}catch(Exception e){
						e.printStackTrace();
						Logger.info(TAG, "解析json异常=====" + e.toString());
					}
				}
			}

		} catch (Exception e) {
			// Network and encryption exceptions are logged and also produce a null result rather
			// than propagating.
			e.printStackTrace();
			Logger.error(TAG, "异常=====" + e.toString());
		}
		return result;
	}

	/**
	 * 第一步:开始网络请求
	 */
	@Override
	protected void onPreExecute2() {
		super.onPreExecute2();
		Logger.verbose(TAG, "onPreExecute()开始请求=================");
	}

	public void setProgressTracker(HttpClient progressTracker) {
		this.progressTracker = progressTracker;
	}

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void setRequest(RequestParams request) {
		this.request = request;
	}

	/**
	 * 最后一步:网络请求成功/失败,更新进度条，通知请求者
	 */
	@Override
	protected void onPostExecute2(Object result) {
		super.onPostExecute2(result);
		// This task's progress entry is removed first, so the map checked below holds only other
		// pending requests.
		if (request.showProgress) {
			progressTracker.getProgressMap().remove(request.progressId);
		}
		boolean success = true;
		BaseResBean baseResBean = null;
		if (result == null) {//请求或解析失败
			success = false;
		} else {
			if (result instanceof BaseResBean) {
				baseResBean = (BaseResBean) result;
				int ActionCode=baseResBean.Code;
				success = baseResBean.isCodeSuccess();
				Logger.verbose(TAG, "onPostExecute()请求的响应码=============" + baseResBean.Code);
				// The re-login hands this same request to AccountApi.login and returns before
				// paramsNvps is reset, before either callback fires and before the progress dialog
				// is updated.
				if (ActionCode == 1002) {//重新登录
					commonParams=null;//清空通用参数,下次请求重新生成
					request.running = false;
					AccountApi.login(progressTracker.context, request, progressTracker, false);
					return;
				}
				// Only the login request type with code 102 or 103 ends the session. When the
				// context is already the Login screen, the logout and navigation are skipped.
				if((request.requestType==4343326) && ((ActionCode == 102) || (ActionCode == 103) )){//登录请求返回102或103
					if (progressTracker.context instanceof MainActivity) {
						((MainActivity)progressTracker.context).showFragment(HomeActivity.class);
					}
					//退出登录并进入登录界面
					if(!(progressTracker.context instanceof Login)){
						commonParams=null;
						AccountApi.logout(progressTracker.context);
						Navigator.startLogin(progressTracker.context);
					}
				}
			}
		}

		// 重新登录后会重发本请求,所以表单参数在此之后才清空
		CollectionUtils.resetList(request.paramsNvps);
		if (!success) {//请求失败
			if (request.showErrorToast) {//显示
				// Here baseResBean is null only when result was null, which covers network
				// failures, parse failures and aborted encryption alike. A failed BaseResBean with
				// an empty ErrorDesc shows no toast.
				if (baseResBean == null) {//请求超时的统一提示
					Logger.error(TAG, "onPostExecute()请求失败=Toast提示============超时=");
					ToastUtil.showRes(R.string.toast_req_timeout);
				} else if (!TextUtils.isEmpty(baseResBean.ErrorDesc)) {//请求返回错误码的统一提示
					Logger.error(TAG, "onPostExecute()请求失败=Toast提示============失败=");
					ToastUtil.showText(baseResBean.ErrorDesc);
				}
			}
		}

		//请求完成
		Logger.debug(TAG, "onPostExecute()请求的是否成功=============" + success);
		// A non-null result that is not a BaseResBean always counts as success.
		if (success) {//请求成功
			Logger.warn(TAG, "onPostExecute()请求成功=onSuccess()更新UI=======");
			callback.onSuccess(request, result);
		} else {
			Logger.info(TAG, "onPostExecute()请求失败===onError()更新UI========" + request.url);
			callback.onError(request, result);
		}
		if (progressTracker.progressDialog != null && request.showProgress) {//还原进度条
			Logger.warn(TAG, "请求进度条的数量==========" + progressTracker.getProgressMap().size());
			// The dialog closes only after the last tracked request finishes. On success it stays
			// open unless closeProgressOnSuccess is set.
			if (CollectionUtils.isMapEmpty(progressTracker.getProgressMap())) {//所有请求完成后关闭进度条
				if (!success) {//请求失败
					progressTracker.progressDialog.cancel();
				} else {//请求成功
					if (request.closeProgressOnSuccess) {
						progressTracker.progressDialog.cancel();
					}
				}
			} else {
				// While other requests are pending, the dialog shows the value of the first entry
				// in the map's iteration order.
				Iterator<Map.Entry<Long, Integer>> iter = progressTracker.getProgressMap().entrySet().iterator();
				if (iter.hasNext()) {
					Map.Entry<Long, Integer> entry = iter.next();
					Integer val = entry.getValue();
					progressTracker.progressDialog.setProgress(val);
				}
			}
		}
		// running is cleared last, after the callbacks, except on the re-login path, which clears
		// it earlier.
		request.running = false;//执行完成
	}

	/**
	 * 取消Task的方法
	 */
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		// running is cleared before delegating, so it reads false even if the base cancel returns
		// false.
		request.running = false;//取消
		return super.cancel(mayInterruptIfRunning);
	}

	public RequestParams getRequest() {
		return request;
	}

}
