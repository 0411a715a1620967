package com.elnetro.app.ui.findjob;

import android.content.Intent;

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
			activity.location[0] = location.getLongitude();
			activity.location[1] = location.getLatitude();
			// The first fix since the shake screen resumed opens the results screen, which asks for
			// the positions near it; the fixes for the swing's other readings do not.
			if (!activity.locationReady) {
				activity.locationReady = true;
				Intent intent = new Intent(activity, SensorResultActivity.class);
				intent.putExtra("location", activity.location);
				activity.startActivity(intent);
			}
		}

	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}

}
