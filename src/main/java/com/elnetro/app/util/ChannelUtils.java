/*
 * Reads the build channel name from the application manifest's meta-data through the global
 * application context. The two setup and teardown hooks take a context but do nothing.
 */
package com.elnetro.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elnetro.app.ui.GlobalApp;

public class ChannelUtils {

    public static void setupChannel(Context activity) {

    }

    public static void teardownChannel(Context activity) {

    }

    /**
     * Looks up the UMENG_CHANNEL meta-data value. If the package lookup fails it returns the empty
     * string, and if the key is absent it returns null from the Bundle.
     */
    public static String getUmengChannel(){
        String channel = "";
        try {
            ApplicationInfo appInfo = GlobalApp.appContext.getPackageManager()
                    .getApplicationInfo(GlobalApp.appContext.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
