/*
 * Dismisses the dialog passed in; SettingActivity uses it as the cancel button of its logout
 * confirmation, leaving the session untouched.
 */
package com.elnetro.app.ui.setting;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    final SettingActivity activity;

    DismissDialogListener(SettingActivity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
