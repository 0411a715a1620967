package com.elnetro.app.ui.myresume;

import com.elnetro.app.util.FileUtils;

class PhotoUploadThread extends Thread {

	final EditResumeActivity editActivity;

	 PhotoUploadThread(EditResumeActivity editresumeactivity) {
		super();
		editActivity = editresumeactivity;
	}

	@Override
	public void run() {		
		// headFile and PhotoUrl are read when the thread runs, not when it is created.
		FileUtils.copyFileToCache(editActivity, editActivity.headFile, editActivity.resume.PhotoUrl);
	}
}
