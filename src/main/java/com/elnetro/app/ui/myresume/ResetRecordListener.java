/*
 * Dialog click listener that discards the current recording: it resets the recorder, hides the
 * time and tip views, and then lets the activity rebuild its UI through resetUi.
 */
package com.elnetro.app.ui.myresume;

import android.content.DialogInterface;
import android.view.View;

/**
 * reset record listner
 */
class ResetRecordListener implements DialogInterface.OnClickListener {
    final RecordNewResumeActivity activity;

    ResetRecordListener(RecordNewResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.activity.recorder.reset();
        this.activity.timeView.setVisibility(View.GONE);
        this.activity.tipView.setVisibility(View.GONE);
        this.activity.resetUi();
    }
}
