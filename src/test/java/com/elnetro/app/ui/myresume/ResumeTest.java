/*
 * Drives the resume screens reached from the main activity's side menu through Robolectric,
 * checking them against the test server's stored records. Each test logs in or stays logged out,
 * opens my resume with openMyResume, then steps through the activities by hand. A request started
 * for a result is taken from the shadow activity, the next screen is built from its intent, and
 * that screen's answer goes back through receiveResult. The camera is played by takePhoto, which
 * writes a one-colour PNG to the file the capture intent named, and the crop by sending a bitmap
 * of another colour. Copy threads are awaited with finished, and centre-pixel colours then show
 * which picture reached the screen and the server.
 */
package com.elnetro.app.ui.myresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.RegisterActivity;
import com.elnetro.app.ui.findjob.FindWorkActivity;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.util.CameraUtils;
import com.elnetro.app.view.WheelView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

/** My resume from the side menu: view, edit, photo resume, hotline, and the checks they rest on. */
@Config(shadows = ResumeTest.MediaScan.class)
public class ResumeTest extends AppTestBase {

	/** The media scan a camera intent to a file asks for (the app targets API 22): the file itself, where the camera writes. */
	@Implements(MediaStore.class)
	public static class MediaScan extends ShadowMediaStore {
		/**
		 * Answers the scan with a file URI for the same file, so the capture's output path is the
		 * plain path that takePhoto later opens with FileOutputStream.
		 */
		@Implementation
		protected static Uri scanFile(ContentResolver resolver, File file) {
			return Uri.fromFile(file);
		}
	}

	/**
	 * Each test starts with mounted storage, because the photo entry refuses to open the camera
	 * without it, as the last test shows; that test unmounts it and mounts it again itself.
	 */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Opens the main activity, then empties its queue of started-for-result requests: each
	 * getNextStartedActivityForResult call pops one, so the empty loop body ends once the queue is
	 * empty. Later reads of that queue then see only the requests the test's own taps caused.
	 */
	private MainActivity startMain() {
		MainActivity main = main();
		// 启动时的跳转也记在待答结果里，先清掉
		while (shadowOf(main).getNextStartedActivityForResult() != null) {
		}
		return main;
	}

	/** Taps the side menu's my resume and returns the page it shows once its request is answered. */
	private static Fragment openMyResume(MainActivity main, Class<?> page) {
		// The page that appears depends on the server's answer: in these tests, a user whose
		// record holds a resume gets ScanResumeActivity, and a user without one, or no login, gets
		// MyResumeActivity.
		main.menuFragment.getView().findViewById(R.id.tb_myresume).performClick();
		// Polls until the current page has the expected class, because it is swapped in only after
		// the asynchronous request is answered; a test expecting the wrong page times out here.
		waitFor(() -> page.isInstance(page(main)));
		return page(main);
	}

	private static String text(View root, int id) {
		// Throws if the id is missing from root or its view is not a TextView, so a layout change
		// fails the test at this point.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts of the given views, joined by "|". */
	private static String textsOf(View root, int... ids) {
		StringBuilder out = new StringBuilder();
		for (int id : ids) {
			// A bar goes in only once the buffer holds text, so two ids give "a|b" with no leading
			// bar. An empty text still gets its bar, which is how the photo resume test expects
			// "13700000003||泉州" when the gender is blank.
			out.append(out.length() > 0 ? "|" : "").append(text(root, id));
		}
		return out.toString();
	}

	/** The server's values under the given keys, joined by "|". */
	private static String values(JsonObject o, String... keys) {
		StringBuilder out = new StringBuilder();
		for (String k : keys) {
			// Gson returns null for a key that is absent, so a missing key fails here with a
			// NullPointerException, not in the comparison.
			out.append(out.length() > 0 ? "|" : "").append(o.get(k).getAsString());
		}
		return out.toString();
	}

	/** Picks the item with the given text in the choice dialog that the anchor opens. */
	private static void pick(Activity activity, int anchorId, String itemText) {
		// The tap opens the choice dialog; the newest dialog is taken to be that one, and its list
		// items are ItemTextValueDto entries matched on Text.
		activity.findViewById(anchorId).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (itemText.equals(((ItemTextValueDto) list.getAdapter().getItem(i)).Text)) {
				// Clicks with a null view and passes i as both position and id, which drives the
				// list's item click listener as a real tap would.
				list.performItemClick(null, i, i);
				return;
			}
		}
		// Fails at once when the text is not offered, instead of going on with the field left as
		// it was.
		throw new AssertionError(itemText + " not offered");
	}

