/*
 * Tests the settings page from the side menu and its feedback and about screens, plus the exit
 * path. dialogTexts reads the newest dialog's visible texts. The push test relies on the order of
 * events: a checkbox tap takes effect only when the page is left or the activity pauses.
 */
package com.elnetro.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.findjob.cache.FindJobCache;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SettingTest extends AppTestBase {

	/**
	 * Collects the texts under the newest dialog's decor view, so a test can find a notice without
	 * knowing which view holds it.
	 */
	static List<String> dialogTexts() {
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	@Test
	public void feedbackIsStoredAndBadInputGetsTheScreensNotice() {
		MainActivity main = main();
		openFromMenu(main, R.id.tb_Setting);
		page(main).getView().findViewById(R.id.tv_FeedBack).performClick();
		Activity feedback = next(main);
		EditText content = (EditText) feedback.findViewById(R.id.et_feedback_content);
		EditText phone = (EditText) feedback.findViewById(R.id.et_feedback_linkphone);
		View submit = feedback.findViewById(R.id.btnfeenback);

		submit.performClick();
		// An empty submission shows the notice in a dialog, not a toast.
		assertTrue(dialogTexts().contains("请填写您的意见或建议"));
		content.setText("希望多些福州的职位");
		// A seven-digit number is refused; the landline with a dash below is accepted and stored
		// as typed.
		phone.setText("1380000");
		submit.performClick();
		assertTrue(dialogTexts().contains("请填写正确的联系电话"));
		phone.setText("0591-87654321");
		submit.performClick();
		waitFor(() -> feedback.isFinishing());
		assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
		assertEquals("希望多些福州的职位", server.store().feedback().get(0).getAsJsonObject().get("Content").getAsString());
		assertEquals("0591-87654321", server.store().feedback().get(0).getAsJsonObject().get("Phone").getAsString());
	}

	@Test
	public void aboutFoldsItsTextDialsTheHotlineAndOpensTheSite() {
		MainActivity main = main();
		openFromMenu(main, R.id.tb_Setting);
		page(main).getView().findViewById(R.id.tv_Abount).performClick();
		Activity about = next(main);
		String full = about.getString(R.string.str_about_content);
		TextView summary = (TextView) about.findViewById(R.id.tvhxjs);
		// Until expanded, the summary holds the first 200 characters of the full text plus an
		// ellipsis; the more button shows the whole text and then hides.
		assertEquals(full.substring(0, 200) + "……", summary.getText().toString());
		about.findViewById(R.id.sliding_tab_compposmore3).performClick();
		assertEquals(full, summary.getText().toString());
		assertEquals(View.GONE, about.findViewById(R.id.sliding_tab_compposmore3).getVisibility());

		about.findViewById(R.id.line_call_phone).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(dialogTexts().contains("12580"));
		// Confirming here starts ACTION_DIAL, which only opens the dialler with the number.
		call.findViewById(R.id.combutton2).performClick();
		assertFalse(call.isShowing());
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:12580", dial.getDataString());

		about.findViewById(R.id.indexsitevalue).performClick();
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://app.example", site.getDataString());
	}

	@Test
	public void pushCheckboxStopsAndResumesPushWhenLeavingTheScreen() {
		MainActivity main = main();
		// Each tap flips the setting, but push state changes only when the page is left. In the
		// first round the box is ticked to stop push: push keeps running until home opens, then
		// stops. The second round reverses it.
		for (boolean stopped : new boolean[] { true, false }) {
			openFromMenu(main, R.id.tb_Setting);
			View box = page(main).getView().findViewById(R.id.cbPushState);
			box.performClick();
			assertEquals(!stopped, JPushInterface.isPushStopped(main));
			openFromMenu(main, R.id.tb_home);
			assertEquals(stopped, JPushInterface.isPushStopped(main));
		}
		// About covers the page and closes again: the page keeps its view, and each change still applies
		Instrumentation system = ReflectionHelpers.getField(main, "mInstrumentation");
		View box = openFromMenu(main, R.id.tb_Setting).getView().findViewById(R.id.cbPushState);
		for (boolean stopped : new boolean[] { true, false }) {
			box.performClick();
			page(main).getView().findViewById(R.id.tv_Abount).performClick();
			// Pausing main, as the about screen covering it would, applies the pending change.
			system.callActivityOnPause(main);
			assertEquals(stopped, JPushInterface.isPushStopped(main));
			system.callActivityOnResume(main);
			// Runs the main looper's queued work after resuming so the page is settled before the
			// next tap.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void exitAsksWithTheMenuShowingAndClearsTheCachesAsTheSettingsButtonDoes() {
		MainActivity main = main();
		// Keeps the cached hot words list loaded before exit; after the exit the same list object
		// is empty, showing that the cache was emptied in place.
		List<?> hotWords = FindJobCache.loadHotWords();
		assertFalse(hotWords.isEmpty());
		// The first back press opens the side menu; the second asks whether to exit.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.getSlidingMenu().isMenuShowing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(dialogTexts().contains("确定要退出程序吗？"));
		ShadowDialog.getLatestDialog().findViewById(R.id.combutton2).performClick();
		assertTrue(main.isFinishing());
		assertTrue(hotWords.isEmpty());

		MainActivity again = main();
		hotWords = FindJobCache.loadHotWords();
		openFromMenu(again, R.id.tb_Setting);
		// The settings page's exit button finishes the activity and empties the freshly loaded
		// list, as the back-key path does.
		page(again).getView().findViewById(R.id.btnExitLogin).performClick();
		assertTrue(again.isFinishing());
		assertTrue(hotWords.isEmpty());
	}
}
