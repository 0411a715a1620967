/*
 * Opens the private preferences file named pin through the global application context. UserSession
 * keeps the username under "u" and the encrypted password under "penc" there.
 */
package com.elnetro.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnetro.app.ui.GlobalApp;

public class PinPreferences {
    private static String tag = PinPreferences.class.getSimpleName();
    public static SharedPreferences getPinPreferences(){
        return GlobalApp.appContext.getSharedPreferences("pin", Context.MODE_PRIVATE);
    }
}
