/*
 * Background thread that copies the activity's headFile into the cache through
 * FileUtils.copyFileToCache, passing the resume's PhotoUrl as the third argument.
 */
package com.elnetro.app.ui.myresume;

import com.elnetro.app.util.FileUtils;

class PhotoCacheThread extends Thread {

	final EditResumeActivity editActivity;

	PhotoCacheThread(EditResumeActivity editActivity) {
		super();
		this.editActivity = editActivity;
	}

	@Override
	public void run() {		
		// headFile and PhotoUrl are read when the thread runs, not when it is created.
		FileUtils.copyFileToCache(editActivity, editActivity.headFile, editActivity.resume.PhotoUrl);
	}
}
