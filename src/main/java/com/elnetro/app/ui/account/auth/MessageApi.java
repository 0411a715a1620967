/*
 * Sends message requests for a secret key, a message list and a recruitment detail. Each is
 * identified by an action name appended to the base url. The secret-key request is built once and
 * kept in a field, while the other two create a fresh RequestParams on every call.
 */
package com.elnetro.app.ui.account.auth;

import android.content.Context;

import com.elnetro.app.net.HttpClient;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.account.bean.SecretKey;
import com.elnetro.app.ui.center.bean.BasicObtainMessageBean;
import com.elnetro.app.ui.center.bean.BasicRecruitmentBean;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Sends message requests on one HttpClient. Every response goes to the callback given to the
 * constructor, which tells the requests apart by requestType.
 */
public class MessageApi {

	public HttpClient requester;
	private RequestParams secretKeyRequest;
	
	/**
	 * The context is cast to RequestCallback, so a context that does not implement it throws
	 * ClassCastException here.
	 */
	public MessageApi(Context context) {
		RequestCallback callback = (RequestCallback) context;
		requester = new HttpClient(context);
		requester.setCallback(callback);
	}
	
	public MessageApi(BaseFragment fragment) {
		requester = new HttpClient(fragment.getActivity());
		requester.setCallback(fragment);
	}

	public void fetchSecretKey(String userId) {
		if(secretKeyRequest == null)
		{
			secretKeyRequest = new RequestParams();
			// Runs without the progress indicator that the other two requests turn on.
			secretKeyRequest.showProgress = false;
			secretKeyRequest.encrypt = true;
			secretKeyRequest.responseClass = SecretKey.class;
			secretKeyRequest.url += "Act602";
			secretKeyRequest.requestType = 10;
			secretKeyRequest.paramsNvps = new ArrayList<>();
		}
		secretKeyRequest.paramsNvps.add(new BasicNameValuePair("Ticks", userId));
		requester.execute(secretKeyRequest);
	}
	
	public void fetchMessages(String userId) {
		// A new object is made on each call, so parameters from earlier calls never carry over.
		RequestParams messagesRequest = new RequestParams();
		messagesRequest.showProgress = true;
		messagesRequest.responseClass = BasicObtainMessageBean.class;
		messagesRequest.url += "Act601";
		messagesRequest.requestType = 9;
		messagesRequest.paramsNvps = new ArrayList<>();
		messagesRequest.paramsNvps.add(new BasicNameValuePair("Ticks", userId));
		requester.execute(messagesRequest);
	}
	
	public void fetchRecruitment(String messageId){
		RequestParams recuritmentRequest = new RequestParams();
		recuritmentRequest.showProgress = true;
		recuritmentRequest.responseClass = BasicRecruitmentBean.class;
		recuritmentRequest.url += "Act607";
		// Uses requestType 9 like fetchMessages, so the callback needs responseClass to tell these
		// two apart.
		recuritmentRequest.requestType = 9;
		recuritmentRequest.paramsNvps = new ArrayList<>();
		recuritmentRequest.paramsNvps.add(new BasicNameValuePair("MessageID", messageId));
		requester.execute(recuritmentRequest);
	}

}
