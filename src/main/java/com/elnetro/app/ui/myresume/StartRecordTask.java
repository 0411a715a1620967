/*
 * Delayed step that starts recording on the record screen unless that screen has already been
 * destroyed.
 */
package com.elnetro.app.ui.myresume;

class StartRecordTask implements Runnable {
  final RecordNewResumeActivity recordActivity;

  StartRecordTask(RecordNewResumeActivity recordActivity) {
      this.recordActivity = recordActivity;
  }

  @Override
  public void run() {
      if (!recordActivity.destroyed)
          recordActivity.startRecord();
  }
}
