/*
 * Delayed step that stops recording on the record screen; it is skipped once the screen is
 * destroyed, so a late post does nothing.
 */
package com.elnetro.app.ui.myresume;

class StopRecordTask implements Runnable {
    final RecordNewResumeActivity recordActivity;

    StopRecordTask(RecordNewResumeActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void run() {
        if (!recordActivity.destroyed)
            recordActivity.stopRecord();
    }
}
