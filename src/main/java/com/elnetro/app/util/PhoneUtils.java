/*
 * Device helpers: placing a call, checking external storage with a toast when it is absent, and
 * reading the version code and device ID through GlobalApp's context. A failed lookup gives 0 or
 * null.
 */
package com.elnetro.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.view.ToastUtil;

public class PhoneUtils {
	public static void callPhone(Context context, String phoneNum) {
		Uri uri = Uri.parse("tel:" + phoneNum);
		// ACTION_CALL dials at once with no confirm screen and needs the CALL_PHONE permission.
		Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
		context.startActivity(callIntent);
	}

	public static boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		// CameraUtils depends on this toast to tell the user why no camera opened.
		ToastUtil.showToast("请插入储存卡!");
		return false;
	}

    public static int getVersionCode() {
        int version ;
        try {
            version = GlobalApp.appContext.getPackageManager().getPackageInfo(GlobalApp.appContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // 0 means the version code could not be read.
            version = 0;
            e.printStackTrace();
        }
        return version;
    }

	public static String getDeviceId(){
		String phoneId = null;
		try {
			phoneId = ((TelephonyManager) GlobalApp.appContext
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the lookup throws.
		return phoneId;
	}
}
