/*
 * Refreshes cached lookup data when the server version differs from the saved one. onHandleIntent
 * compares the three version fields, marks unchanged sets as done and requests the rest through
 * JobApi, with this service as the callback. Each success or failure marks its set done. When all
 * three are done on a success, DbUpdateThread saves the results.
 */
package com.elnetro.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.findjob.bean.BasicMutlipeValueBeanHasItem;
import com.elnetro.app.ui.findjob.bean.GetHotWord;
import com.elnetro.app.ui.findjob.request.JobApi;
import com.elnetro.app.ui.myresume.bean.BasicMutlipeValueBean;
import com.elnetro.app.ui.myresume.bean.MutlipeValueBean;
import com.elnetro.app.ui.setting.bean.VersionBean;
import com.elnetro.app.util.Logger;

/**
 * IntentService执行基础数据更新服务，
 * 
 */
public class UpdateDBService extends IntentService implements RequestCallback {

	/**
	 * Filled from responses and read by DbUpdateThread. Each stays null when its set was unchanged
	 * or its request failed.
	 */
	MutlipeValueBean mutlipeValue;
	BasicMutlipeValueBeanHasItem itemValue;
	GetHotWord hotWord;
	VersionBean newVersion, oldVersion;

	public UpdateDBService() {
		super("updateDB");
	}

	@Override
	public Object onStart(RequestParams reqParams) {
		return null;
	}

	@Override
	public void onSuccess(RequestParams reqParams, Object response) {
		if (response instanceof BasicMutlipeValueBean) {
			mutlipeValue = ((BasicMutlipeValueBean) response).Result;
			valueDone = true;
		} else if (response instanceof GetHotWord) {
			hotWord = (GetHotWord) response;
			hotWordDone = true;
		} else if (response instanceof BasicMutlipeValueBeanHasItem) {
			itemValue = (BasicMutlipeValueBeanHasItem) response;
			itemDone = true;
		}
		if (valueDone && itemDone && hotWordDone) {
			new DbUpdateThread(UpdateDBService.this).start();
			stopSelf();
		}
	}

	@Override
	public void onProgress(int progress) {

	}

	/**
	 * One flag per data set; true means the set is unchanged, received or failed.
	 */
	private boolean hotWordDone = false;
	private boolean itemDone = false;
	private boolean valueDone = false;

	@Override
	public void onError(RequestParams reqParams, Object error) {
		// Type 703 marks valueDone, 705 hotWordDone and 706 itemDone. If the last pending set
		// fails, the service stops without starting DbUpdateThread, so nothing from this run is
		// saved.
		if (reqParams.requestType == 703) {
			valueDone = true;
		} else if (reqParams.requestType == 705) {
			hotWordDone = true;
		} else if (reqParams.requestType == 706) {
			itemDone = true;
		}
		if (valueDone && itemDone && hotWordDone) {
			stopSelf();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		newVersion = (VersionBean) intent
				.getSerializableExtra("update_info");
		oldVersion = FindJobCache.loadVersion();

		Logger.debug("wx", "mOldVer========"+oldVersion);
		// With no saved version, all flags stay false, so all three sets are fetched.
		if(null != oldVersion){
		valueDone=newVersion.FunCode==oldVersion.FunCode;
		hotWordDone=newVersion.HotSearch==oldVersion.HotSearch;
		itemDone=newVersion.TradeCode==oldVersion.TradeCode;
		
		}
		JobApi jobApi = new JobApi(this);
		if (!valueDone)
			jobApi.loadFilterOptions();
		if (!hotWordDone)
			jobApi.loadHotWords("1");
		if (!itemDone)
			jobApi.loadBasicValues();

		// Stops at once when every version matches and nothing was requested.
		if (valueDone && itemDone && hotWordDone) {
			stopSelf();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
}
