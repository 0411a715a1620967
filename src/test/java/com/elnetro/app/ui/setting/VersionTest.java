/*
 * Tests the update check against the server's version record: the alert shown at start, its mute
 * and forced modes, the manual check, the package download, and the update of the code lists. Each
 * test seeds version 1, equal to the installed one, and then changes fields of that record through
 * version before calling start. Start clears the started queues and waits until main has launched
 * either the alert or a service, so alert and the service checks read only that start's launches.
 */
package com.elnetro.app.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;
import com.elnetro.app.db.CommOrmLiteHelper;
import com.elnetro.app.service.UpdateAppService;
import com.elnetro.app.service.UpdateDBService;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.findjob.bean.GetHotWord_Result_Keyword;
import com.elnetro.app.ui.findjob.bean.MutlipeValueHasItemsFirstBean;
import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.ui.setting.bean.VersionBean;
import com.elnetro.app.util.PinPreferences;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

public class VersionTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The server's version record as data.json seeds it: the installed version 1. */
	@Before
	public void seedVersion() {
		// Seeds version 1, so an unchanged record starts no alert.
		version(1, 0, "files/update.apk");
		for (String list : new String[] { "FunCode", "HotSearch", "TradeCode" }) {
			// List versions of 1 mean that no list update service is started unless a test raises
			// them.
			server.store().version().addProperty(list, 1);
		}
	}

	/**
	 * Overwrites the record's fields in place, so the next check sees the new values.
	 */
	private static void version(int code, int status, String url) {
		JsonObject v = server.store().version();
		v.addProperty("VersionCode", code);
		v.addProperty("Status", status);
		v.addProperty("Url", url);
	}

	/** A later start: MainActivity, with its version check answered. */
	private MainActivity start() {
		shadowOf(app).clearNextStartedActivities();
		shadowOf(app).clearStartedServices();
		MainActivity main = main();
		// Returns once main has started either an activity (the alert) or a service.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || shadowOf(main).peekNextStartedService() != null);
		return main;
	}

	/** The update screen the start opened, or null. */
	private ActivityController<UpdateAlertActivity> alert(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Returns null when no activity was started, which is how a muted or up-to-date start
		// shows.
		return intent == null ? null : Robolectric.buildActivity(UpdateAlertActivity.class, intent).setup();
	}

	@Test
	public void startShowsANewerVersionUntilMutedAndAForcedOneCannotBeCancelled() {
		version(2, 0, "files/update.apk");
		ActivityController<UpdateAlertActivity> alert = alert(start());
		assertTrue(texts(alert.get().getWindow().getDecorView()).contains("修复已知问题"));
		((CheckBox) alert.get().findViewById(R.id.cbAlert)).setChecked(true);
		alert.get().findViewById(R.id.btnCancel).performClick();
		assertTrue(alert.get().isFinishing());
		alert.pause().stop().destroy();
		assertNull(alert(start()));

		// A higher version with Status 1 still opens the alert despite the mute, and is forced:
		// the mute box is hidden and cancel does not respond.
		version(3, 1, "files/update.apk");
		UpdateAlertActivity forced = alert(start()).get();
		assertEquals(View.GONE, forced.findViewById(R.id.cbAlert).getVisibility());
		assertFalse(forced.findViewById(R.id.btnCancel).isClickable());
	}

	@Test
	public void manualCheckReportsUpToDateUnlessTheServerIsNewerAndIgnoresTheMute() {
		MainActivity main = start();
		openFromMenu(main, R.id.tb_Setting);
		for (int code : new int[] { 0, 1 }) {
			version(code, 0, "files/update.apk");
			// Clears toasts before each check so the wait sees this check's toast; server codes 0
			// and 1 are both no newer than the installed 1.
			ShadowToast.reset();
			page(main).getView().findViewById(R.id.tv_UpdateProgress).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("当前已是最新版本。", ShadowToast.getTextOfLatestToast());
		}
		version(2, 0, "files/update.apk");
		// Writes the mute for version 2 straight into preferences; the manual check still opens
		// the alert, with the mute box hidden.
		PinPreferences.getPinPreferences().edit().putInt("alert", 2).commit();
		shadowOf(main).clearNextStartedActivities();
		page(main).getView().findViewById(R.id.tv_UpdateProgress).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(View.GONE, alert(main).get().findViewById(R.id.cbAlert).getVisibility());
	}

	/** Starts the download on the update screen, sent to the background when asked, and runs the service. */
	private UpdateAppService download(UpdateAlertActivity alert, boolean hide) {
		// The first submit starts the service, which gets start id 1. With hide set, a second
		// submit sends the download to the background as start id 2. The wait ends when
		// isDownloading turns false.
		shadowOf(app).clearStartedServices();
		alert.findViewById(R.id.btnSubmit).performClick();
		ServiceController<UpdateAppService> service = Robolectric.buildService(UpdateAppService.class).create();
		service.get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
		if (hide) {
			alert.findViewById(R.id.btnSubmit).performClick();
			service.get().onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
		}
		waitFor(() -> !UpdateAppService.isDownloading);
		return service.get();
	}

	@Test
	public void downloadSavesThePackageNotifiesAndInstallsOrShowsItsFailure() throws Exception {
		version(2, 0, "files/update.apk");
		UpdateAppService service = download(alert(start()).get(), true);
		File apk = new File(app.getFilesDir(), "12580Pin_New.apk");
		// The saved package must match the server's file byte for byte.
		assertArrayEquals(server.store().file("update.apk"), Files.readAllBytes(apk.toPath()));
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// The finished download is reported in notification 0.
		assertEquals("下载完成", shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());

		// Pointing the record at a file the server lacks makes the download fail: the alert
		// finishes and the failure toast shows.
		version(2, 0, "files/missing.apk");
		UpdateAlertActivity alert = alert(start()).get();
		download(alert, false);
		assertTrue(alert.isFinishing());
		assertEquals("下载失败。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerListVersionsAreFetchedAndTheFindJobPageShowsThem() {
		// Raising every list version to 2 makes start launch UpdateDBService instead of the alert.
		for (String list : new String[] { "FunCode", "HotSearch", "TradeCode" }) {
			server.store().version().addProperty(list, 2);
		}
		MainActivity main = start();
		Intent update = shadowOf(main).getNextStartedService();
		assertEquals(UpdateDBService.class.getName(), update.getComponent().getClassName());
		// an older compin.db: none of the lists
		CommOrmLiteHelper.clearTable(GetHotWord_Result_Keyword.class);
		CommOrmLiteHelper.clearTable(MutlipeValueHasItemsFirstBean.class);
		CommOrmLiteHelper.clearTable(ItemTextValueDto.class);
		FindJobCache.clearAll();
		// Runs the service with the very intent main sent, then polls until the cached version
		// records 2 for all three lists.
		Robolectric.buildService(UpdateDBService.class, update).create().startCommand(0, 1);
		waitFor(() -> {
			VersionBean saved = FindJobCache.loadVersion();
			return saved != null && saved.FunCode == 2 && saved.HotSearch == 2 && saved.TradeCode == 2;
		});

		openFromMenu(main, R.id.tb_findwork);
		// The find work page and its all button show entries from the fetched lists, and the cache
		// finds 福州 by its text.
		assertTrue(texts(page(main).getView()).contains("电工"));
		page(main).getView().findViewById(R.id.btn_fw_all).performClick();
		assertTrue(texts(page(main).getView()).contains("普工/技工"));
		assertEquals("福州", FindJobCache.findItemByText("福州").Text);
	}
}
