/*
 * Background thread that loads the multi-value option lists from FindJobCache and stores them in
 * the edit screen's resumeOptions field.
 */
package com.elnetro.app.ui.myresume;

import com.elnetro.app.ui.findjob.cache.FindJobCache;

class EditResumeLoadThread extends Thread {

	final EditResumeActivity editActivity;

	EditResumeLoadThread(EditResumeActivity editActivity) {
		super();
		this.editActivity = editActivity;
	}

	@Override
	public void run() {
		editActivity.resumeOptions = FindJobCache.loadMultiValue();
	}
}
