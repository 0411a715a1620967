/*
 * Runnable for a deferred start of recording; when it runs it calls startRecord only if the
 * activity's recordStarted flag is still false, so this path cannot start a second recording.
 */
package com.elnetro.app.ui.myresume;

/**
 * a runnable that start record
 */
class RecordDelayedStart implements Runnable {
    final RecordNewResumeActivity activity;

    RecordDelayedStart(RecordNewResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.recordStarted) {
            activity.startRecord();
        }
    }

}
