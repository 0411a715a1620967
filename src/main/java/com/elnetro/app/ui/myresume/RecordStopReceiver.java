/*
 * Broadcast receiver that ends recording on the record screen: it clears the recording flag, stops
 * the screen's recorder and switches the recording UI to its idle state.
 */
package com.elnetro.app.ui.myresume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecordStopReceiver extends BroadcastReceiver {
	final RecordNewResumeActivity recordActivity;

	RecordStopReceiver(RecordNewResumeActivity recordActivity) {
		this.recordActivity = recordActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		recordActivity.recording = false;
		recordActivity.recorder.stopAll();
		recordActivity.updateRecordUi(false);
	}
}
