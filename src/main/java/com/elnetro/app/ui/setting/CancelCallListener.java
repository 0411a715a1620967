/*
 * Dismisses the about screen's hotline dialog, reached through the parent listener's activity,
 * without dialing anything.
 */
package com.elnetro.app.ui.setting;

import android.view.View;

class CancelCallListener implements View.OnClickListener {
    final CallHotlineListener parentListener;

    CancelCallListener(CallHotlineListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        parentListener.activity.dialog.dismiss();
    }
}
