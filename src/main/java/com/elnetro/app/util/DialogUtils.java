/*
 * Builds and shows a one-button message dialog from the commondialog2 layout and myDialogTheme.
 * Each overload fills in the title, content and button text, attaches a click handler, and sizes
 * the window. The width is the screen width times ScreenUtils.widthRatio and the height wraps the
 * content. The dialog is shown before it is returned, so callers get a visible dialog they can
 * dismiss later.
 */
package com.elnetro.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elnetro.android12580.R;

public class DialogUtils {

    /**
     * Title and button text are string resource ids here. The button always dismisses the dialog
     * through DismissClickListener.
     */
    public static Dialog showCommonDialog(Context context, int title, int buttonText, String content) {
        final Dialog dlg = new Dialog(context, R.style.myDialogTheme);
        dlg.setContentView(R.layout.commondialog2);
        ((TextView) dlg.findViewById(R.id.tvtitle)).setText(title);
        ((TextView) dlg.findViewById(R.id.tvcontent)).setText(content);
        Button button = (Button) dlg.findViewById(R.id.combutton2);
        button.setText(buttonText);
        button.setOnClickListener(new DismissClickListener(dlg));
        Window window = dlg.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: with a 1080-pixel-wide screen and the 0.85 ratio, the dialog is 918 pixels
        // wide. Changing ScreenUtils.widthRatio affects every later dialog.
        int screenWidth = CameraUtils.getDefaultDisplay(context).getWidth();
        attributes.width = (int)(screenWidth * ScreenUtils.widthRatio);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dlg.show();
        return dlg;
    }

    /**
     * Takes plain strings and the caller's listener. The button does not dismiss the dialog unless
     * that listener does so using the returned Dialog.
     */
    public static Dialog showCommonDialog(Context context, String title, String buttonText, String content, View.OnClickListener listener) {
        final Dialog dlg = new Dialog(context, R.style.myDialogTheme);
        dlg.setContentView(R.layout.commondialog2);
        ((TextView) dlg.findViewById(R.id.tvtitle)).setText(title);
        ((TextView) dlg.findViewById(R.id.tvcontent)).setText(content);
        Button button = (Button) dlg.findViewById(R.id.combutton2);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        Window window = dlg.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int screenWidth = CameraUtils.getDefaultDisplay(context).getWidth();
        attributes.width = (int)(screenWidth * ScreenUtils.widthRatio);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dlg.show();
        return dlg;
    }
}
