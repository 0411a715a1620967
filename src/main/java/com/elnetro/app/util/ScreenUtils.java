/*
 * Caches screen size in static fields and sizes windows as fractions of the display. It also
 * forces the soft keyboard to show and then hide for an edit field.
 */
package com.elnetro.app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ScreenUtils {
    /**
     * Shared cache. Both fields start at 0 and are always refreshed together.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Public and mutable. DialogUtils multiplies the screen width by this ratio for every dialog
     * it builds.
     */
    public static float widthRatio = 0.85f;
    public static int getScreenWidth(Context context) {
        // The display is re-read only while the cached width is under 200 and the context is an
        // Activity. Before any Activity call, other contexts get 0.
        if (screenWidth < 200 && context instanceof Activity) {
            Display display = (((Activity)context).getWindowManager()).getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        // Same refresh rule, with a height threshold of 400.
        if (screenHeight < 400 && context instanceof Activity) {
            Display display = (((Activity)context).getWindowManager()).getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        return screenHeight;
    }

    /**
     * 根据手机的分辨率设置窗体大小和位置
     */
    public static Window setWindowSize(Activity activity, float widthRadio, float heightRadio ) {
        Window dialogWindow = activity.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        d.getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取窗口当前的参数值
        // 调整高度和宽度
        if (heightRadio > 0f) {
            p.height = (int) (dm.heightPixels * heightRadio); // 高度按屏幕比例设置
        }
        if (widthRadio > 0f) {
            p.width = (int) (dm.widthPixels * widthRadio); // 宽度按屏幕比例设置
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
        return dialogWindow;
    }


    /**
     * A null field does nothing. Otherwise a forced show is issued, then a hide for the field's
     * window.
     */
    public static void toggleSoftInput(final Activity act, final EditText edittext) {
        if (edittext != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        }
    }
}
