/*
 * Timer step posted by the recording service. It ticks only while a recorder exists and the timer
 * flag is set, so a stale post after stopping does nothing.
 */
package com.elnetro.app.ui.myresume;

class RecordTimerTask implements Runnable {

	final RecorderService recorderService;

	RecordTimerTask(RecorderService recorderService) {
    this.recorderService = recorderService;
	}

	@Override
	public void run() {
		if (RecorderService.recorder != null && recorderService.timerRunning) {
			recorderService.onTimerTick();
		}
	}    
}
