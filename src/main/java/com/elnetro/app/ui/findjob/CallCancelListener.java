/*
 * Dismisses the activity's shared commonDialog when the call prompt's cancel button is pressed,
 * reaching the activity through the CallConfirmListener that opened it.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

class CallCancelListener implements View.OnClickListener {
    final CallConfirmListener callConfirmListener;

    CallCancelListener(CallConfirmListener callConfirmListener) {
        this.callConfirmListener = callConfirmListener;
    }

    @Override
    public void onClick(View view) {
        callConfirmListener.activity.commonDialog.dismiss();
    }
}
