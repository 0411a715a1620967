/*
 * Timer task for the verification-code countdown. Each run posts a CountdownRunnable to the
 * activity's UI thread, because the Timer thread must not touch views.
 */
package com.elnetro.app.ui.account;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final PhoneValidActivity activity;
    /**
     * The default is overwritten by the constructor's value.
     */
    int secondsLeft = 60;

    public CountdownTask(PhoneValidActivity activity, int second) {
        this.activity = activity;
        this.secondsLeft = second;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownRunnable(this));
    }
}
