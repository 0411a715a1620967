/*
 * Builds and sends the job-search requests through one HttpClient whose callback is the
 * constructing Context. Each method fills a RequestParams with the expected response class and
 * appends an action name to its url. It sets progress and error-toast flags, and supplies
 * arguments either in paramsMap or as name-value pairs. It then hands the request to execute, with
 * a requestType code where one is set. submitContact and uploadLocation reuse a RequestParams
 * built on their first call; the other methods create a new one each time.
 */
package com.elnetro.app.ui.findjob.request;

import android.content.Context;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.net.HttpClient;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.findjob.bean.BasicCompanyBean;
import com.elnetro.app.ui.findjob.bean.BasicMutlipeValueBeanHasItem;
import com.elnetro.app.ui.findjob.bean.BasicPositionBean;
import com.elnetro.app.ui.findjob.bean.BasicSensorResultBean;
import com.elnetro.app.ui.findjob.bean.GetHotWord;
import com.elnetro.app.ui.findjob.bean.SearchJobList;
import com.elnetro.app.ui.myresume.bean.BasicMutlipeValueBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

public class JobApi {

	public HttpClient requestManager;

	/**
	 * Created on the first uploadLocation call and reused afterwards, so its url and parameter
	 * list persist across calls.
	 */
	private RequestParams sensorRequest;
	/**
	 * Reused the same way by submitContact; the null start value is what triggers the first build.
	 */
	private RequestParams submitRequest = null;

	public JobApi(Context context) {
		// the context receives the request results
		RequestCallback work = (RequestCallback) context;
		requestManager = new HttpClient(context);
		requestManager.setCallback(work);
	}

	public void loadBasicValues() {
		RequestParams params = new RequestParams();
		// Loads multi-valued base data with no progress dialog and no error toast; requestType 706
		// matches the action number.
		params.responseClass = BasicMutlipeValueBeanHasItem.class;

		params.showProgress = false;
		params.showErrorToast = false;
		params.url += "act706";
		params.requestType = 706;
		requestManager.execute(params);
	}

	/**
	 * requestType is not set here, so it keeps the RequestParams default.
	 */
	public void loadPositionDetail(String id){
		RequestParams params = new RequestParams();

		params.showProgress = true;
		params.responseClass = BasicPositionBean.class;
		params.paramsMap = new HashMap<>();
		params.paramsMap.put("PositionID", id);
		params.progressMessageId = R.string.pro_getPosMsg;

		params.url += "act403";
		requestManager.execute(params);
	}
	
	public void submitContact(String company, String linkman, String position,
			String phone) {
		// The url suffix, requestType 8 and empty list are set only here, once; because url uses
		// +=, building on every call would append act408 again each time.
		if(submitRequest == null){
			submitRequest = new RequestParams();			
			submitRequest.responseClass = CommResBeanBoolean.class;
			
			submitRequest.url += "act408";
			submitRequest.requestType = 8;
			
			submitRequest.paramsNvps = new ArrayList<>();
			
			submitRequest.progressMessageId = R.string.pro_base_submiting;
		}
		// Parameters are added to the cached paramsNvps list on each call.
		submitRequest.paramsNvps.add(new BasicNameValuePair("Company", company));
		submitRequest.paramsNvps.add(new BasicNameValuePair("Linkman", linkman));
		submitRequest.paramsNvps.add(new BasicNameValuePair("Position", position));
		submitRequest.paramsNvps.add(new BasicNameValuePair("phone", phone));
		requestManager.execute(submitRequest);
	}

