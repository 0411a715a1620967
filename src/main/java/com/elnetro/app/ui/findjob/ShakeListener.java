/*
 * Watches accelerometer readings and treats any strong reading as a shake that triggers vibration,
 * a sound and a location request on SensorActivity.
 */
package com.elnetro.app.ui.findjob;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

import com.elnetro.app.util.Logger;

class ShakeListener implements SensorEventListener {
	
	final SensorActivity activity;
	
	ShakeListener(SensorActivity activity) {
		this.activity = activity;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		// 从 x、y、z 轴的正向加速度，包含重力
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		Logger.verbose("Sensor", "x轴方向的重力加速度" + x + "；y轴方向的重力加速度" + y + "；z轴方向的重力加速度" + z);
		// Gravity alone is about 9.8, so a still phone stays below 19; a reading such as x = -20.5
		// triggers. Every reading over the limit triggers again.
		int medumValue = 19;
		if (Math.abs(x) > medumValue || Math.abs(y) > medumValue
				|| Math.abs(z) > medumValue) {
			activity.vibrator.vibrate(200);
			activity.playSound();
			Message msg = new Message();
			msg.what = 10;
			// SensorHandler runs startLocating for message 10.
			activity.handler.sendMessage(msg);
		}
	}

}
