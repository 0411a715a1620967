// Stand-in for Baidu location's BDLocationListener (a plain stand-in, not the real SDK).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
