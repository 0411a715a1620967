/*
 * Runs startLocating on message 10 posted by ShakeListener; other message codes are ignored.
 */
package com.elnetro.app.ui.findjob;

import android.os.Handler;
import android.os.Message;

class SensorHandler extends Handler {

	final SensorActivity activity;
	
	SensorHandler(SensorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			activity.startLocating();
			break;
		}
	}

}
