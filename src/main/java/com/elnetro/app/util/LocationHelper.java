/*
 * Runs one Baidu location request per call. requestLocation creates a fresh LocationClient with a
 * BaiduLocationListener wired to the caller's Handler, optionally shows a progress dialog that the
 * listener dismisses, and starts the client. The single instance keeps the latest client, listener
 * and dialog, plus one LocationBean reused across requests. setShowProgress must be called before
 * requestLocation to affect it, and stopLocation unregisters and stops only the latest client.
 */
package com.elnetro.app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.elnetro.app.bean.LocationBean;

public class LocationHelper {

	private static LocationHelper instance;
	private LocationHelper(){}
	public BDLocationListener locationListener;
	private LocationClient locationClient;
	private boolean showProgress;
	/**
	 * Created on the first call and returned on every later one.
	 */
	public static LocationHelper getInstance(){
		if(instance==null){
			instance=new LocationHelper();
		}
		return instance;
	}
	ProgressDialog progressDialog;
	/**
	 * Shared with BaiduLocationListener, which fills it and sends this same object to the handler.
	 */
	LocationBean locationBean=new LocationBean();
	
	public void requestLocation(Context context, Handler handler){
		locationClient = new LocationClient(context);
		locationListener=new BaiduLocationListener(this, handler);
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption option=new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);//设置定位模式
		option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
		option.setScanSpan(0);
		// The address is requested so that a fix can carry the city the listener reads.
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		
		if(showProgress){
			//*****显示加载进度条*****
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("请稍等...");
			progressDialog.setMessage("努力定位中...");
			progressDialog.show();
		}
		
		locationClient.start();
		// A fix is requested only when the client reports started; otherwise only a debug log is
		// written.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		} else {
            Log.d("LocSDK3", "locClient is null or not started");
        }
	}
	
	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}
	
	/**
	 * 停止定位
	 */
	public void stopLocation(){
		if(locationListener!=null&locationClient!=null){
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
	}
}
