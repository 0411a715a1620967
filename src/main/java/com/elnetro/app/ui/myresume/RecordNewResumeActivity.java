/*
 * Records one AMR audio resume through RecordPlaybackController, lets the user scrub and replay
 * it, then submits it with a phone number to UploadRecordService. Clicks post start and stop tasks
 * to the handler. RecordStateListener callbacks keep the recording flag and the buttons in step
 * with the controller. uiUpdater polls every 200 ms while recording or playing. Three broadcast
 * receivers are registered in onCreate and released in onDestroy, which also stops the controller.
 */
package com.elnetro.app.ui.myresume;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.service.UploadRecordService;
import com.elnetro.app.ui.myresume.recorder.RecordPlaybackController;
import com.elnetro.app.ui.myresume.recorder.RecordStateListener;
import com.elnetro.app.util.PhoneUtils;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.view.ToastUtil;

/**
 * 录音简历：录音、停止、拖动进度试听、重录，填写手机号后交给UploadRecordService上传
 */
public class RecordNewResumeActivity extends ResultRedirectActivity implements RecordStateListener {

	/**
	 * 没有当前录音文件时播放的音频，即最近一次录好的文件
	 */
	public static String audioSource;

	boolean recordStarted;
	boolean destroyed;
	boolean recording;
	/**
	 * 界面刷新次数，用户拖动进度条时清零；清零后的前几次刷新不改动进度条
	 */
	int idleCount;
	/**
	 * The last state from onStateChanged; this class treats 1 as recording and 2 as playing.
	 */
	int recordState;
	String positionId;

	RecordPlaybackController recorder;

	TextView timeView;
	TextView tipView;
	private SeekBar seekBar;
	private Button recordButton;
	private Button playButton;
	private Button resetButton;
	private Button submitButton;
	private EditText phoneEdit;

	/**
	 * Created during construction on the UI thread, so posted tasks and the polling loop run there
	 * too.
	 */
	private final Handler handler = new Handler();
	private RecordStateReceiver stateReceiver;
	private UploadResultReceiver uploadReceiver;
	private RecordStopReceiver stopReceiver;

