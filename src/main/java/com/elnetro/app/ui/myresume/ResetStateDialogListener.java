/*
 * Dialog button handler that resets the record screen's recordState to 0 whichever button was
 * pressed.
 */
package com.elnetro.app.ui.myresume;

import android.content.DialogInterface;

class ResetStateDialogListener implements android.content.DialogInterface.OnClickListener {
    final RecordNewResumeActivity recordActivity;

    ResetStateDialogListener(RecordNewResumeActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        recordActivity.recordState = 0;
    }
}