	public void searchJobs(String pageIndex, String workplaces, String salary,
			String term, String posLat, String posLng, String type,
			String trade, String areaCode) {
		RequestParams params = new RequestParams();
		params.responseClass = SearchJobList.class;
		params.url += "act407";

		params.showProgress = true;
		params.paramsNvps = new ArrayList<>();

		// Page 1 gets requestType 7 and any other page gets 8, so the two cases carry different
		// codes. pageIndex is compared as the string "1", so "01" counts as a later page.
		if ("1".equals(pageIndex)){
			params.requestType = 7;
		} else {
			params.requestType = 8;
		}
		params.paramsNvps.add(new BasicNameValuePair("PageIndex", pageIndex));
		// Page size is fixed at 24; every parameter is added even when its value is null.
		params.paramsNvps.add(new BasicNameValuePair("PageSize", String.valueOf(24)));
		params.paramsNvps.add(new BasicNameValuePair("Workplace", workplaces));
		params.paramsNvps.add(new BasicNameValuePair("Keyword", term));
		params.paramsNvps.add(new BasicNameValuePair("Salary", salary));
		params.paramsNvps.add(new BasicNameValuePair("Latitude", posLat));
		params.paramsNvps.add(new BasicNameValuePair("Longitude", posLng));
		params.paramsNvps.add(new BasicNameValuePair("SearchType", type));
		params.paramsNvps.add(new BasicNameValuePair("PositionCode", trade));
		params.paramsNvps.add(new BasicNameValuePair("areaCode", areaCode));
		
		requestManager.execute(params);
	}

	public void uploadLocation(double[] locations) {
		// Built once with requestType 0; the url suffix is appended only here, so later uploads do
		// not repeat it.
		if(sensorRequest == null){			
			sensorRequest = new RequestParams();
			sensorRequest.responseClass = BasicSensorResultBean.class;

			sensorRequest.url += "Act406";
			sensorRequest.requestType = 0;

			sensorRequest.paramsNvps = new ArrayList<>();
		}
		// locations[0] is the longitude, locations[1] the latitude
		sensorRequest.paramsNvps.add(new BasicNameValuePair("Longitude", String
				.valueOf(locations[0])));
		sensorRequest.paramsNvps.add(new BasicNameValuePair("Latitude", String
				.valueOf(locations[1])));

		requestManager.execute(sensorRequest);
	}

	public void loadFilterOptions() {
		RequestParams params = new RequestParams();
		params.responseClass = BasicMutlipeValueBean.class;

		params.showProgress = false;
		params.showErrorToast = false;
		params.url += "Act703";
		params.requestType = 703;
		params.paramsNvps = new ArrayList<>();
		// A single request asks for five code lists at once by passing their names comma-separated
		// in Type.
		params.paramsNvps.add(new BasicNameValuePair("Type",
				"WorkPlaceCode,SalaryCode,TradeCode,EducationCode,WorkExpCode"));
		requestManager.execute(params);
	}

	public void loadCompanyDetail(String id) {
		RequestParams params = new RequestParams();
		params.responseClass = BasicCompanyBean.class;
		params.url += "Act412";
		params.paramsMap = new HashMap<>();
		params.progressMessageId = R.string.pro_getComMsg;
		params.showProgress = false;
		// Unlike the position calls, the id goes in the query string and no requestType is set.
		params.paramsMap.put("EnterpriseID", id);
		requestManager.execute(params);
	}

	public void loadPositionStatus(String id) {
		RequestParams params = new RequestParams();
		params.responseClass = CommResBeanBoolean.class;
		params.url += "act404";
		params.paramsMap = new HashMap<>();
		params.requestType = 4;
		params.progressMessageId = R.string.pro_PosMsg;
		params.paramsMap.put("PositionID", id);
		requestManager.execute(params);
	}

	public void loadHotWords(String collar) {
		RequestParams params = new RequestParams();
		params.responseClass = GetHotWord.class;

		params.showProgress = false;
		params.showErrorToast = false;
		params.url += "act705";
		// requestType 705 mirrors the act705 action; the Collar value is passed through unchanged.
		params.requestType = 705;
		params.paramsNvps = new ArrayList<>();

		params.paramsNvps.add(new BasicNameValuePair("Collar", collar));
		requestManager.execute(params);
	}

}
