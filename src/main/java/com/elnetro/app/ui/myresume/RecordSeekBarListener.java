/*
 * Seek bar listener that turns a user drag into audio cues and timer updates on the recording
 * activity. Each drag begins with onStartTrackingTouch, which pauses playback and arms a reset.
 * onProgressChanged then tracks the drag direction in steps of 500 progress units.
 * onStopTrackingTouch calls playAt with the released position as a fraction.
 */
package com.elnetro.app.ui.myresume;

import android.widget.SeekBar;

/**
 * On seek bar change listener.
 */
class RecordSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final RecordNewResumeActivity activity;

    /**
     * True while the drag counts as moving forward. It flips only after progress moves 500 or more
     * units away from lastProgress, so small jitter does not toggle it.
     */
    private boolean rising;

    private final int seekThreshold;
    private int lastProgress;
    private boolean seeking;

    RecordSeekBarListener(RecordNewResumeActivity activity) {
        this.activity = activity;
        this.rising = true;
        this.seekThreshold = 500;
        this.lastProgress = 0;
        this.seeking = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        if (fromUser) {
            // seeking is false on the first user event after each touch starts, so the direction
            // and the reference point are reset there.
            if (!this.seeking) {
                this.rising = true;
                this.activity.pauseAudio();
                this.seeking = true;
                this.lastProgress = progress;
            }
            if (progress >= (this.lastProgress + this.seekThreshold)) {
                if (!this.rising) {
                    this.rising = true;
                    this.activity.stopAudio();
                    this.activity.pauseAudio();
                }
                this.lastProgress = progress;
            } else if (progress < (this.lastProgress - this.seekThreshold)) {
                if (this.rising) {
                    this.rising = false;
                    this.activity.stopAudio();
                    this.activity.playAudio();
                }
                this.lastProgress = progress;
            }
            // Progress is divided by 10000 to give a fraction, so 2500 gives 0.25;
            // onStopTrackingTouch uses the same scale. Resetting idleCount counts the drag as
            // activity.
            this.activity.updateTimerView(progress / 10000f);
            this.activity.idleCount = 0;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.recorder.pausePlayback();
        this.seeking = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.stopAudio();
        this.activity.recorder.playAt(seekBar.getProgress() / 10000f);
    }

}
