/*
 * Turns update progress broadcasts into screen changes. A value of 100 closes the screen unless
 * the update is forced. A value of -1 shows a failure toast and either closes the screen or, when
 * forced, returns it to the alert state so the download can be started again. Any other value
 * moves the bar and the text.
 */
package com.elnetro.app.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnetro.app.view.ToastUtil;

class UpdateProgressReceiver extends BroadcastReceiver {
    final UpdateAlertActivity activity;

    UpdateProgressReceiver(UpdateAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent receiverIntent) {
        // A broadcast without the extra reads as 0 and is shown as 0 progress.
        int progress = receiverIntent.getIntExtra("progress", 0);
        if (progress == 100) {
            if (!activity.versionInfo.isForce())
                activity.finish();
        } else if (progress == -1) {
            if (!activity.versionInfo.isForce()) {
                activity.finish();
            } else {
                activity.setDownloading(false);
            }
            ToastUtil.showToast("下载失败。");
        } else {
            activity.progressBar.setProgress(progress);
            activity.progressText.setText(String.format(
                    activity.progressFormat, progress));
        }
    }
}
