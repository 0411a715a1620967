// Stand-in for UMeng share's UMSocialService (a plain stand-in, not the real SDK): nothing leaves
// the device; directShare records the platform and the text in `shared` and answers the listener
// and the config's listeners with onStart and then onComplete(platform, 200, entity).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
	public static final int SUCCESS = 200;

	public final List<SocializeEntity> shared = new ArrayList<SocializeEntity>();
	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void directShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		List<SnsPostListener> all = new ArrayList<SnsPostListener>(config.listeners);
		all.add(listener);
		for (SnsPostListener l : all) {
			l.onStart();
		}
		SocializeEntity entity = new SocializeEntity(descriptor, platform, shareContent);
		shared.add(entity);
		for (SnsPostListener l : all) {
			l.onComplete(platform, SUCCESS, entity);
		}
	}
}
