/*
 * Handles a tap in the share grid. It maps the position to a share platform, registers the WeChat
 * platforms when one is chosen, builds text for the stored data and share type through ShareUtils,
 * and shares directly. ShareListener reports the outcome.
 */
package com.elnetro.app.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final UMSocialService mController;
    private final Context context;
    private final Object shareData;
    private final int shareType;

    ShareItemClickListener(UMSocialService mController,Context context,Object shareData,int shareType) {
        this.mController = mController;
        this.context = context;
        this.shareData = shareData;
        this.shareType = shareType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        SHARE_MEDIA shareMedia = null;

        // Positions follow the item order from ShareUtils.getShareItems: 0 WeChat Moments, 1
        // WeChat, 2 Sina Weibo, 3 Tencent Weibo, 4 SMS. Only the two WeChat entries run a setup
        // step before sharing.
        switch (position) {
            case 0:
            //微信朋友圈
                ShareUtils.setupWeixinCircle(mController, context);

                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;

            case 1:
                ShareUtils.setupWeixin(mController, context);

            // 分享微信
            shareMedia = (SHARE_MEDIA.WEIXIN);
            break;

               case 2:
                    // 分享新浪微博
                    shareMedia = (SHARE_MEDIA.SINA);
                    break;
                case 3:
                    // 分享腾讯微博
                    shareMedia = (SHARE_MEDIA.TENCENT);
                    break;
                case 4:
                    // 分享短信
                    shareMedia = (SHARE_MEDIA.SMS);
                    break;

            // Any other position leaves shareMedia null, and the text builders treat null like a
            // non-SMS platform.
            default:

                break;
        }

        // 设置分享文字
        try {
            mController.setShareContent(ShareUtils.getShareText(shareData, shareMedia, shareType) );

            // 执行直接分享
            mController.directShare(context, shareMedia, new ShareListener(this));

        } catch (Exception e) {
            // Errors while setting content or sharing are caught here. Logger discards the
            // message, so only the stack trace is printed.
            e.printStackTrace();
            Logger.info("wx", "分享异常====" + e.toString());
        }
    }
}
