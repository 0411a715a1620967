package com.elnetro.app.ui.findjob;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 
 * 定位SDK监听函数的实现
 */
public class LocationReceiver implements BDLocationListener 
{

	final SensorActivity activity;
	
	public LocationReceiver(SensorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {

		// Null fixes are ignored. Index 0 holds longitude and 1 latitude.
		if (location != null) {
			activity.locationReady = true;
			activity.location[0] = location.getLongitude();
			activity.location[1] = location.getLatitude();
		}

	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}

}
