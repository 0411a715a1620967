package com.elnetro.app.ui.myresume;

class RecordTimerTask implements Runnable {

	final RecorderService recorderService;

	RecordTimerTask(RecorderService recorderservice) {
    recorderService = recorderservice;
	}

	@Override
	public void run() {
		// Rechecked because a posted run can arrive after recording or the timer has stopped.
		if (RecorderService.recorder != null && recorderService.timerRunning) {
			recorderService.onTimerTick();
		}
	}    
}
