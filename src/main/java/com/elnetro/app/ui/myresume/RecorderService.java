/*
 * Recording service driven by intents. Callers use requestStart and requestStop, which put an
 * action_type extra that onStartCommand dispatches on. Recorder state lives in static fields, so
 * the static getters work without binding. Starting builds and starts a MediaRecorder, acquires a
 * partial wake lock and broadcasts the new state; stopping releases the recorder, broadcasts again
 * and stops the service. Action 3 starts a 500 ms tick that asks the storage estimator for
 * remaining time and stops recording when none is left; a non-idle call state or low memory also
 * stops recording.
 */
package com.elnetro.app.ui.myresume;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.elnetro.app.ui.myresume.recorder.StorageEstimator;

import java.io.File;
import java.io.IOException;

public class RecorderService extends Service implements MediaRecorder.OnErrorListener {
	private final PhoneStateListener phoneStateListener = new CallStateListener(this);

	/**
	 * Shared with RecordTimerTask and the static getters; non-null means a recording is running.
	 */
	static MediaRecorder recorder = null;
	private StorageEstimator storageLimiter;
	private NotificationManager notificationManager;
	private Notification notification;
	private TelephonyManager telephonyManager;
	private PowerManager.WakeLock wakeLock;
	private KeyguardManager keyguardManager;
	private final Handler handler = new Handler();
	private Runnable timerRunnable = new RecordTimerTask(this);
	/**
	 * Set by action 3 and cleared by action 4 or a stop; ticks repost only while it is true.
	 */
	boolean timerRunning;
	/**
	 * recordStartTime and recordPath are written only on a successful start and keep their last
	 * values after a stop.
	 */
	private static long recordStartTime = 0;
	private static String recordPath = null;

	private void sendErrorBroadcast(int error) {
		Intent intent = new Intent("com.android.soundrecorder.broadcast");
		intent.putExtra("error_code", error);
		sendBroadcast(intent);
	}

	/**
	 * Does nothing when a recorder already exists, so a duplicate start request is ignored. A
	 * maxFileSize of -1 means no size target.
	 */
	private void startRecording(int outputfileformat, String path, boolean highQuality, long maxFileSize) {
		if (recorder == null) {
			storageLimiter.reset();
			if (maxFileSize != -1) {
				storageLimiter.setTarget(new File(path), maxFileSize);
			}
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 3GPP uses AAC at 44100 or 22050 Hz and gives the estimator 2560*64 = 163840. Other
			// formats use AMR wide or narrow band at 16000 or 8000 Hz and give 256*64 = 16384.
			if (outputfileformat == MediaRecorder.OutputFormat.THREE_GPP) {
				storageLimiter.setBitrate(2560 * 64);
				recorder.setAudioSamplingRate(highQuality ? 44100 : 22050);
				recorder.setOutputFormat(outputfileformat);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			} else {
				storageLimiter.setBitrate(256 * 64);
				recorder.setAudioSamplingRate(highQuality ? 16000 : 8000);
				recorder.setOutputFormat(outputfileformat);
				recorder.setAudioEncoder(highQuality ? MediaRecorder.AudioEncoder.AMR_WB : MediaRecorder.AudioEncoder.AMR_NB);
			}
			recorder.setOutputFile(path);
			recorder.setOnErrorListener(this);
			// A failure in either prepare or start broadcasts an error, then resets and releases
			// the recorder and sets it back to null, so isRecording stays false.
			try {
				recorder.prepare();
			} catch (IOException exception) {
				sendErrorBroadcast(2);
				recorder.reset();
				recorder.release();
				recorder = null;
				return;
			}
			// Handle RuntimeException
			try {
				recorder.start();
			} catch (RuntimeException exception) {
				AudioManager audioMan = (AudioManager) getSystemService(AUDIO_SERVICE);
				// Error code 3 is sent when the audio mode shows a call in progress, and 2
				// otherwise.
				if (audioMan.getMode() ==  AudioManager.MODE_IN_CALL) {
					sendErrorBroadcast(3);
				} else {
					sendErrorBroadcast(2);
				}
				recorder.reset();
				recorder.release();
				recorder = null;
				return;
			}
			recordPath = path;
			recordStartTime = System.currentTimeMillis();
			// Released in onDestroy, which the stopSelf in stopRecording leads to.
			wakeLock.acquire();
			// The tick stays off until an action 3 request arrives.
			timerRunning = false;
			sendStateBroadcast();
		}
	}

