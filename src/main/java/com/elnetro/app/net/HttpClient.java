/*
 * Starts a RequestTask for each RequestParams and keeps track of live tasks so cancelAll can stop
 * them. It also shows one shared ProgressDialog for requests that ask for progress. execute marks
 * the request running, gives it a progress id and map entry, and chooses the request's own
 * callback over the client's. It then prunes tasks whose request is no longer running and starts
 * the new one. Each task gets this client as its progress tracker.
 */
package com.elnetro.app.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.elnetro.app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起网络请求,管理进度条和请求任务
 */
public class HttpClient {

	public Context context;
	public ProgressDialog progressDialog;
	/** 最近一次发起的任务 */
	public RequestTask task;
	private RequestCallback callback;
	private final List<RequestTask> tasks = new ArrayList<RequestTask>();
	/** 显示进度条的请求:progressId -> 进度 */
	private final Map<Long, Integer> progressMap = new HashMap<Long, Integer>();
	/**
	 * Static, so progress ids are unique across every HttpClient instance; with the pre-increment
	 * the first id is 1.
	 */
	private static long progressSeq;

	public HttpClient(Context context) {
		this.context = context;
	}

	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void setFragment(BaseFragment fragment) {
		this.callback = fragment;
	}

	public Map<Long, Integer> getProgressMap() {
		return progressMap;
	}

	/**
	 * 执行请求
	 */
	public void execute(RequestParams request) {
		request.running = true;
		if (request.showProgress) {
			request.progressId = ++progressSeq;
			progressMap.put(request.progressId, 0);
			// A non-Activity context still gets the map entry, but no dialog is shown.
			if (context instanceof Activity) {
				showProgressDialog(request);
			}
		}
		task = new RequestTask();
		task.setProgressTracker(this);
		task.setRequest(request);
		task.setCallback(request.callback != null ? request.callback : callback);
		// 去掉已完成的任务
		for (int i = tasks.size() - 1; i >= 0; i--) {
			if (!tasks.get(i).getRequest().running) {
				tasks.remove(i);
			}
		}
		tasks.add(task);
		task.execute();
	}

	private void showProgressDialog(RequestParams request) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setProgressStyle(request.progressStyle);
		progressDialog.setCancelable(request.cancelable);
		// A message id of 0 means the dialog shows no message text.
		progressDialog.setMessage(request.progressMessageId == 0 ? null : context.getString(request.progressMessageId));
		// The single dialog is reused, so a second progress request while it is showing only
		// changes its style, cancelability and message.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 取消所有请求并关闭进度条
	 */
	public void cancelAll() {
		for (RequestTask t : tasks) {
			t.cancel();
		}
		tasks.clear();
		progressMap.clear();
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
}
