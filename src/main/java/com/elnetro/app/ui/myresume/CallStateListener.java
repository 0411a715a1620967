/*
 * Phone-state callback that stops the recording service whenever the call state is not idle, so
 * ringing or an active call ends any recording in progress.
 */
package com.elnetro.app.ui.myresume;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

	final RecorderService recorderService;

	CallStateListener(RecorderService recorderService) {
		super();
		this.recorderService = recorderService;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state != TelephonyManager.CALL_STATE_IDLE) {
			recorderService.stopRecording();
		}
	}
}
