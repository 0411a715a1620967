/*
 * Background thread that copies the camera's temp image over the resident-ID image file, choosing
 * that file lazily when the screen has none yet.
 */
package com.elnetro.app.ui.myresume;

import com.elnetro.app.util.CameraUtils;
import com.elnetro.app.util.FileUtils;

import java.io.File;

class PhotoCopyThread extends Thread {
	final PatResumeActivity patActivity;

	PhotoCopyThread(PatResumeActivity patActivity) {
		this.patActivity = patActivity;
	}

	@Override
	public void run() {
		if (patActivity.photoFile == null)
			patActivity.photoFile = CameraUtils.getResidentIdImageFile();
		// If the temp file is absent, nothing is copied and any existing photo stays; otherwise
		// the old file is deleted first so that the copy replaces it.
		File file = CameraUtils.getTempImageFile();
		if (file != null && file.exists()) {
			if (patActivity.photoFile.exists())
				patActivity.photoFile.delete();
			FileUtils.copyFile(file, patActivity.photoFile);
		}
	}
}
