/*
 * Shares a job or a bank number. shareJob and shareBank check the network, then showShareDialog
 * opens a dialog with a grid of five targets. A tap runs ShareItemClickListener, which calls the
 * setup methods for WeChat targets and getShareText, and getShareText picks job or bank text by
 * the type constant. The grid positions and the listener's switch both depend on the item order
 * returned by getShareItems.
 */
package com.elnetro.app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.elnetro.android12580.R;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.findjob.adapter.ShareAdapter;
import com.elnetro.app.ui.findjob.bean.QueryJobInfo_Result;
import com.elnetro.app.ui.findjob.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
	
	/**
	 * Type tags passed through showShareDialog to getShareText; any value other than TYPE_JOB
	 * yields bank text.
	 */
	private static int TYPE_JOB=1;
	private static int TYPE_BANK=2;

    /**
     * 分享文本
     */
    public static String getJobShareText(Object bean,SHARE_MEDIA share_media){
        // Throws ClassCastException unless bean is a QueryJobInfo_Result.
        QueryJobInfo_Result result=(QueryJobInfo_Result) bean;
        // SMS text gets only the enterprise and position; other platforms also get the current
        // username and the job's web URL. A null platform takes the second branch.
        if(share_media==SHARE_MEDIA.SMS)
            return  String.format(GlobalApp.appContext.getString(R.string.share_job_sms),result.EnterpriseName,result.PositionName);
        else
            return  String.format(GlobalApp.appContext.getString(R.string.share_job_sns), UserSession.getUsername(), result.EnterpriseName,result.PositionName,result.WebUrl);
    }

    public static List<ShareBean> getShareItems(Context context){
        ArrayList<ShareBean> shareBeans=new ArrayList<ShareBean>();
        // The list is new, so this check always passes and all five items are added in the order
        // the click handler's positions expect.
        if(shareBeans.size()<=0){
            shareBeans.add(new ShareBean("微信朋友圈", context.getResources().getDrawable( R.drawable.wixinpy)));
            shareBeans.add(new ShareBean("微信",context.getResources().getDrawable(R.drawable.weixin)));
            shareBeans.add(new ShareBean("新浪微博",context.getResources().getDrawable( R.drawable.sina)));
            shareBeans.add(new ShareBean("腾讯微博",context.getResources().getDrawable( R.drawable.tecent)));
            shareBeans.add(new ShareBean("短信",context.getResources().getDrawable( R.drawable.sms)));
        }
        return shareBeans;
    }

    public static void shareJob(Context context,QueryJobInfo_Result result) {
        if(NetworkUtils.isNetworkAvailable(context)) {
            showShareDialog(context,result,TYPE_JOB);
        }
    }

    public static void showShareDialog(Context context,Object shareBean,int shareType) {
        //********** 设置分享菜单 ********
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        // This sets the SDK's own platform order; the grid's order comes from getShareItems
        // instead.
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,  SHARE_MEDIA.WEIXIN, SHARE_MEDIA.TENCENT);

        final Dialog dialog=new Dialog(context,R.style.myDialogTheme);
        // Touching outside the dialog closes it, like the cancel area does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.sharedialog_layout);
        dialog.findViewById(R.id.layoutCancel).setOnClickListener(new DialogDismissListener(dialog));
        GridView gdShare= (GridView) dialog.findViewById(R.id.gd_share);

        List<ShareBean> items=getShareItems(context);
        gdShare.setAdapter(new ShareAdapter(context, R.layout.share_item_layout, new int[]{R.id.img_share,R.id.tv_share}, items));
        gdShare.setOnItemClickListener(new ShareItemClickListener(mController,context,shareBean,shareType));
        Window window=dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is as wide as the screen width × ScreenUtils.widthRatio, and its height fits
        // the content.
        lp.width = (int) (CameraUtils.getDefaultDisplay(context).getWidth() * ScreenUtils.widthRatio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    public static void shareBank(Context context,String bankNum) {
        if(NetworkUtils.isNetworkAvailable(context)) {
            // The bank number is the share data; getBankShareText formats it through toString.
            showShareDialog(context,bankNum,TYPE_BANK);
        }
    }

    public static String getBankShareText(Object bankNum,SHARE_MEDIA share_media){
        String bankString = null;

        // A non-empty number goes into the SMS or social template. Null or empty input gets the
        // fixed texts without a number.
        if(bankNum!=null&&!TextUtils.isEmpty(bankNum.toString())) {
            if(share_media == SHARE_MEDIA.SMS){
                bankString =  String.format(GlobalApp.appContext.getString(R.string.share_bank_sms1), bankNum.toString());
            }
            else{
                bankString =  String.format(GlobalApp.appContext.getString(R.string.share_bank_sns1), bankNum.toString());
            }
        } else {
            if(share_media == SHARE_MEDIA.SMS){
                bankString =  GlobalApp.appContext.getString(R.string.share_bank_sms0);
            }
            else{
                bankString =  GlobalApp.appContext.getString(R.string.share_bank_sns0);
            }
        }
        return bankString;
    }

    static String getShareText(Object shareData, SHARE_MEDIA share_media, int shareType) {
        if(shareType==TYPE_JOB)
            return getJobShareText(shareData, share_media);
        else
            return getBankShareText(shareData,share_media);
    }

    /**
     * Registers WeChat Moments on the controller's config, titled with the app name, and registers
     * a listener. It runs each time position 0 is tapped.
     */
    static void setupWeixinCircle(UMSocialService mController, Context context) {
        // 添加微信朋友圈平台
        mController.getConfig().supportWXCirclePlatform( context,"YOUR_WX_APP_ID", context.getString(R.string.str_about_gwvalue))
                .setCircleTitle(context.getString(R.string.app_name));
        mController.getConfig().registerListener(new WeChatShareListener());
    }

    /**
     * Registers WeChat on the controller's config, titled with the app name, and registers a start
     * listener. It runs each time position 1 is tapped.
     */
    static void setupWeixin(UMSocialService mController, Context context) {
        // 添加微信平台
        mController.getConfig().supportWXPlatform( context,"YOUR_WX_APP_ID", context.getString(R.string.str_about_gwvalue))
                .setWXTitle(context.getString(R.string.app_name));
        mController.getConfig().registerListener(new WeChatShareStartListener());
    }
}
