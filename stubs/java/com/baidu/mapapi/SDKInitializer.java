// Stand-in for the Baidu map SDK's SDKInitializer (a plain stand-in, not the real SDK): there is
// no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