	private final Runnable uiUpdater = new Runnable() {
		@Override
		public void run() {
			refreshProgress();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_new_resume);
		callerName = getIntent().getStringExtra("to_Activity");
		positionId = getIntent().getStringExtra("PositionID");

		timeView = (TextView) findViewById(R.id.tv_record_time);
		tipView = (TextView) findViewById(R.id.tv_record_tip);
		seekBar = (SeekBar) findViewById(R.id.sb_record);
		recordButton = (Button) findViewById(R.id.btn_record);
		playButton = (Button) findViewById(R.id.btn_record_play);
		resetButton = (Button) findViewById(R.id.btn_record_reset);
		phoneEdit = (EditText) findViewById(R.id.txt_record_phone);
		submitButton = (Button) findViewById(R.id.btn_record_submit);

		// A range of 0 to 10000 gives playAt a fraction with four decimals; progress 2500 becomes
		// 0.25.
		seekBar.setMax(10000);
		seekBar.setOnSeekBarChangeListener(new RecordSeekBarListener(this));
		recordButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		recorder = new RecordPlaybackController(this);
		recorder.setListener(this);

		stateReceiver = new RecordStateReceiver(this);
		registerReceiver(stateReceiver, new IntentFilter("com.android.soundrecorder.broadcast"));
		uploadReceiver = new UploadResultReceiver(this);
		registerReceiver(uploadReceiver, new IntentFilter("upload_recorder"));
		// 存储卡拔出时停止录音
		stopReceiver = new RecordStopReceiver(this);
		IntentFilter ejectFilter = new IntentFilter(Intent.ACTION_MEDIA_EJECT);
		// ACTION_MEDIA_EJECT carries a file: URI, so the filter needs this scheme or the broadcast
		// never matches.
		ejectFilter.addDataScheme("file");
		registerReceiver(stopReceiver, ejectFilter);

		// Starts in the idle layout: record is enabled, and play, reset and the seek bar depend on
		// whether the controller already has a file.
		resetUi();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_record:
			if (recording) {
				// Posting defers the start or stop until after this click handler returns.
				handler.post(new StopRecordTask(this));
			} else {
				handler.post(new StartRecordTask(this));
			}
			break;
		case R.id.btn_record_play:
			// The same state-2 test as in refreshProgress and onStateChanged decides pause versus
			// play.
			if (recorder.getState() == 2) {
				pauseAudio();
			} else {
				playAudio();
			}
			break;
		case R.id.btn_record_reset:
			new AlertDialog.Builder(this).setMessage("确定要重新录音吗？")
					.setPositiveButton("确定", new ResetRecordListener(this))
					.setNegativeButton("取消", null).show();
			break;
		case R.id.btn_record_submit:
			submit();
			break;
		default:
			break;
		}
	}

	void startRecord() {
		// Without a mounted card the tap is ignored with no flag or UI change.
		if (!PhoneUtils.isSdCardMounted()) {
			return;
		}
		recordStarted = true;
		// 先停止试听，开始录音失败时onError会清除recording
		recorder.stopAll();
		recording = true;
		recorder.startRecording(MediaRecorder.OutputFormat.AMR_NB, "record_resume", ".amr", false, -1);
		timeView.setVisibility(View.VISIBLE);
		tipView.setVisibility(View.VISIBLE);
		updateRecordUi(recording);
		// Starts the polling loop; refreshProgress keeps reposting itself while recording is true.
		handler.post(uiUpdater);
	}

	void stopRecord() {
		recording = false;
		recorder.stopRecording();
		// audioSource is static, so the last stopped file's path outlives this activity.
		if (recorder.getFile() != null) {
			audioSource = recorder.getFile().getAbsolutePath();
		}
		updateRecordUi(false);
	}

	void exitActivity() {
		recorder.stopAll();
		finish();
	}

	void pauseAudio() {
		recorder.pausePlayback();
	}

	void stopAudio() {
		recorder.stopPlayback();
	}

	void playAudio() {
		// Example: the bar at 5000 starts playback halfway, as playAt(0.5).
		recorder.playAt(seekBar.getProgress() / 10000f);
		handler.post(uiUpdater);
	}

	/**
	 * @param progress 录音长度的比例，0到1
	 */
	void updateTimerView(float progress) {
		// Example: progress 0.5 with getSampleLength 90 gives formatTime(45), shown as 00:45.
		timeView.setText(formatTime((int) (progress * recorder.getSampleLength())));
	}

	void resetUi() {
		recording = false;
		recordStarted = false;
		seekBar.setProgress(0);
		timeView.setText(formatTime(0));
		updateRecordUi(false);
	}

	void updateRecordUi(boolean isRecording) {
		// hasRecord needs both a file and a positive length, and is always false while recording.
		boolean hasRecord = !isRecording && recorder.getFile() != null && recorder.getSampleLength() > 0;
		recordButton.setText(isRecording ? "停止录音" : "开始录音");
		// Record stays enabled while recording, so it can stop, and when nothing is recorded; it
		// is disabled once a recording exists.
		recordButton.setEnabled(isRecording || !hasRecord);
		playButton.setEnabled(hasRecord);
		resetButton.setEnabled(hasRecord);
		seekBar.setEnabled(hasRecord);
		tipView.setText(isRecording ? "正在录音..." : hasRecord ? "录音完成，可试听、重录或提交" : "点击开始录音");
	}

	private void refreshProgress() {
		int state = recorder.getState();
		if (recording) {
			timeView.setText(formatTime(recorder.getElapsedSeconds()));
		} else if (state == 2) {
			// Example: after a drag clears idleCount, ticks 1 and 2 leave the bar alone and tick
			// 3, about 400 ms later, moves it back to the playback position.
			idleCount++;
			if (idleCount > 2) {
				seekBar.setProgress((int) (recorder.getPlaybackProgress() * 10000));
				timeView.setText(formatTime(recorder.getElapsedSeconds()));
			}
		}
		// Removing before reposting keeps at most one pending uiUpdater, even when startRecord and
		// playAudio have both posted it.
		handler.removeCallbacks(uiUpdater);
		if (recording || state == 2) {
			handler.postDelayed(uiUpdater, 200);
		}
	}

	private static String formatTime(int seconds) {
		// Example: 125 seconds formats as 02:05; minutes are not capped at 59.
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	private void submit() {
		String phone = phoneEdit.getText().toString().trim();
		// Checked before the phone number, so a missing recording is reported first.
		if (recorder.getFile() == null || recorder.getSampleLength() <= 0) {
			ToastUtil.show("请先录音");
			return;
		}
		// On an invalid number, submit returns here without a toast of its own.
		if (!ValidateUtils.validateMobileNumber(phone)) {
			return;
		}
		// Stops recording and playback before the file path goes to the upload service.
		recorder.stopAll();
		Intent intent = new Intent(this, UploadRecordService.class);
		intent.putExtra("PositionID", positionId);
		intent.putExtra("phone_num", phone);
		intent.putExtra("file_path", recorder.getFile().getAbsolutePath());
		startService(intent);
	}

	@Override
	public void onStateChanged(int state) {
		recordState = state;
		// 录音服务自行停止（如来电）时也回到非录音状态
		recording = state == 1;
		// The label follows the same state-2 test that onClick uses to choose between pausing and
		// playing.
		playButton.setText(state == 2 ? "暂停" : "试听");
		updateRecordUi(recording);
	}

	@Override
	public void onError(int error) {
		recording = false;
		updateRecordUi(false);
		// Codes 3 and 1 get their own texts; every other code gets the generic failure message.
		String message = error == 3 ? "通话中无法录音" : error == 1 ? "无法访问存储卡，请检查后重试" : "录音失败，请检查录音设置";
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("设置", new SettingsDialogListener(this))
				.setNegativeButton("取消", new ResetStateDialogListener(this)).show();
	}

	@Override
	public void onBackPressed() {
		// 正在录音或已有录音时先确认
		if (recording || recorder.getFile() != null) {
			new AlertDialog.Builder(this).setMessage("退出将放弃本次录音，确定退出吗？")
					.setPositiveButton("确定", new ConfirmDialogListener(this))
					.setNegativeButton("取消", null).show();
		} else {
			exitActivity();
		}
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Removes the pending poll so that no refresh runs after teardown.
		handler.removeCallbacks(uiUpdater);
		// Each receiver registered in onCreate is unregistered here exactly once.
		unregisterReceiver(stateReceiver);
		unregisterReceiver(uploadReceiver);
		unregisterReceiver(stopReceiver);
		recorder.stopAll();
		super.onDestroy();
	}
}
