/*
 * Dialog click listener that closes the recording screen: whichever button it is attached to, a
 * click calls the activity's exitActivity.
 */
package com.elnetro.app.ui.myresume;

import android.content.DialogInterface;

/**
 * confirm dialog listener
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final RecordNewResumeActivity activity;

    ConfirmDialogListener(RecordNewResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.exitActivity();
    }

}
