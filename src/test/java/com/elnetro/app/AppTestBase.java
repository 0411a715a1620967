/*
 * Base for Robolectric tests that drive the app against a ReplacementServer started once per
 * class. Before each test, pointAppAtServer nulls the app's static caches and writes the server
 * URL into the api_url preference, so each test starts like a new process. The helpers move
 * through screens as the system would. next builds whichever activity was last requested, and
 * waitFor pumps the main looper while background requests finish. main, openFromMenu, findWork and
 * openPosition chain these steps to reach a given page.
 */
package com.elnetro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.findjob.FindWorkActivity;
import com.elnetro.app.ui.findjob.PositionInfoActivity;
import com.elnetro.app.ui.splash.Navigation;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/**
 * Runs the app on Robolectric against the replacement server: one server per test class, the
 * app's api_url setting pointed at it, and the screens followed as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static ReplacementServer server;

	@BeforeClass
	public static void startServer() {
		server = ReplacementServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Each test is a new app process: the statics that a process would start without are cleared,
	 * then the app's api_url setting is pointed at the replacement server.
	 */
	@Before
	public void pointAppAtServer() throws Exception {
		// Each row is a class name followed by static field names in that class, and every named
		// field is set to null. A renamed class or field makes Class.forName or getDeclaredField
		// throw, which fails the test.
		String[][] statics = {
				{ "com.elnetro.app.net.RequestTask", "commonParams", "randomKey" },
				{ "com.elnetro.app.util.UserSession", "userInfo", "username" },
				{ "com.elnetro.app.db.CommOrmLiteHelper", "instance" },
				{ "com.elnetro.app.db.OrmLiteHelper", "instance" },
				{ "com.elnetro.app.ui.findjob.cache.FindJobCache", "funCodes", "multiValue" },
				{ "com.elnetro.app.util.LocationHelper", "instance" } };
		for (String[] names : statics) {
			for (int i = 1; i < names.length; i++) {
				Field field = Class.forName(names[0]).getDeclaredField(names[i]);
				field.setAccessible(true);
				field.set(null, null);
			}
		}
		// commit writes synchronously, so the URL is stored before the first screen starts a
		// request.
		PinPreferences.getPinPreferences().edit().putString("api_url", server.baseUrl()).commit();
	}

	/** Logs in through the app's own Login screen, as a login-gated page would. */
	protected static void logIn(String user, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.txtUserName, user);
		type(login, R.id.txtPwd, password);
		login.findViewById(R.id.btnLogin).performClick();
		// Returns only once the session reports a login, or fails after waitFor's ten seconds.
		waitFor(() -> UserSession.isLoggedIn());
	}

	/** Types text into an EditText of a screen. */
	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Launches the launcher activity, lets its delay pass and returns the activity it opens. */
	protected Activity launch() {
		Activity nav = Robolectric.buildActivity(Navigation.class).setup().get();
		// Waits until the app has created its database file, then advances the main looper clock
		// by 2 s so the launcher's delayed start runs.
		waitFor(() -> GlobalApp.appContext.getDatabasePath("compin.db").exists());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		return next(nav);
	}

	/** Starts the activity that the given one asked for, as the system would. */
	protected static Activity next(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each started activity is built
		// once; null means nothing was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		// The class comes from the intent's component name, so only explicit intents can be
		// followed.
		return (Activity) Robolectric.buildActivity(intentClass(intent), intent).setup().get();
	}

	/** Starts the activity that the given one asked for with startActivityForResult. */
	protected static Activity nextForResult(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		return (Activity) Robolectric.buildActivity(intentClass(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> intentClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds, waiting for background requests. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("condition not met in time");
				}
				// Idling runs the callbacks that background requests posted to the main thread;
				// the short sleep gives those threads time to post.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
		} catch (AssertionError e) {
			// A timeout keeps its own AssertionError; any other exception from the condition is
			// wrapped below.
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// One more idle runs anything posted in the same step that satisfied the condition.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns the guide to its last page and returns that page's start button. */
	protected static View guideStartButton(Activity guide) {
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		// A missing pager is how callers tell a non-guide screen apart from the guide.
		if (pager == null) {
			return null;
		}
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		return pager.findViewById(R.id.iv_start_weibo);
	}

	/** The page shown in MainActivity's content frame. */
	protected static Fragment page(Activity main) {
		return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** MainActivity on a later start (the guide already seen), as the launcher opens it. */
	protected MainActivity main() {
		// With isFirstIn false, the launcher skips the guide, so launch returns MainActivity; the
		// cast fails if it does not.
		GlobalApp.appContext.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		return (MainActivity) launch();
	}

	/** Taps a side-menu item and returns the page it puts in the content frame. */
	protected static Fragment openFromMenu(MainActivity main, int itemId) {
		main.menuFragment.getView().findViewById(itemId).performClick();
		// The fragment transaction that the click posts takes effect only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		return page(main);
	}

	/** A later start (no guide) in the given city, if any: the main screen. */
	protected Activity start(String city, String code) {
		// The stored city name and code are in place before the launch reads them.
		PinPreferences.getPinPreferences().edit().putString("GETCITY", city).putString("cityCode", code).commit();
		return main();
	}

	/** The find-work page, opened from the home tile. */
	protected static FindWorkActivity findWork(Activity main) {
		if (!(page(main) instanceof FindWorkActivity)) {
			page(main).getView().findViewById(R.id.line_llqz).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (FindWorkActivity) page(main);
	}

	/** The first result of a find-work tile, opened, its company loaded. */
	protected static PositionInfoActivity openPosition(Activity main, int tile) {
		findWork(main).getView().findViewById(tile).performClick();
		Activity search = next(main);
		ListView list = search.findViewById(R.id.list_searchjob);
		// Waits for more than two rows, then clicks position 1, the row this helper takes as the
		// first result. The position page counts as ready once its company size field has text.
		waitFor(() -> list.getCount() > 2);
		list.performItemClick(null, 1, 0);
		PositionInfoActivity info = (PositionInfoActivity) next(search);
		waitFor(() -> info.<TextView>findViewById(R.id.scomsizevalue).length() > 0);
		return info;
	}

	/** The texts of the shown TextViews (buttons included) under a view. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Hidden and gone views are skipped together with their whole subtree. The walk is
		// depth-first in child order, so texts come out in layout order.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (text.length() > 0) {
				out.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
