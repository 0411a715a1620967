/*
 * Broadcast receiver that forwards recording status to the activity's recorder. An is_recording
 * extra becomes setState(1) or setState(0); otherwise an error_code extra is passed to
 * notifyError.
 */
package com.elnetro.app.ui.myresume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver for record state broadcasts.
 *
 */
class RecordStateReceiver extends BroadcastReceiver {
    final RecordNewResumeActivity activity;

    RecordStateReceiver(RecordNewResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // is_recording is checked first, so an intent carrying both extras never reports its
        // error, and intents with neither extra are ignored.
        if (intent.hasExtra("is_recording")) {
            boolean isRecording = intent.getBooleanExtra(
                    "is_recording", false);
            this.activity.recorder.setState(isRecording ? 1 : 0);
        } else if (intent.hasExtra("error_code")) {
            int errorCode = intent.getIntExtra("error_code", 0);
            this.activity.recorder.notifyError(errorCode);
        }
    }

}
