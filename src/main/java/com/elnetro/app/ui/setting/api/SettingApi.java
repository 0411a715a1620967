/*
 * Builds RequestParams for the settings server calls and hands each one to a single shared
 * HttpClient. The constructor binds that client either to a Context that is a RequestCallback or
 * to a BaseFragment. Each call picks its endpoint by appending a name to the default url of a
 * RequestParams, and each gets its own requestType value. Balance and consume-detail calls build
 * fresh params every time. Feedback, withdraw and version-check params are cached in fields and
 * reused on later calls.
 */
package com.elnetro.app.ui.setting.api;

import android.content.Context;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.net.HttpClient;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.center.bean.BasicConsumeDetailBean;
import com.elnetro.app.ui.setting.bean.BasicResumeBankMoneyBean;
import com.elnetro.app.ui.setting.bean.BasicVersionBean;
import com.elnetro.app.util.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

public class SettingApi {
	Context context;
	public HttpClient client;
	private RequestParams versionRequest;  // 版本信息
	private RequestParams submitRequest;  // 意见反馈
	private RequestParams withdrawRequest;  // 提现

	/**
	 * Results go to the context only when it implements RequestCallback; otherwise this
	 * constructor sets no callback.
	 */
	public SettingApi(Context context) {
		this.context = context;
		client = new HttpClient(context);
		if (context instanceof RequestCallback) {
			client.setCallback((RequestCallback) context);
		}
	}

	/**
	 * The context comes from the fragment's activity, so this must run once the fragment is
	 * attached, because getActivity() returns null before that.
	 */
	public SettingApi(BaseFragment fragment) {
		this.context = fragment.getActivity();
		client = new HttpClient(context);
		client.setFragment(fragment);
	}

	/**
	 * @Function SettingApi
	 * @Description 简历银行，查余额
	 */
	public void requestResumeBankMoney() {
		RequestParams params = new RequestParams();
		params.responseClass = BasicResumeBankMoneyBean.class;
		// The name is appended to the default url rather than replacing it.
		params.url += "Act201";
		params.requestType = 2;
		client.execute(params);		
	}
	
	
	
	/**
	 * @Function SettingApi
	 * @Description 简历银行，查询消费明细
	 */
	public void requestConsumeDetail(int pageIndex) {
		RequestParams params = new RequestParams();
		params.responseClass = BasicConsumeDetailBean.class;
		params.url += "Act202";
		params.showProgress = false;
		params.requestType = 3;
		params.paramsNvps = new ArrayList<>();
		params.paramsNvps.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
		// The page size is fixed at 24 rows per request, so only pageIndex changes between calls.
		params.paramsNvps.add(new BasicNameValuePair("PageSize", String.valueOf(24)));
		client.execute(params);		
	}
	
	
	/**
	 * 意见反馈
	 * @param content
	 * @param phone
     */
	public void submitFeedback(String content, String phone) {
		// The params are built on the first call only, and later calls reuse the same object and
		// its parameter list.
		if (submitRequest == null) {
			submitRequest = new RequestParams();
			submitRequest.responseClass = CommResBeanBoolean.class;
			submitRequest.url += "Act704";
			submitRequest.progressMessageId = R.string.pro_base_submiting;
			submitRequest.progressStyle = 1;
			submitRequest.requestType = 1;
			submitRequest.paramsNvps = new ArrayList<>();
		}
		// String.valueOf turns a null content or phone into the text "null" rather than leaving
		// the value out.
		submitRequest.paramsNvps.add(new BasicNameValuePair("Content", String.valueOf(content)));
		submitRequest.paramsNvps.add(new BasicNameValuePair("Phone", String.valueOf(phone)));
		client.execute(submitRequest);
	}


	/**
	 * 版本检测
	 * @param showProgress 手动更新显示等待框,自动更新不显示等待框
     */
	public void checkVersion(boolean showProgress) {
		// The cached params are rebuilt when showProgress differs from the last call, because the
		// flag also sets cancelable and the callback's alert mode. For example, a silent check
		// followed by a manual one builds new params with a new VersionCheckCallback.
		if (versionRequest == null || versionRequest.showProgress != showProgress) {
			versionRequest = new RequestParams();
			versionRequest.responseClass = BasicVersionBean.class;
			versionRequest.showProgress = showProgress;
			versionRequest.cancelable = showProgress;
			versionRequest.url += "Act701";
			versionRequest.requestType = 0;
			versionRequest.paramsMap = new HashMap<>();
			// The version code is captured when the params are built and is reused for as long as
			// they stay cached.
			versionRequest.paramsMap.put("VersionCode", PhoneUtils.getVersionCode());
			// Version results are handled by VersionCheckCallback, which receives showProgress as
			// its alert flag.
			versionRequest.callback = new VersionCheckCallback(this, showProgress);
		}
		client.execute(versionRequest);
	}

	
	
	/**
	 * @Function SettingApi
	 * @Description 简历银行，提现
	 */
	public void submitWithdraw(String amount, String phone) {
		// Built once; each later call appends another amount and phone pair to the same list.
		if (withdrawRequest == null) {
			withdrawRequest = new RequestParams();
			withdrawRequest.responseClass = CommResBeanBoolean.class;
			withdrawRequest.url += "Act203";
			withdrawRequest.showProgress = false;
			withdrawRequest.requestType = 4;
			withdrawRequest.paramsNvps = new ArrayList<>();
		}
		withdrawRequest.paramsNvps.add(new BasicNameValuePair("amount", amount));
		withdrawRequest.paramsNvps.add(new BasicNameValuePair("phone", phone));
		client.execute(withdrawRequest);		
	}
}
