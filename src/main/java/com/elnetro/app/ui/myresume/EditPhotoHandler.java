/*
 * Handler on the creating thread's looper that shows the edit screen's head bitmap in its head
 * image on any message; the message content is ignored, and a null bitmap leaves the image
 * unchanged.
 */
package com.elnetro.app.ui.myresume;

import android.os.Handler;
import android.os.Message;

class EditPhotoHandler extends Handler {

	final EditResumeActivity editActivity;

	EditPhotoHandler(EditResumeActivity editActivity) {
		super();
		this.editActivity = editActivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (editActivity.headBitmap != null) {
			editActivity.headImage.setImageBitmap(editActivity.headBitmap);
		}
	}
}
