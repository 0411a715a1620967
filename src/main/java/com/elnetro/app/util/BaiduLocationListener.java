/*
 * Receives Baidu location fixes for LocationHelper. It closes the helper's progress dialog, copies
 * latitude, longitude and city into the helper's shared LocationBean, and posts that bean to the
 * Handler given at construction. The bean is the same object for every fix, so a field that a fix
 * lacks keeps its earlier value.
 */
package com.elnetro.app.util;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位监听器
 */
public class BaiduLocationListener implements BDLocationListener {
	final LocationHelper owner;
	private Handler handler;// 传入参数
	
	public BaiduLocationListener(LocationHelper owner, Handler handler) {
		super();
		this.owner = owner;
		this.handler = handler;
	}
	
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// The dialog is dismissed before the null check, so it closes even when the fix is null.
		if(owner.progressDialog!=null)
			owner.progressDialog.dismiss();
		if(bdLocation==null)
			return;
		
		// The code treats Double.MIN_VALUE as no coordinate and keeps the bean's earlier value.
		if(bdLocation.getLatitude()!=Double.MIN_VALUE){//纬度
			owner.locationBean.latitude=String.valueOf(bdLocation.getLatitude());
		}
		if(bdLocation.getLongitude()!=Double.MIN_VALUE){//经度
			owner.locationBean.longitude=String.valueOf(bdLocation.getLongitude());
		}
		if(bdLocation.getCity()!=null){
			owner.locationBean.city=bdLocation.getCity();
		}
		
			if (null != handler) {
				Message msg = new Message();
				// The handler receives the shared bean itself, so a later fix changes the object
				// that an earlier message points to.
				msg.obj = owner.locationBean;
				handler.sendMessage(msg);
			} else {
				// The bean is already updated when this throws, so a null handler still changes
				// shared state.
				throw new NullPointerException();
			}
		}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
