/*
 * Dismisses the dialog it was built with on any click; ShareUtils uses it for the share dialog's
 * cancel area.
 */
package com.elnetro.app.util;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
