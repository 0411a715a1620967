/*
 * Process-wide login state. Credentials live in the pin preferences, with the password encrypted
 * by CryptoUtils. The username and the UserInfo_Result are cached in static fields and loaded
 * lazily from preferences or UserInfoStore.
 */
package com.elnetro.app.util;

import android.text.TextUtils;

import com.elnetro.app.ui.account.bean.UserInfo_Result;
import com.elnetro.app.ui.account.store.UserInfoStore;

public class UserSession {
    private static String tag = UserSession.class.getSimpleName();
    /**
     * Clears the cached username so the next getUsername re-reads it from preferences.
     */
    public static void setUserInfo(UserInfo_Result userInfo) {
        UserSession.userInfo = userInfo;
        UserSession.username = null;
    }

    private static UserInfo_Result userInfo;
    private static String username;

    /**
     * An empty password encrypts to null, which makes isLoggedIn false afterwards. commit writes
     * synchronously.
     */
    public static void savePassword(String password){
        PinPreferences.getPinPreferences().edit().putString("penc",
                CryptoUtils.encrypt(password)).commit();
    }

    /**
     * Also refreshes the cached username as a side effect. Both the stored username and the
     * password must be non-empty.
     */
    public static boolean isLoggedIn() {
        UserSession.username = PinPreferences.getPinPreferences().getString("u", null);
        String pwd = PinPreferences.getPinPreferences().getString("penc", null);
        if(TextUtils.isEmpty(UserSession.username) || TextUtils.isEmpty(pwd)){
            return false;
        }
        return true;
    }

    public static String getUsername() {
        if(TextUtils.isEmpty(username)){
            username = PinPreferences.getPinPreferences().getString("u", "");
        }
        return username;
    }
    /**
     * Any decryption failure, including nothing stored, yields null because the one-argument
     * decrypt catches exceptions.
     */
    public static String getPassword() {
        return CryptoUtils.decrypt(PinPreferences.getPinPreferences().getString("penc", null));
    }


    /**
     * A null load is not cached, so the next call tries UserInfoStore again.
     */
    public static UserInfo_Result getUserInfo() {
        if (userInfo == null) {
            userInfo = UserInfoStore.loadUserInfo();
            if (userInfo != null) {
                Logger.warn("wx", "获取新的UserInfo==============" + userInfo.UserID);
            }
        }
        return userInfo;
    }
}
