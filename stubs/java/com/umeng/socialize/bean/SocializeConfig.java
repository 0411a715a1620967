// Stand-in for UMeng share's SocializeConfig (a plain stand-in, not the real SDK): keeps the
// platform order, the WeChat settings and the listeners that hear of every share.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
	public final List<SHARE_MEDIA> platformOrder = new ArrayList<SHARE_MEDIA>();
	public final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
	public UMWXHandler wxHandler;
	public UMWXHandler wxCircleHandler;

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
		platformOrder.clear();
		platformOrder.addAll(Arrays.asList(platforms));
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		wxHandler = new UMWXHandler(appId, contentUrl);
		return wxHandler;
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		wxCircleHandler = new UMWXHandler(appId, contentUrl);
		return wxCircleHandler;
	}

	public void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}
}
