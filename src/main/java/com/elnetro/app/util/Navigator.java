/*
 * Static helpers that start the app's screens: login, registration, the browser and map
 * navigation. They also pick the toast shown after a resume action. Several helpers check
 * UserSession.isLoggedIn, which reads the stored username and encrypted password, to choose
 * between returning a result and sending the user to register.
 */
package com.elnetro.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.account.RegisterActivity;
import com.elnetro.app.ui.findjob.MapNavigationActivity;
import com.elnetro.app.ui.myresume.MyResumeFragmentActivity;
import com.elnetro.app.ui.myresume.ScanResumeActivity;
import com.elnetro.app.ui.myresume.bean.QueryResume_Result_Resume;
import com.elnetro.app.view.ToastUtil;

public class Navigator {

    /**
     * The NewUserID and register_phone_num extras go to Login under request code 313.
     * returnResumeOrRegister uses the same code for RegisterActivity, so the code alone does not
     * tell which screen answered.
     */
    public static void startLoginForResult(Activity activity, String newUserID, String phone){
        Intent intent = new Intent();
        intent.setClass(activity, Login.class);
        intent.putExtra("NewUserID", newUserID);
        intent.putExtra("register_phone_num", phone);
        activity.startActivityForResult(intent, 313);
    }

    /**
     * A null context does nothing.
     */
    public static void startLogin(Context activity){
        if(activity != null){
            Intent intent = new Intent(activity, Login.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 已登录时返回简历，否则跳转注册
    * @param activity
    * @param myResume 待发送的数据
    * @param newUserId newUserId
    * @param phone 手机号
     */
    public static void returnResumeOrRegister(Context activity, QueryResume_Result_Resume myResume, String newUserId, String phone){
        // When logged in, an Activity caller returns the resume as the my_resume extra with
        // RESULT_OK and finishes. A caller that is not an Activity gets nothing in this branch.
        if(UserSession.isLoggedIn()){
            if(activity instanceof Activity){
                Activity a = (Activity)activity;
                Intent i = new Intent();
                i.putExtra("my_resume", myResume);
                a.setResult(Activity.RESULT_OK,i);
                a.finish();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, RegisterActivity.class);
            intent.putExtra("NewUserID", newUserId);
            intent.putExtra("register_phone_num", phone);
            // Only an Activity can receive a result. Any other context starts registration in a
            // new task and gets no result back.
            if(activity instanceof Activity){
                Activity a = (Activity)activity;
                a.startActivityForResult(intent, 313);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Hands the parsed URL to whatever app handles ACTION_VIEW for it.
     */
    public static void openBrowser(Context activity, String url){
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(it);
    }


    public static void openMapNavigation(Context context, String Longitude, String Latitude, String certainName, String certainRegion) {
        // A coordinate counts as missing when it is null, empty or "0". Example: Longitude "119.3"
        // with Latitude "0" shows the notice instead of opening the map. The checks with equals
        // are null-safe, so non-short-circuit | cannot throw.
        if((Longitude == null )|("".equals(Longitude))| "0".equals(Longitude)  |  (Latitude == null )| "".equals(Latitude) |"0".equals(Latitude)) {
            ToastUtil.showNotice(certainName + "暂无经纬度信息。");
        } else {
            Intent intent = new Intent(context, MapNavigationActivity.class);
            intent.putExtra("Longitude", Longitude);
            intent.putExtra("Latitude", Latitude);
            intent.putExtra("MapDescription", certainName);
            context.startActivity(intent);
        }
    }

    /**
     * 发送简历成功之后标识的提示
     */
    public static void showResumeToast(String callerName){
        // The message depends on the caller's simple class name and the login state.
        // ScanResumeActivity ignores login state, and any unrecognised caller gets the plain
        // add-success message.
        if(MyResumeFragmentActivity.class.getSimpleName().equals(callerName)){
            if(UserSession.isLoggedIn())
                ToastUtil.show(R.string.toast_send_resume_success);
            else ToastUtil.show(R.string.toast_send_resume_success_register);
        } else if(MainActivity.class.getSimpleName().equals(callerName)){
            if(UserSession.isLoggedIn())
                ToastUtil.show(R.string.toast_add_resume_success);
            else ToastUtil.show(R.string.toast_add_resume_success_register);
        } else if(ScanResumeActivity.class.getSimpleName().equals(callerName)){
            ToastUtil.show(R.string.toast_update_resume_success);
        } else {
            ToastUtil.show(R.string.toast_add_resume_success);
        }
    }
}
