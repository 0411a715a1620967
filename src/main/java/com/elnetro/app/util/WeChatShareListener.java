/*
 * Umeng share listener that shows a "starting WeChat" notice when sharing begins. Completion is
 * left empty, so the share status is ignored.
 */
package com.elnetro.app.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.elnetro.app.view.ToastUtil;

/**
 *
 *　友盟分享回调接口
 */
class WeChatShareListener implements SocializeListeners.SnsPostListener {
    @Override
    public void onStart() {
        //调用微信分享时提示正在启动微信
        ToastUtil.showNotice("正在启动微信...");
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
    }
}