	/** Whether no thread of the given class (the app's file copies) is still running. */
	private static boolean finished(Class<? extends Thread> type) {
		// Runs through every live thread the JVM reports. It answers false while any instance of
		// the type is alive, so waitFor(() -> finished(X.class)) holds the test until the app's
		// copy is done.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (type.isInstance(t)) {
				return false;
			}
		}
		return true;
	}

	/** Plays the camera for the capture the activity asked for: a picture of one colour in the file it named. */
	private static IntentForResult takePhoto(Activity from, int color) throws IOException {
		// Pops the next requested result, which must be the image capture, and writes the picture
		// to the path in EXTRA_OUTPUT. It does not deliver the result; callers send it with
		// receiveResult and choose OK or cancelled.
		IntentForResult camera = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream out = new FileOutputStream(output.getPath());
		// The 240x280 size is what the photo resume test expects to see scaled down to 137x160.
		picture(240, 280, color).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return camera;
	}

	private static Bitmap picture(int width, int height, int color) {
		// eraseColor fills every pixel, so the centre pixel that shows and storedColor read is
		// exactly the given colour.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	private static Bitmap shown(ImageView view) {
		// instanceof is false for a null drawable, so an empty view also yields null.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	/**
	 * Whether the image view shows a picture of (about) the given colour. Robolectric draws no
	 * pixels into a bitmap scaled by a matrix, so the pictures are sized to load without one.
	 */
	private static boolean shows(ImageView view, int color) {
		Bitmap b = shown(view);
		if (b == null) {
			return false;
		}
		// Compares only the centre pixel, summing the red, green and blue differences and ignoring
		// alpha. For example, pure red against (250, 5, 0) gives 5 + 5 + 0 = 10, which is under 30
		// and counts as red.
		int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		return Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
				+ Math.abs(Color.blue(p) - Color.blue(color)) < 30;
	}

	private static int storedColor(JsonObject resume) {
		// The stored file name is whatever follows the last '/' of PhotoUrl, so "a/b/x.png" looks
		// up "x.png"; without a '/', lastIndexOf gives -1 and the whole URL is used.
		String url = resume.get("PhotoUrl").getAsString();
		byte[] file = server.store().file(url.substring(url.lastIndexOf('/') + 1));
		Bitmap b = BitmapFactory.decodeByteArray(file, 0, file.length);
		// Returns the full ARGB value, so an assertEquals against Color.RED needs an exact opaque
		// red pixel.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	@Test
	public void viewShowsTheStoredResumeAndFoldsItsSections() {
		logIn("zhangsan", "123456");
		View scan = openMyResume(startMain(), ScanResumeActivity.class).getView();

		JsonObject stored = server.store().userRecord("zhangsan").getAsJsonObject("Resume");
		assertEquals(values(stored, "Name", "Mobile", "BirthDay"), textsOf(scan, R.id.txtUserName, R.id.txt_Mobile, R.id.txt_Birther));
		// Gender "1" is expected to show as 男 and any other value as 女.
		assertEquals("1".equals(stored.get("Gender").getAsString()) ? "男" : "女", text(scan, R.id.txt_Sex));

		View basic = scan.findViewById(R.id.ll_basic_child);
		// Section headers toggle their child: the first tap on the basic header hides its child,
		// the second shows it again, and the job child starts visible so a single tap hides it.
		scan.findViewById(R.id.ll_basic).performClick();
		assertEquals(View.GONE, basic.getVisibility());
		scan.findViewById(R.id.ll_basic).performClick();
		assertEquals(View.VISIBLE, basic.getVisibility());
		scan.findViewById(R.id.ll_job).performClick();
		assertEquals(View.GONE, scan.findViewById(R.id.ll_job_child).getVisibility());
	}

	@Test
	public void editSavesTheFieldsAndACroppedCameraPhotoAndTheViewShowsThem() throws Exception {
		logIn("zhangsan", "123456");
		MainActivity main = startMain();
		Fragment scan = openMyResume(main, ScanResumeActivity.class);
		scan.getView().findViewById(R.id.img_edit).performClick();
		// The scan page starts the edit screen through the main activity, so the request sits in
		// main's queue, and the edit activity is built from that same intent.
		IntentForResult editStart = shadowOf(main).getNextStartedActivityForResult();
		EditResumeActivity edit = Robolectric.buildActivity(EditResumeActivity.class, editStart.intent).setup().get();
		// Waits for resumeOptions to be loaded before any field is touched.
		waitFor(() -> edit.resumeOptions != null);

		type(edit, R.id.txtUserName, "李四");
		// Choosing this button is what makes the stored Gender come out as 2 below.
		edit.findViewById(R.id.img_SexNvBtn).performClick();
		edit.findViewById(R.id.txtBirthDay).performClick();
		// The year wheel's index counts from 1950, so 1992 - 1950 = 42 selects 1992, and month
		// index 2 selects month 3. The day wheel is left where the dialog opened it, which the
		// assertion expects to be 15, giving 1992-3-15.
		Dialog date = ShadowDialog.getLatestDialog();
		((WheelView) date.findViewById(R.id.passw_1)).setCurrentItem(1992 - 1950);
		((WheelView) date.findViewById(R.id.passw_2)).setCurrentItem(2);
		date.findViewById(R.id.datedialog_enter_btn).performClick();
		pick(edit, R.id.txt_edu, "大专");
		pick(edit, R.id.txt_WorkYear, "3-5年");
		pick(edit, R.id.txt_Area, "厦门");
		pick(edit, R.id.txt_Fun, "技工");
		pick(edit, R.id.txt_Salary, "5000-8000元");

		pick(edit, R.id.img_ResumeHead, "拍照上传");
		IntentForResult camera = takePhoto(edit, Color.BLUE);
		// The OK result carries no data because the camera wrote to a file; the screen then asks
		// to crop that same file's URI, which the next lines check.
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
		// The crop returns a red 120x140 bitmap under "data", a different colour from the blue
		// camera shot, so the red pixels found later prove that the cropped picture was saved and
		// uploaded.
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture(120, 140, Color.RED)));
		// headFile is read only after the save thread has ended, since the thread is what leaves
		// it pointing at the head image file.
		waitFor(() -> finished(CroppedPhotoSaveThread.class));
		assertEquals(CameraUtils.getHeadImageFile(), edit.headFile);

		edit.findViewById(R.id.btnSaveResume).performClick();
		waitFor(() -> edit.isFinishing());
		assertEquals("简历修改成功", ShadowToast.getTextOfLatestToast());
		JsonObject stored = server.store().userRecord("zhangsan").getAsJsonObject("Resume");
		// The stored codes are compared in the order the keys are listed here, against what the
		// server recorded for each picked text.
		assertEquals("李四|2|1992-3-15|53|63|2103|102|33", values(stored, "Name", "Gender", "BirthDay", "EducationCode",
				"WorkYearCode", "ExWorkPlaceCode", "ExJobCode", "ExSalaryCode"));
		assertEquals(Color.RED, storedColor(stored));

		// Passes the edit screen's own result code and intent back to main for the original
		// request, which is what makes the scan page show the new values.
		shadowOf(main).receiveResult(editStart.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		View view = scan.getView();
		assertEquals("李四|女|1992-3-15|大专|3-5年|厦门|技工|5000-8000元", textsOf(view, R.id.txtUserNameOth, R.id.txt_Sex,
				R.id.txt_Birther, R.id.txt_Edu, R.id.txt_WorkeYearOth, R.id.txt_Area, R.id.txt_FunOth, R.id.txt_Salary));
		// The head image loads asynchronously, so the test polls until the centre pixel reads red.
		waitFor(() -> shows((ImageView) view.findViewById(R.id.img_ResumeHead), Color.RED));
	}

	@Test
	public void birthdayDialogOffersAndKeepsTheThirtyFirstOfALongMonth() {
		logIn("zhangsan", "123456");
		MainActivity main = startMain();
		openMyResume(main, ScanResumeActivity.class).getView().findViewById(R.id.img_edit).performClick();
		EditResumeActivity edit = Robolectric.buildActivity(EditResumeActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		waitFor(() -> edit.resumeOptions != null);
		TextView birthday = (TextView) edit.findViewById(R.id.txtBirthDay);
		// Sets the text directly, so the dialog opens on a January date.
		birthday.setText("1990-1-15"); // as a resume with a birthday in January loads it
		birthday.performClick();
		Dialog date = ShadowDialog.getLatestDialog();
		((WheelView) date.findViewById(R.id.passw_3)).setCurrentItem(30);
		date.findViewById(R.id.datedialog_enter_btn).performClick();
		assertEquals("1990-1-31", birthday.getText().toString());
		// reopened on the 31st, it starts there
		birthday.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.datedialog_enter_btn).performClick();
		assertEquals("1990-1-31", birthday.getText().toString());
	}

	@Test
	public void photoResumeUploadsThePictureAndReturnsToTheCaller() throws Exception {
		logIn("lisi", "654321");
		MainActivity main = startMain();
		Fragment page = openMyResume(main, MyResumeActivity.class);
		// This entry starts the camera from the main activity, so takePhoto reads main's queue.
		page.getView().findViewById(R.id.layoutIdentityCard).performClick();
		shadowOf(main).receiveResult(takePhoto(main, Color.GREEN).intent, Activity.RESULT_OK, null);
		// Once the capture succeeds, main starts the photo resume screen for a result; the request
		// is kept so its answer can be returned at the end.
		IntentForResult patStart = shadowOf(main).getNextStartedActivityForResult();
		PatResumeActivity pat = Robolectric.buildActivity(PatResumeActivity.class, patStart.intent).setup().get();
		// Waits for both the option lists (multipeValue) and the copy of the photo, because the
		// picks and the preview need both.
		waitFor(() -> pat.multipeValue != null && finished(PhotoCopyThread.class));
		// 240x280的照片缩放进240x160的框里显示
		waitFor(() -> shown(pat.headImage) != null && shown(pat.headImage).getWidth() == 137 && shown(pat.headImage).getHeight() == 160);

		type(pat, R.id.txtPhone, "13700000003");
		pick(pat, R.id.txt_Area, "泉州");
		pick(pat, R.id.txt_Fun, "餐饮");
		pick(pat, R.id.txt_Salary, "3000元以下");
		pat.findViewById(R.id.btn_sumbit).performClick();
		waitFor(() -> pat.isFinishing());
		assertEquals("简历创建成功", ShadowToast.getTextOfLatestToast());
		JsonObject stored = server.store().userRecord("lisi").getAsJsonObject("Resume");
		assertEquals("13700000003|2102|201|31", values(stored, "Mobile", "ExWorkPlaceCode", "ExJobCode", "ExSalaryCode"));
		// Checks only the green channel, so a stored picture whose pixel is not exactly
		// Color.GREEN still passes.
		assertTrue(Color.green(storedColor(stored)) > 200);

		// Returning the photo screen's result to main moves main to the find work page.
		shadowOf(main).receiveResult(patStart.intent, shadowOf(pat).getResultCode(), null);
		waitFor(() -> page(main) instanceof FindWorkActivity);

		// 照片简历没有性别：查看时性别留空
		View scan = openMyResume(main, ScanResumeActivity.class).getView();
		// The expected gender text is empty, hence the two bars.
		assertEquals("13700000003||泉州", textsOf(scan, R.id.txt_Mobile, R.id.txt_Sex, R.id.txt_Area));
		waitFor(() -> shows((ImageView) scan.findViewById(R.id.img_ResumeHead), Color.GREEN));
	}

	@Test
	public void photoResumeWhileLoggedOutLeadsToRegistrationWhichKeepsIt() throws Exception {
		MainActivity main = startMain();
		Fragment page = openMyResume(main, MyResumeActivity.class);
		page.getView().findViewById(R.id.layoutIdentityCard).performClick();
		shadowOf(main).receiveResult(takePhoto(main, Color.GREEN).intent, Activity.RESULT_OK, null);
		// With no login the flow is the same up to submitting; only the toast and the registration
		// step that follows differ.
		PatResumeActivity pat = (PatResumeActivity) nextForResult(main);
		waitFor(() -> finished(PhotoCopyThread.class));
		type(pat, R.id.txtPhone, "13600000004");
		pat.findViewById(R.id.btn_sumbit).performClick();
		waitFor(() -> "简历创建成功，注册账号后可随时修改简历".equals(ShadowToast.getTextOfLatestToast()));

		// After the create, the photo screen starts registration for a result. The request code
		// and the phone extra are checked before the register screen is built from that intent.
		IntentForResult registerStart = shadowOf(pat).getNextStartedActivityForResult();
		assertEquals(313, registerStart.requestCode);
		assertEquals("13600000004", registerStart.intent.getStringExtra("register_phone_num"));
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerStart.intent).setup().get();
		// The register screen fills its user name with the phone number passed in.
		assertEquals("13600000004", text(register.getWindow().getDecorView(), R.id.txtUserName));
		type(register, R.id.txtPwd, "abc123");
		type(register, R.id.txtRepeatPwd, "abc123");
		register.findViewById(R.id.btnRegister).performClick();
		waitFor(() -> register.isFinishing());
		JsonObject user = server.store().userRecord("13600000004");
		// NewUserID is read from the intent that started registration once registration has
		// finished.
		assertFalse(registerStart.intent.getStringExtra("NewUserID").isEmpty());
		assertEquals("13600000004", user.getAsJsonObject("Resume").get("Mobile").getAsString());
		assertTrue(Color.green(storedColor(user.getAsJsonObject("Resume"))) > 200);
	}

	@Test
	public void hotlineAsksBeforeCalling() {
		MainActivity main = startMain();
		View page = openMyResume(main, MyResumeActivity.class).getView();
		page.findViewById(R.id.layoutCall12580).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		// The confirm dialog must show the hotline question before anything is dialled.
		assertEquals("您确定要拨打12580，客服热线吗？", text(ask.getWindow().getDecorView(), R.id.tvcontent));
		// combutton1 closes the dialog without starting any activity.
		ask.findViewById(R.id.combutton1).performClick();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		page.findViewById(R.id.layoutCall12580).performClick();
		// The second tap is answered through the same ask reference, so this relies on the page
		// showing the same dialog instance again; combutton2 then starts ACTION_CALL with
		// tel:12580.
		ask.findViewById(R.id.combutton2).performClick();
		assertFalse(ask.isShowing());
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:12580"), call.getData());
	}

	@Test
	public void screensCheckNameAndPhoneBeforeSending() {
		EditResumeActivity edit = Robolectric.buildActivity(EditResumeActivity.class,
				new Intent().putExtra("to_Activity", "MainActivity")).setup().get();
		// Each row gives a name, a phone and the toast expected. The long name has 26 characters,
		// one more than 25; the phone cases are empty, 10 digits, and 11 digits starting with 12.
		String[][] cases = { { " ", "13800000001", "请输入您的名字" }, { "一二三四五六七八九十一二三四五六七八九十一二三四五六", "13800000001", "您输入的名字超出了25个字符" },
				{ "王五", "", "手机号码不能为空" }, { "王五", "1380000000", "请输入正确的手机号码" }, { "王五", "12800000000", "请输入正确的手机号码" } };
		// All rows run on one screen, and each click is expected to raise the toast for the first
		// check that fails.
		for (String[] c : cases) {
			type(edit, R.id.txtUserName, c[0]);
			type(edit, R.id.txtPhone, c[1]);
			edit.findViewById(R.id.btnSaveResume).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}

		PatResumeActivity pat = Robolectric.buildActivity(PatResumeActivity.class, new Intent()).setup().get();
		// An 11-character number containing a letter is rejected on the photo screen too.
		type(pat, R.id.txtPhone, "1370000000a");
		pat.findViewById(R.id.btn_sumbit).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		RecordNewResumeActivity record = Robolectric.buildActivity(RecordNewResumeActivity.class, new Intent()).setup().get();
		type(record, R.id.txt_record_phone, "13700000003");
		record.findViewById(R.id.btn_record_submit).performClick();
		// The recording screen refuses to submit without a recording, even with a valid phone.
		assertEquals("请先录音", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoFilesAreTakenOnlyFromMountedStorageAndAcceptedResults() throws Exception {
		MainActivity main = startMain();
		View page = openMyResume(main, MyResumeActivity.class).getView();
		// With storage unmounted, the tap must give the toast and start no camera.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		page.findViewById(R.id.layoutIdentityCard).performClick();
		assertEquals("请插入储存卡!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivityForResult());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		page.findViewById(R.id.layoutIdentityCard).performClick();
		// A cancelled capture must not lead on to the photo resume screen.
		shadowOf(main).receiveResult(takePhoto(main, Color.GREEN).intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivityForResult());

		// 没有拍到照片时不能提交
		assertTrue(CameraUtils.getTempImageFile().delete());
		// With the temporary image file deleted before the screen opens, submitting has no picture
		// to send and gives the image error toast.
		PatResumeActivity pat = Robolectric.buildActivity(PatResumeActivity.class, new Intent()).setup().get();
		waitFor(() -> finished(PhotoCopyThread.class));
		type(pat, R.id.txtPhone, "13700000003");
		pat.findViewById(R.id.btn_sumbit).performClick();
		assertEquals("获取图片异常!", ShadowToast.getTextOfLatestToast());

		// 相册选图后裁剪；裁剪取消则不带照片
		EditResumeActivity edit = Robolectric.buildActivity(EditResumeActivity.class, new Intent()).setup().get();
		pick(edit, R.id.img_ResumeHead, "从相册选择");
		IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
		// The gallery choice starts ACTION_PICK, and the picked content URI then goes straight to
		// the crop request as its data.
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(picked, crop.intent.getData());
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		// A cancelled crop leaves headFile null, so no photo goes with the resume.
		assertNull(edit.headFile);
	}
}
