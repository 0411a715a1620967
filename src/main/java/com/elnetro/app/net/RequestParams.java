/*
 * Mutable settings for one request: URL, mode, parameters in three forms, file, its own callback,
 * progress-dialog options and flags. The url default is read from the api_url preference each time
 * an instance is constructed. HttpClient.execute fills in running and progressId.
 */
package com.elnetro.app.net;

import com.elnetro.app.util.PinPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 一次网络请求的参数,由RequestTask读取
 */
public class RequestParams {
	/** 服务器地址(设置项api_url),调用者在后面追加"act###" */
	public String url = PinPreferences.getPinPreferences().getString("api_url", "https://app.example/api/");
	/** 响应报文反向json的类型 */
	public Class<?> responseClass;
	/** 请求类型,回调据此区分请求 */
	public int requestType;
	/** 0:GET,URL带参 1:POST 2:上传文件 4:下载文件 */
	public int requestMode = 0;
	/** 表单参数 */
	public List<NameValuePair> paramsNvps;
	/** map参数 */
	public Map<String, Object> paramsMap;
	/** 实体对象参数 */
	public Object paramsObject;
	public String charset = "utf-8";
	/** 上传/下载的文件路径 */
	public String filePath;
	public File file;
	/** 本请求自己的回调,优先于HttpClient的回调 */
	public RequestCallback callback;

	public boolean showProgress = true;
	public int progressMessageId;
	public int progressStyle;
	public boolean cancelable = true;
	public boolean closeProgressOnSuccess = true;
	/**
	 * Stays null until HttpClient.execute assigns an id, and stays null when showProgress is
	 * false.
	 */
	public Long progressId;
	public boolean showErrorToast = true;

	/**
	 * Set true by HttpClient.execute; HttpClient drops tasks whose request has this set to false
	 * the next time it executes a request.
	 */
	public boolean running;
	public boolean encrypt;
	public boolean keepSession;
	public boolean cacheable;
	public int retryCount;

	/**
	 * 追加一个表单参数
	 */
	public void addParam(String name, String value) {
		// The list is created lazily, so paramsNvps stays null when no parameter has been added.
		if (paramsNvps == null) {
			paramsNvps = new ArrayList<NameValuePair>();
		}
		paramsNvps.add(new BasicNameValuePair(name, value));
	}
}
