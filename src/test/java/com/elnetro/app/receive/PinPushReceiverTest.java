/*
 * Checks how a tapped JPush notification is routed. The broadcast goes to the receiver declared in
 * the manifest, which must start MainActivity in a new task. The page that MainActivity then shows
 * in its content frame is compared for each push type. Type 2 leads to the invitations page after
 * a login, other types map to fixed pages, unknown types fall back to the home page, and an empty
 * extra starts nothing.
 */
package com.elnetro.app.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.elnetro.app.AppTestBase;
import com.elnetro.app.ui.HomeActivity;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.center.InviteResumeActivity;
import com.elnetro.app.ui.center.ListActionActivity;
import com.elnetro.app.ui.findjob.FindWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PinPushReceiverTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** JPush's broadcast for a tapped notification, delivered to the receiver the manifest declares, with the given extra; returns the page it opens or null. */
	private Class<?> open(String extra) {
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		opened.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		// Cleared first so that a start left over from an earlier call is not mistaken for this
		// broadcast's start.
		shadowOf(app).clearNextStartedActivities();
		app.sendBroadcast(opened);
		// Runs the receiver before the started activities are read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedActivity();
		if (start == null) {
			return null;
		}
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		// A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; only that bit is
		// compared.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		return page(Robolectric.buildActivity(MainActivity.class, start).setup().get()).getClass();
	}

	@Test
	public void openedNotificationOpensMainOnTheInvitations() {
		logIn("zhangsan", "123456");
		assertEquals(InviteResumeActivity.class, open("{\"type\":2}"));
	}

	@Test
	public void pushTypesRouteToHomeActivitiesAndFindWorkAndAnythingElseStaysOnHome() {
		assertEquals(HomeActivity.class, open("{\"type\":0}"));
		assertEquals(ListActionActivity.class, open("{\"type\":1}"));
		assertEquals(FindWorkActivity.class, open("{\"type\":3}"));
		assertEquals(HomeActivity.class, open("{\"type\":7}"));
		assertNull(open(""));
	}
}
