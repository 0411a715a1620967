/*
 * One-shot thread that pairs an EditResumeActivity with an Intent. Nothing is saved until start()
 * is called, and a Thread can be started only once.
 */
package com.elnetro.app.ui.myresume;

import android.content.Intent;

class CroppedPhotoSaveThread extends Thread {
	final EditResumeActivity editActivity;
	private final Intent intent;

	CroppedPhotoSaveThread(EditResumeActivity editActivity, Intent intent) {
		super();
		this.editActivity = editActivity;
		this.intent = intent;
	}

	@Override
	public void run() {
		// Runs saveCroppedBitmap off the calling thread with the intent captured at construction.
		editActivity.saveCroppedBitmap(intent);
	}
}
