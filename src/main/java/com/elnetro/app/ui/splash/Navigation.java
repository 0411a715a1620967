/*
 * A splash screen that waits splashDelay milliseconds, then lets NavigationRunnable open
 * GuideActivity or MainActivity and finish this activity. Meanwhile it sends a launcher shortcut
 * broadcast once, guarded by the hasShortcut flag in the app's default preferences. preferences
 * must be assigned in onCreate before createShortcut reads it.
 */
package com.elnetro.app.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.MainActivity;

public class Navigation extends BaseActivity {
    /**
     * The delay in milliseconds before the runnable picks the next screen; 2000 gives a two-second
     * splash.
     */
    int splashDelay = 2000;
    int count = 0;
    SharedPreferences preferences;

    final void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();// 关闭自己
    }

    final void startGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        this.finish();// 关闭自己
    }

    private void createShortcut() {
        // The flag is written and committed before the broadcast, so the shortcut is requested at
        // most once while the saved preferences last, even if the broadcast has no effect.
        boolean hasShortcut = preferences.getBoolean("hasShortcut", false);
        if (!hasShortcut) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("hasShortcut", true);
            editor.commit();
            Intent icIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            icIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getResources().getString(R.string.app_name));
            Parcelable icon = Intent.ShortcutIconResource.fromContext(Navigation.this, R.drawable.ic_launcher);
            icIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            icIntent.putExtra("duplicate", false);// 设置是否可以重复创建快捷方式
            /**
             * 设置快捷方式所对应的Intent，启动本页面
             */
            Intent myIntent = new Intent(Intent.ACTION_MAIN);
            // The shortcut's intent relaunches this activity as a launcher entry, so tapping it
            // goes through the splash flow again.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            myIntent.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
            myIntent.setClass(this, Navigation.class);
            System.out.println("createIcon");
            icIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);// 启动Intent
            sendBroadcast(icIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation);
        preferences = GlobalApp.getDefaultPrefs(this);
        Handler handler = new Handler();
        // The runnable is posted before createShortcut runs, but it fires only after onCreate
        // returns and the delay has passed.
        handler.postDelayed(new NavigationRunnable(this), splashDelay);
        createShortcut();
    }
}
