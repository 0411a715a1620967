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
	private RequestParams pendingRequest;
	
	public MessageApi(Context context) {
		// The context must itself implement RequestCallback, or this cast throws
		// ClassCastException.
		RequestCallback callback = (RequestCallback) context;
		requester = new HttpClient(context);
		requester.setCallback(callback);
	}
	
	/**
	 * The fragment's activity backs the client and the fragment itself gets the responses.
	 */
	public MessageApi(BaseFragment fragment) {
		requester = new HttpClient(fragment.getActivity());
		requester.setCallback(fragment);
	}

	/**
	 * The request is built on the first call only and reused on every later call.
	 */
	public void fetchSecretKey(String userId) {
		if(pendingRequest == null)
		{
			pendingRequest = new RequestParams();
			pendingRequest.showProgress = false;
			pendingRequest.encrypt = true;
			pendingRequest.responseClass = SecretKey.class;
			pendingRequest.url += "Act602";
			pendingRequest.requestType = 10;
			pendingRequest.paramsNvps = new ArrayList<>();
		}
		pendingRequest.paramsNvps.add(new BasicNameValuePair("Ticks", userId));
		requester.execute(pendingRequest);
	}
	
	public void fetchMessages(String userId) {
		RequestParams myCretionRequest = new RequestParams();
		myCretionRequest.showProgress = true;
		myCretionRequest.responseClass = BasicObtainMessageBean.class;
		myCretionRequest.url += "Act601";
		myCretionRequest.requestType = 9;
		myCretionRequest.paramsNvps = new ArrayList<>();
		myCretionRequest.paramsNvps.add(new BasicNameValuePair("Ticks", userId));
		requester.execute(myCretionRequest);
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
