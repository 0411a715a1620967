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
 * constructor, which tells the requests apart by requestCode.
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
			pendingRequest.showLoading = false;
			pendingRequest.encrypt = true;
			pendingRequest.responseClass = SecretKey.class;
			pendingRequest.url += "Act602";
			pendingRequest.requestCode = 10;
			pendingRequest.params = new ArrayList<BasicNameValuePair>();
		}
		pendingRequest.params.add(new BasicNameValuePair("Ticks", userId));
		requester.execute(pendingRequest);
	}
	
	public void fetchMessages(String userId) {
		RequestParams myCretionRequest = new RequestParams();
		myCretionRequest.showLoading = true;
		myCretionRequest.responseClass = BasicObtainMessageBean.class;
		myCretionRequest.url += "Act601";
		myCretionRequest.requestCode = 9;
		myCretionRequest.params = new ArrayList<BasicNameValuePair>();
		myCretionRequest.params.add(new BasicNameValuePair("Ticks", userId));
		requester.execute(myCretionRequest);
	}
	
	public void fetchRecruitment(String messageId){
		RequestParams recuritmentRequest = new RequestParams();
		recuritmentRequest.showLoading = true;
		recuritmentRequest.responseClass = BasicRecruitmentBean.class;
		recuritmentRequest.url += "Act607";
		// Uses requestCode 9 like fetchMessages, so the callback needs responseClass to tell these
		// two apart.
		recuritmentRequest.requestCode = 9;
		recuritmentRequest.params = new ArrayList<BasicNameValuePair>();
		recuritmentRequest.params.add(new BasicNameValuePair("MessageID", messageId));
		requester.execute(recuritmentRequest);
	}

}
