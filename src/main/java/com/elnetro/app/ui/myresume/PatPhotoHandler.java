/*
 * Handler on the creating thread's looper that shows the screen's head bitmap in its head image on
 * any message; a null bitmap leaves the image unchanged.
 */
package com.elnetro.app.ui.myresume;

import android.os.Handler;
import android.os.Message;

class PatPhotoHandler extends Handler {
    final PatResumeActivity patActivity;

    PatPhotoHandler(PatResumeActivity patActivity) {
        this.patActivity = patActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (patActivity.headBitmap != null) patActivity.headImage.setImageBitmap(patActivity.headBitmap);
    }
}
