/*
 * Holds one user's settings (id, names, password, last login time, auto-login flag, skin) as
 * instance fields. It also keeps the selected city and city key as static fields, shared by the
 * whole process. getDefaultShare is a separate helper that returns the default SharedPreferences
 * for a context; nothing in this class reads or writes those preferences.
 */
package com.elnetro.app.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 系统设置
 */
public class SysSetting {
    private int id;
    private String name;
    private String username;
    private String password;
    private String lastlogindt;
    private boolean isautologin;
    private int skin;

    //当前用户选择的城市
    private static String city = "";
    /**
     * Static like city, so every instance and caller sees the same value; both start as empty
     * strings, never null.
     */
    private static String cityKey = "";
    /**
     * 无参构造
     */
    public SysSetting() {
        // lastlogindt is not set here, so it stays null, and isautologin stays false until a
        // setter is called.
        id = 0;
        name = "";
        username = "";
        password = "";
        skin = 0;
    }

    public boolean getisautologin() {
        return isautologin;
    }

    public void setisautologin(boolean isautologin) {
        this.isautologin = isautologin;
    }

    public String getlastlogindt() {
        return lastlogindt;
    }

    public void setlastlogindt(String lastlogindt) {
        this.lastlogindt = lastlogindt;
    }

    public int getskin() {
        return skin;
    }

    public void setskin(int skin) {
        this.skin = skin;
    }

    /**
     * Changes the city for the whole process, not just for this instance, because the field is
     * static.
     */
    public static void setCity(String city1) {
        city = city1;
    }

    public static String getCity() {
        return city;
    }

    public static void setCityKey(String cityKey) {
        SysSetting.cityKey = cityKey;
    }

    public static String getCityKey() {
        return cityKey;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getusername() {
        return username;
    }

    public void setusername(String username) {
        this.username = username;
    }

    public String getpassword() {
        return password;
    }

    public void setpassword(String password) {
        this.password = password;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the application-wide default preferences; it does not touch any field of this class.
     */
    public static SharedPreferences getDefaultShare(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
