/*
 * Callback contract for one request: a background start hook, then success or error, plus upload
 * progress.
 */
package com.elnetro.app.net;

/**
 * 网络请求回调
 */
public interface RequestCallback {

	/** 后台线程中,请求开始前调用 */
	Object onStart(RequestParams params);

	void onSuccess(RequestParams params, Object result);

	/** result为null表示请求或解析失败 */
	void onError(RequestParams params, Object result);

	/** 上传进度(0-100) */
	void onProgress(int progress);
}
