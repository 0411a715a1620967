/*
 * Runs after the splash delay and picks the next screen from the isFirstIn flag in the first_pref
 * preferences. When the flag was never stored it defaults to true, which opens the guide. The flag
 * is only read here, never written.
 */
package com.elnetro.app.ui.splash;

import android.content.Context;
import android.content.SharedPreferences;

class NavigationRunnable implements Runnable {
	final Navigation navigation;

    NavigationRunnable(Navigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void run() {
        SharedPreferences preferences = navigation.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        boolean firstIn = preferences.getBoolean("isFirstIn", true);
        if (firstIn) {
            navigation.startGuide();    // 第一次, 显示引导动画
        } else {
            navigation.startMain(); // 不是第一次
        }
    }
}
