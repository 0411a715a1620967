package com.elnetro.app.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.elnetro.app.view.ToastUtil;

/**
 * Reports a direct share's result as a toast: code 200 means success and any other code means
 * failure. The code also goes to Logger, which discards it. onStart does nothing.
 */
class ShareListener implements SocializeListeners.SnsPostListener {
    final ShareItemClickListener itemListener;
    
    ShareListener(ShareItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode,
                           SocializeEntity entity) {
        Logger.info("wx", "eCode============"+eCode);
        if (eCode == 200) {
            ToastUtil.showToast("分享成功。");
        } else {
            ToastUtil.showToast("分享失败。");
        }
    }
}
