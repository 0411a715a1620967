/*
 * Robolectric tests that drive the resume screens end to end and check what the fake server
 * stored. Clicks on the record screen queue RecorderService commands, which the helpers run by
 * hand, writing each take into the record file. Playback and seeking are measured against a shadow
 * media player, and the upload service runs from the intent the submit click queued. Activities
 * are built from the intents their callers started, and results are handed back with
 * receiveResult, so each test follows the order in which the real screens call each other. The
 * recorderService field carries one service instance across all the commands of a test.
 */
package com.elnetro.app.ui.myresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;
import com.elnetro.app.service.UploadRecordService;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.findjob.PositionInfoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The voice resume, recorded through RecorderService and uploaded by UploadRecordService, and the resume asked for by an application. */
public class RecordResumeTest extends AppTestBase {

	/**
	 * Built on the first command and reused, so stop reaches the same instance that started
	 * recording; JUnit makes a new test object per test, so each test begins with null.
	 */
	private ServiceController<RecorderService> recorderService;

	@Before
	public void mountStorage() {
		// Runs before every test so any check of the external storage state sees it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static void idle() {
		// Runs every task already posted to the main looper without moving the clock; delayed
		// tasks stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next service the app started of the given class, the others it started passed over. */
	private static Intent startedService(Class<?> type) {
		// getNextStartedService consumes the queue, so intents of other services ahead of the
		// match are dropped for good; an empty queue ends in the AssertionError.
		for (Intent i; (i = shadowOf((Application) GlobalApp.appContext).getNextStartedService()) != null; ) {
			if (i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		throw new AssertionError(type.getSimpleName() + " not started");
	}

	/**
	 * Runs the recorder service's next command. MediaRecorder is a shadow that writes nothing, so
	 * a started take is written to the file the service records into, as the recorder would.
	 */
	private void recorderCommand(byte[] take) throws Exception {
		Intent command = startedService(RecorderService.class);
		if (recorderService == null) {
			recorderService = Robolectric.buildService(RecorderService.class, command).create();
		}
		recorderService.withIntent(command).startCommand(0, 1);
		if (take != null) {
			// Written after the command has run, so playback and upload read exactly these bytes;
			// a null take, as for a stop command, leaves the file untouched.
			FileOutputStream out = new FileOutputStream(RecorderService.getRecordPath());
			out.write(take);
			out.close();
		}
		idle();
	}

	/** One take: the record button starts the recorder service, the same button stops it. */
	private void recordTake(RecordNewResumeActivity record, String take) throws Exception {
		View button = record.findViewById(R.id.btn_record);
		assertTrue(button.isEnabled());
		button.performClick();
		idle();
		recorderCommand(take.getBytes(StandardCharsets.US_ASCII));
		// The stop label shows that the service's start reached the screen before the second
		// click.
		assertEquals("停止录音", ((TextView) button).getText().toString());
		button.performClick();
		idle();
		recorderCommand(null);
		// After the stop command the static state must report no recording, or the next take would
		// find the recorder busy.
		assertFalse(RecorderService.isRecording());
	}

	/** Types the phone, submits and runs the upload service the screen starts. */
	private static void upload(RecordNewResumeActivity record, String phone) {
		type(record, R.id.txt_record_phone, phone);
		record.findViewById(R.id.btn_record_submit).performClick();
		// The upload service is created from the intent the submit click queued and run once,
		// synchronously, through startCommand.
		Robolectric.buildService(UploadRecordService.class, startedService(UploadRecordService.class)).create().startCommand(0, 1);
	}

	private static void drag(SeekBar bar, float fraction) {
		// Touch x at the given fraction of the track between the paddings; 0.5 lands on the
		// middle, which the first test reads back as progress 5000.
		float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// Down, move and up share one timestamp and point, so the bar treats them as a press
			// and release at x.
			bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
		}
	}

	private static byte[] storedVoice(JsonObject resume) {
		String url = resume.get("VoiceUrl").getAsString();
		// The stored file is found by the last path segment of VoiceUrl.
		return server.store().file(url.substring(url.lastIndexOf('/') + 1));
	}

	@Test
	public void recordPlayBackReRecordAndUploadThenLogInToKeepIt() throws Exception {
		MainActivity main = (MainActivity) start(null, null);
		main.menuFragment.getView().findViewById(R.id.tb_myresume).performClick();
		idle();
		page(main).getView().findViewById(R.id.layoutRecord).performClick();
		RecordNewResumeActivity record = (RecordNewResumeActivity) nextForResult(main);
		SeekBar bar = (SeekBar) record.findViewById(R.id.sb_record);
		TextView time = (TextView) record.findViewById(R.id.tv_record_time);

		recordTake(record, "#!AMR\nfirst take");
		assertTrue(record.recorder.getSampleLength() > 0 && bar.isEnabled());
		// Gives the record file a 4000 ms duration in the shadow player, so progress has a known
		// scale.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RecorderService.getRecordPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
		record.findViewById(R.id.btn_record_play).performClick();
		// Moves the clock 1000 ms and runs the progress updates due in that time; 1000 of 4000 ms
		// is a quarter, so progress 2500 implies a bar max of 10000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("暂停", ((TextView) record.findViewById(R.id.btn_record_play)).getText().toString());
		assertEquals(2500, bar.getProgress());
		drag(bar, 0.5f);
		idle();
		// The middle of the track, 5000 of 10000, is 2000 ms of 4000, hence the 2 elapsed seconds
		// checked next.
		assertEquals(5000, bar.getProgress());
		assertEquals(2, record.recorder.getElapsedSeconds());
		// From 2000 ms, three more seconds pass the 4000 ms end, so the button returns to its play
		// label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("试听", ((TextView) record.findViewById(R.id.btn_record_play)).getText().toString());

		record.findViewById(R.id.btn_record_reset).performClick();
		// Confirming the reset dialog clears the take: time hidden and bar disabled until a new
		// recording.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.GONE, time.getVisibility());
		assertFalse(bar.isEnabled());
		recordTake(record, "#!AMR\nsecond take");
		upload(record, "13900000002");
		waitFor(() -> "简历创建成功，注册账号后可随时修改简历".equals(ShadowToast.getTextOfLatestToast()));

		IntentForResult loginStart = shadowOf(record).getNextStartedActivityForResult();
		// Request code and phone are joined so one assert checks both.
		assertEquals("313 13900000002", loginStart.requestCode + " " + loginStart.intent.getStringExtra("register_phone_num"));
		Login login = Robolectric.buildActivity(Login.class, loginStart.intent).setup().get();
		type(login, R.id.txtUserName, "zhangsan");
		type(login, R.id.txtPwd, "123456");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> login.isFinishing());
		// Login's result code goes back to the record screen, which finishes and starts its next
		// page with to_Activity 3.
		shadowOf(record).receiveResult(loginStart.intent, shadowOf(login).getResultCode(), null);
		assertTrue(record.isFinishing());
		assertEquals(3, shadowOf(record).getNextStartedActivity().getIntExtra("to_Activity", -1));
		JsonObject resume = server.store().userRecord("zhangsan").getAsJsonObject("Resume");
		assertEquals("张三 13900000002", resume.get("Name").getAsString() + " " + resume.get("Mobile").getAsString());
		// The stored voice is the second take, so resetting replaced the first file rather than
		// keeping it.
		assertTrue(Arrays.equals("#!AMR\nsecond take".getBytes(StandardCharsets.US_ASCII), storedVoice(resume)));
	}

	@Test
	public void applyingWithoutAResumeOpensTheResumePageAndItsVoiceResumeAppliesThere() throws Exception {
		logIn("lisi", "654321");
		// lisi has no resume, so applying on this position is answered with the no-resume toast.
		PositionInfoActivity position = openPosition(start("福州", "2101"), R.id.rl_fw_xuanshang);
		position.findViewById(R.id.btnwyyp).performClick();
		// 列表打开本页时也记下一条启动，所以等的是服务器的回答
		waitFor(() -> "您还没有简历，请先填写简历".equals(ShadowToast.getTextOfLatestToast()));

		IntentForResult resumeStart = shadowOf(position).getNextStartedActivityForResult();
		// 系统交给新页面的是意图的副本，页面会改动它
		FragmentActivity host = Robolectric.buildActivity(MyResumeFragmentActivity.class, new Intent(resumeStart.intent)).setup().get();
		View page = host.getSupportFragmentManager().findFragmentById(R.id.content).getView();
		// When opened from an application the resume page hides layoutCall12580Parent.
		assertEquals(View.GONE, page.findViewById(R.id.layoutCall12580Parent).getVisibility());
		page.findViewById(R.id.layoutRecord).performClick();
		IntentForResult recordStart = shadowOf(host).getNextStartedActivityForResult();
		// The record screen gets the intent the resume page started, so it carries the position to
		// apply to.
		RecordNewResumeActivity record = Robolectric.buildActivity(RecordNewResumeActivity.class, recordStart.intent).setup().get();
		recordTake(record, "#!AMR\nlisi");
		upload(record, "13500000005");
		waitFor(() -> record.isFinishing());
		assertEquals("简历投递成功", ShadowToast.getTextOfLatestToast());
		JsonElement applied = server.store().applications().get(0);
		// UserName and PositionID are joined so one assert checks the application the upload made.
		assertEquals("lisi P1001", applied.getAsJsonObject().get("UserName").getAsString() + " "
				+ applied.getAsJsonObject().get("PositionID").getAsString());

		// Results travel back down the chain: record screen to resume page, then resume page to
		// position page.
		shadowOf(host).receiveResult(recordStart.intent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
		assertTrue(host.isFinishing());
		shadowOf(position).receiveResult(resumeStart.intent, shadowOf(host).getResultCode(), null);
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("简历投递成功，"));
		// The position page's second success toast adds no second application record.
		assertEquals(1, server.store().applications().size());
	}

	@Test
	public void loggingInOnTheResumePageOfAPositionWithAResumeKeepsThePage() {
		PositionInfoActivity position = openPosition(start("福州", "2101"), R.id.rl_fw_gaoxin);
		position.findViewById(R.id.btnwyyp).performClick();
		// The dialog's combutton2 opens the resume page instead of applying.
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.combutton2).performClick();
		FragmentActivity host = (FragmentActivity) nextForResult(position);
		View page = host.getSupportFragmentManager().findFragmentById(R.id.content).getView();
		assertEquals(View.VISIBLE, page.findViewById(R.id.btnTitleRight).getVisibility());
		page.findViewById(R.id.btnTitleRight).performClick();
		IntentForResult loginStart = shadowOf(host).getNextStartedActivityForResult();
		Login login = Robolectric.buildActivity(Login.class, loginStart.intent).setup().get();
		type(login, R.id.txtUserName, "zhangsan");
		type(login, R.id.txtPwd, "123456");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> login.isFinishing());
		// RESULT_OK is passed directly, as the login screen would report on success.
		shadowOf(host).receiveResult(loginStart.intent, Activity.RESULT_OK, null);
		assertEquals(View.GONE, page.findViewById(R.id.btnTitleRight).getVisibility());
		// 请求串行执行：排在简历查询之后的任务跑完，查询的结果也已交回
		AtomicBoolean queried = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> queried.set(true));
		waitFor(() -> queried.get());
		// After the query the resume fragment stays in place and the host is not finished, so
		// logging in kept the page.
		assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MyResumeActivity);
		assertFalse(host.isFinishing());
	}

	@Test
	public void turningTheResumePageOfAPositionAsksForTheResumeOnceMore() {
		logIn("lisi", "654321");
		ActivityController<MyResumeFragmentActivity> host = Robolectric.buildActivity(MyResumeFragmentActivity.class,
				new Intent().putExtra("to_Activity", "PositionInfoActivity").putExtra("PositionID", "P1001")).setup();
		// The first query fails and shows this toast; its count is the baseline for the recreated
		// page.
		waitFor(() -> "简历获取异常,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
		int asked = ShadowToast.shownToastCount();
		host.recreate();
		AtomicBoolean queried = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> queried.set(true));
		waitFor(() -> queried.get());
		// Exactly one more toast shows that the recreated page queried once, not zero or twice.
		assertEquals(asked + 1, ShadowToast.shownToastCount());
		assertTrue(host.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof MyResumeActivity);
	}

	@Test
	public void aRecordingServiceThatTheSystemEndsLetsTheMicrophoneGo() throws Exception {
		RecordNewResumeActivity record = Robolectric.buildActivity(RecordNewResumeActivity.class, new Intent()).setup().get();
		record.findViewById(R.id.btn_record).performClick();
		idle();
		recorderCommand(null);
		// Read from the static field before destroy, so the instance can be checked after the
		// service ends.
		MediaRecorder mic = RecorderService.recorder;
		// Destroying the service without a stop command stands for the system ending it.
		recorderService.destroy();
		idle();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
		assertFalse(RecorderService.isRecording());
		// The button returns to its start label, so the screen learned the recording ended.
		assertEquals("开始录音", ((TextView) record.findViewById(R.id.btn_record)).getText().toString());
	}
}
