package com.elnetro.app.ui.myresume;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener {

	final RecorderService recorderService;

	CallStateListener(RecorderService recorderservice) {
		super();
		recorderService = recorderservice;
	}

	@Override
	public void onCallStateChanged(int i, String s) {
		// Any state other than 0 (CALL_STATE_IDLE), ringing or off-hook, stops the recording.
		if (i != 0) {
			recorderService.stopRecording();
		}
	}
}
