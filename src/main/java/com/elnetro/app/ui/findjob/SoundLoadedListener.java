/*
 * Plays each sample as soon as it loads: full volume on both channels, priority 1, no loop, normal
 * rate, whatever the status value.
 */
package com.elnetro.app.ui.findjob;

import android.media.SoundPool;

/**
 * Plays the shake clip once SensorActivity's SoundPool has loaded it.
 */
class SoundLoadedListener implements SoundPool.OnLoadCompleteListener {

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
	}

}
