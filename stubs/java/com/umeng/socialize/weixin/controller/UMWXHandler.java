// Stand-in for UMeng share's WeChat settings (a plain stand-in, not the real SDK): keeps the
// app id, link and titles.
package com.umeng.socialize.weixin.controller;

public class UMWXHandler {
	public final String appId;
	public final String contentUrl;
	public String wxTitle;
	public String circleTitle;

	public UMWXHandler(String appId, String contentUrl) {
		this.appId = appId;
		this.contentUrl = contentUrl;
	}

	public UMWXHandler setWXTitle(String title) {
		wxTitle = title;
		return this;
	}

	public UMWXHandler setCircleTitle(String title) {
		circleTitle = title;
		return this;
	}
}
