/*
 * Closes the shared call dialog without dialing when its cancel button is pressed. It reaches the
 * dialog through the listener that configured it.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

class CallDialogCancelListener implements View.OnClickListener {
    final CallDialogClickListener callDialogListener;

    CallDialogCancelListener(CallDialogClickListener callDialogClickListener) {
        this.callDialogListener = callDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        this.callDialogListener.activity.commonDialog.dismiss();
    }
}
