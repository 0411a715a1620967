/*
 * Closes UpdatePasswordActivity when clicked; that activity attaches it to its back image, so
 * nothing entered is sent.
 */
package com.elnetro.app.ui.setting;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    FinishActivityListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
