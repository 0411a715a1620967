package com.elnetro.app.ui.myresume;

import android.content.Intent;

class IntentHandlingThread extends Thread {
	final EditResumeActivity editActivity;
	private final Intent intent;

	IntentHandlingThread(EditResumeActivity editresumeactivity, Intent intent1) {
		super();
		editActivity = editresumeactivity;
		intent = intent1;
	}

	@Override
	public void run() {
		// Runs saveCroppedBitmap off the calling thread with the intent captured at construction.
		editActivity.saveCroppedBitmap(intent);
	}
}
