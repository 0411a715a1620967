/*
 * Shake-to-locate screen. onResume clears locationReady and registers ShakeListener on the
 * accelerometer, and onPause unregisters it. A strong shake vibrates, plays a sound and posts
 * message 10 to handler, whose SensorHandler then calls startLocating. LocationReceiver writes
 * each fix into location and opens SensorResultActivity for the first fix after a resume.
 * onDestroy stops the location client and releases the vibrator and the sound pool.
 */
package com.elnetro.app.ui.findjob;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elnetro.android12580.R;
import com.elnetro.app.ui.ClickableBase;
import com.elnetro.app.util.Logger;

/**
 * 摇一摇定位界面
 */
public class SensorActivity extends ClickableBase {

	Vibrator vibrator;
	/**
	 * Cleared in onResume and set by LocationReceiver once it has opened the results screen.
	 */
	boolean locationReady;
	/**
	 * Index 0 holds longitude and index 1 latitude, written by LocationReceiver.
	 */
	double[] location= new double[2];
	private SensorManager sensorManager;
	private LocationClient locationClient;
	private BDLocationListener locationListener;

	private void prepare() {
	}

	private void readIntent() {
		getIntent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 实例化sensorManager
		setContentView(R.layout.sensor_activity);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// 实例化vibrator
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		readIntent();
		prepare();
		super.onCreate(savedInstanceState);
	}

	protected void onDestroy() {
		try {
			// locationClient stays null until the first shake, so this can throw; the empty catch
			// lets teardown go on.
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		} catch (Exception e) {
		}
		super.onDestroy();
		if (vibrator != null) {
			vibrator.cancel();
		}
		if (soundPool != null) {
			soundPool.release();
		}
	}

	@Override
	protected void onPause() {
		// 程序暂停时SensorManager取消注册
		super.onPause();
		Logger.info("wx", "sensorManager==onPause=========" + sensorManager);
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	@Override
	protected void onResume() {
		// 当activity获得焦点时，SensorManager注册监听器
		super.onResume();
		// Cleared so the first fix after returning to this screen opens the results again.
		locationReady = false;
		Logger.info("wx", "sensorManager==onResume=========" + sensorManager);
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	// 开始定位
	final void startLocating() {
		// Each call replaces locationClient and locationListener with new ones.
		locationListener = new LocationReceiver(this);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Repeats fixes every 5000 ms; the locationReady flag keeps those repeats from opening
		// more result screens.
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
		if (locationClient != null && locationClient.isStarted())
			locationClient.requestLocation();
		else
			Log.d("LocSDK3", "locClient is null or not started");
	}

	/**
	 * Builds the single-stream SoundPool and loads the clip on the first call; loading is
	 * asynchronous, so that call plays the clip once it has loaded, and later calls play it at once.
	 */
	public void playSound() {
		if (soundPool == null) {
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
			soundPool.setOnLoadCompleteListener(new SoundLoadedListener());
			soundId = soundPool.load(this, R.raw.smzy_201322221124860, 1);
		} else {
			soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
		}
	}

	private SoundPool soundPool;
	private int soundId;

	/**
	 * Messages posted here by ShakeListener run startLocating through SensorHandler.
	 */
	Handler handler = new SensorHandler(this);

    /**
     * Registered on resume and unregistered on pause.
     */
    private SensorEventListener sensorListener = new ShakeListener(this);
}
