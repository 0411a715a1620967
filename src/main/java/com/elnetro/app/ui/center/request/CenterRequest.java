/*
 * Builds RequestParams for the personal-center actions and passes each one to a single HttpClient,
 * whose callback is set in the constructor. Three request objects are cached per instance and
 * reused. The URL suffix is set only when one is first built, and the parameters are reset or
 * overwritten on each call. The other requests are built fresh on every call. The paged calls
 * always ask for 24 items per page.
 */
package com.elnetro.app.ui.center.request;

import android.content.Context;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.bean.PositionRecommandBean;
import com.elnetro.app.net.HttpClient;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.center.bean.BasicCandidatesProgressBean;
import com.elnetro.app.ui.center.bean.BasicDetailedTrajectoryBean;
import com.elnetro.app.ui.center.bean.InviteResume;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CenterRequest {
	/**
	 * One client is shared by every request this instance sends, so all of them report to the same
	 * callback; acceptInvitation also sets a callback on its own request.
	 */
	public HttpClient executor = null;
	private RequestParams progressRequest;

	private RequestParams trajectoryRequest;

	private RequestParams positionRequest = null;
	
	/**
	 * The context must implement RequestCallback, or the cast throws ClassCastException.
	 */
	public CenterRequest(Context context) {
		RequestCallback callback = (RequestCallback) context;
		executor = new HttpClient(context);
		executor.setCallback(callback);
	}
	
	/**
	 * The fragment itself becomes the callback, and its activity backs the client. The fragment
	 * must be attached so that getActivity returns a non-null value.
	 */
	public CenterRequest(BaseFragment fragment) {
		executor = new HttpClient(fragment.getActivity());
		executor.setCallback(fragment);
	}

	// 请求我的应聘进展情况
	public void loadCandidatesProgress(int pageIndex) {
		if (progressRequest == null) {
			progressRequest = new RequestParams();
			progressRequest.responseClass = BasicCandidatesProgressBean.class;
			// This runs only while the object is new, so the action name is appended to the base
			// url once rather than again on every call.
			progressRequest.url += "Act501";
			progressRequest.showProgress = true;
			progressRequest.requestMode = 0;
		}
		// A fresh list each call, so no page of an earlier call is sent again.
		progressRequest.paramsNvps = new ArrayList<NameValuePair>();
		// Example: pageIndex 2 sends PageIndex=2 and PageSize=24.
		progressRequest.paramsNvps.add(new BasicNameValuePair("PageIndex",
				String.valueOf(pageIndex)));
		progressRequest.paramsNvps.add(new BasicNameValuePair("PageSize",
				String.valueOf(24)));

		executor.execute(progressRequest);
	}

	// 请求职位的过程轨迹
	public void loadPositionTrajectory(String positionId) {
		if (trajectoryRequest == null) {
			trajectoryRequest = new RequestParams();
			trajectoryRequest.responseClass = BasicDetailedTrajectoryBean.class;
			// As with Act501, the suffix is appended only once because the object is cached.
			trajectoryRequest.url += "Act502";
			trajectoryRequest.showProgress = true;
			trajectoryRequest.requestMode = 0;
		}
		// A fresh list each call, so an earlier PositionID is not sent again.
		trajectoryRequest.paramsNvps = new ArrayList<NameValuePair>();
		trajectoryRequest.paramsNvps.add(new BasicNameValuePair(
				"PositionID", positionId));
		executor.execute(trajectoryRequest);
	}

	public void acceptInvitation(String positionId, RequestCallback callback) {
		// Created on the first call only; later calls replace the callback and the PositionID entry.
		if (positionRequest == null) {
			positionRequest = new RequestParams();
			positionRequest.responseClass = CommResBeanBoolean.class;
			positionRequest.url += "act410";
			positionRequest.cacheable = false;
			positionRequest.paramsMap = new HashMap<String, Object>();
		}
		positionRequest.callback = callback;
		positionRequest.paramsMap.put("PositionID", positionId);
		executor.execute(positionRequest);
	}
	
    //推荐职位给好友act401
	public void recommendPosition(String positionId, String username,
			String usermobile, String useraddress, String userage,
			String usersex) {
		// Built fresh on every call, so each recommendation carries only its own six user fields
		// as name-value pairs.
		RequestParams params = new RequestParams();
		params.responseClass = PositionRecommandBean.class;
		params.url += "act401";
		params.showProgress = true;
		params.cancelable = false;
		params.progressMessageId = R.string.pro_base_submiting;
		params.paramsNvps = new ArrayList<NameValuePair>();
		params.requestMode = 0;
		params.paramsNvps.add(new BasicNameValuePair("positionID",
				positionId));
		params.paramsNvps.add(new BasicNameValuePair("name", username));
		params.paramsNvps.add(new BasicNameValuePair("phone", usermobile));
		params.paramsNvps.add(new BasicNameValuePair("address", useraddress));
		params.paramsNvps.add(new BasicNameValuePair("age", userage));
		params.paramsNvps.add(new BasicNameValuePair("gender", usersex));
		executor.execute(params);
	}
	
	/**
	 * Uses the same paging as loadCandidatesProgress, but calls Act503 and parses the reply into
	 * the trajectory response type also used for Act502.
	 */
	public void loadTrajectoryPage(int pageIndex) {
		// loading trajectory
		RequestParams params = new RequestParams();
		params.responseClass = BasicDetailedTrajectoryBean.class;
		params.url += "Act503";
		params.showProgress = true;
		params.requestMode = 0;
		params.paramsNvps = new ArrayList<NameValuePair>();
		params.paramsNvps.add(new BasicNameValuePair("PageIndex",
				String.valueOf(pageIndex)));
		params.paramsNvps.add(new BasicNameValuePair("PageSize",
				String.valueOf(24)));
		executor.execute(params);
	}
	
	/**
	 * Sends the paging values through paramsMap as integers rather than as name-value strings, and
	 * leaves showProgress and requestMode at their defaults.
	 */
	public void loadInviteResumes(int pageIndex) {
		RequestParams params = new RequestParams();
		params.responseClass = InviteResume.class;
		params.url += "act409";
		params.paramsMap = new HashMap<String, Object>();
		params.paramsMap.put("PageIndex", pageIndex);
		params.paramsMap.put("PageSize", 24);
		executor.execute(params);
	}
	
}