	/**
	 * Goes through startService, so it also creates the service if none is running; stopRecording
	 * then calls stopSelf either way.
	 */
	public static void requestStop(Context context) {
		Intent intent = new Intent(context, RecorderService.class);
		intent.putExtra("action_type", 2);
		context.startService(intent);
	}

	public static void requestStart(Context context,
			int outputfileformat, String path, boolean highQuality, long maxFileSize) {
		Intent intent = new Intent(context, RecorderService.class);
		intent.putExtra("action_type", 1);
		intent.putExtra("format", outputfileformat);
		intent.putExtra("path", path);
		intent.putExtra("high_quality", highQuality);
		intent.putExtra("max_file_size", maxFileSize);
		context.startService(intent);
	}    

	public static boolean isRecording() {
		return (recorder != null);        
	}

	public static String getRecordPath() {
		return recordPath;
	}

	public static long getRecordStartTime() {
		return recordStartTime;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Static state can outlive an earlier instance in the same process, so it is cleared here.
		recorder = null;
		notification = null;
		storageLimiter = new StorageEstimator();
		timerRunning = false;
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Call-state changes reach CallStateListener for the service's whole life; onDestroy
		// unregisters it.
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SoundRecorder");
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
	}

	@Override
	public void onDestroy() {
		// A recording still running when the system destroys the service is stopped and its
		// recorder released, so the microphone is not kept held.
		stopRecording();
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}

	// Called when MediaRecorder encounters an error
	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		sendErrorBroadcast(2);
		stopRecording();
	}

	@Override
	public void onLowMemory() {
		stopRecording();
		super.onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart delivers a null intent
		Bundle bundle = intent != null ? intent.getExtras() : null;
		// An intent without action_type, including the null intent of a sticky restart, falls
		// through with no action taken.
		if (bundle == null || !bundle.containsKey("action_type")) {
			return super.onStartCommand(intent, flags, startId);
		}
		int action = bundle.getInt("action_type", 0);
		switch (action) {
		case 1: {
			startRecording(bundle.getInt("format"),
					bundle.getString("path"),
					bundle.getBoolean("high_quality"),
					bundle.getLong("max_file_size"));
			break;
		}
		case 2: {
			stopRecording();
			break;
		}
		// Action 3 starts ticking only during a recording. Action 4 pauses the tick by clearing
		// the flag, so the next RecordTimerTask run does nothing.
		case 3: {
			if (recorder != null) {
				timerRunning = true;
				handler.post(timerRunnable);
			}
			break;
		}
		case 4: {
			timerRunning = false;
			break;
		}
		default: {
			break;
		}
		}
		return START_STICKY;
	}

	/**
	 * Clears the timer flag first so that no further tick reposts. A RuntimeException from stop is
	 * ignored, so the recorder is still released and nulled. stopSelf runs even without a
	 * recorder; when onDestroy calls back in here, recorder is already null.
	 */
	final void stopRecording() {
		if (recorder != null) {
			timerRunning = false;
			try {
				recorder.stop();
			} catch (RuntimeException exception) {
			}
			recorder.release();
			recorder = null;
			sendStateBroadcast();
		}
		stopSelf();
	}

	private void sendStateBroadcast() {
		Intent intent = new Intent("com.android.soundrecorder.broadcast");
		// Reports whether a recorder exists at send time: true after a start and false after a
		// stop.
		intent.putExtra("is_recording", (recorder != null));
		sendBroadcast(intent);
	}

	/**
	 * Example: an estimate of 1200 s is under 30*60 = 1800, so getStatus is called and the next
	 * tick is posted 500 ms later. An estimate of 0 stops recording and posts nothing.
	 */
	final void onTimerTick() {
		long estimatedRemainingRecordingTime = storageLimiter.estimateRemainingSeconds();
		if (estimatedRemainingRecordingTime <= 0) {
			stopRecording();
		} else {
			if (estimatedRemainingRecordingTime <= 30 * 60) {
				storageLimiter.getStatus();
			}
			if (recorder != null && timerRunning) {
				handler.postDelayed(timerRunnable, 500);
			}
		}
	}
}
