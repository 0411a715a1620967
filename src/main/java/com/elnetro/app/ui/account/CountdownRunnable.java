/*
 * One countdown tick, run on the UI thread. It decrements the task's seconds and either shows the
 * remaining count on the disabled get-code button or, at zero, re-enables the button, sets the
 * send-again text and cancels the timer task.
 */
package com.elnetro.app.ui.account;

import com.elnetro.android12580.R;

class CountdownRunnable implements Runnable {
    private final CountdownTask task;

    CountdownRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The decrement comes first, so a task started at 60 shows 59 on its first tick.
        task.secondsLeft--;
        // Using <= also stops a task started at 0 or at a negative count on its first tick.
        if (task.secondsLeft <= 0) {
            task.activity.getCodeButton.setEnabled(true);
            task.activity.getCodeButton.setText(R.string.btn_sendAgain2);
            task.cancel();
        } else {
            task.activity.getCodeButton.setEnabled(false);
            task.activity.getCodeButton.setText(String.format(task.activity.getString(R.string.btn_sendAgain), task.secondsLeft));
        }
    }
}
