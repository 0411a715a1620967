/*
 * Helpers shared by the personal-centre tests, on top of AppTestBase's login, menu and wait
 * helpers. They act on the server directly with the session token and point the app at a dead
 * server to force failures. They also drive list views by hand: reaching the app's adapter under
 * the pull header, building a row's view, and faking pull and scroll gestures. Tests call
 * startLoggedIn first, because act reads the token of the logged-in session.
 */
package com.elnetro.app.ui.center;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;

import java.io.IOException;
import java.net.URL;

import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Starts the app with zhangsan logged in and opens the personal-centre pages as a user would. */
public abstract class CentreTestBase extends AppTestBase {

	/** Logs zhangsan in, then starts the app past its guide. */
	protected MainActivity startLoggedIn() {
		logIn("zhangsan", "123456");
		return main();
	}

	/** One of the user's own actions sent straight to the server with the user's token. */
	protected static void act(String action, String query) throws IOException {
		// The token comes from the current session, so someone must be logged in. The stream is
		// opened only to send the request and is closed without reading the body.
		new URL(server.baseUrl() + action + "?token=" + UserSession.getUserInfo().Token + "&" + query)
				.openStream().close();
	}

	/** Points the app at a server that no longer answers, so its requests fail. */
	protected static void serverGone() {
		// Starting and then stopping a server yields a base URL on which nothing listens, so the
		// app's later requests find no server there.
		ReplacementServer gone = ReplacementServer.start();
		gone.stop();
		// commit writes the setting at once, before the next request is built. It stays in force
		// until a test writes the URL back.
		PinPreferences.getPinPreferences().edit().putString("api_url", gone.baseUrl()).commit();
	}

	/** Opens a page from the side menu and waits for its request to fail: the app's timeout toast. */
	protected static Fragment openFailing(MainActivity main, int itemId) {
		// Resetting first means a timeout toast from an earlier step cannot satisfy the wait
		// below.
		ShadowToast.reset();
		Fragment page = openFromMenu(main, itemId);
		final String timeout = GlobalApp.appContext.getString(R.string.toast_req_timeout);
		waitFor(() -> timeout.equals(ShadowToast.getTextOfLatestToast()));
		return page;
	}

	/** The view the list builds for a row (the pull header not counted). */
	protected static View row(ListView list, int index) {
		// The wrapped adapter counts header rows, so the header count is added to the index; with
		// one pull header, row 0 asks for position 1. A null convert view makes the adapter build
		// a fresh view.
		return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
	}

	/** The list's own adapter, under the pull header and footer. */
	protected static Adapter adapterOf(ListView list) {
		// The cast holds only while the list has a header or footer, since that is when ListView
		// wraps the adapter it was given.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Pulls the list down from its top and lets go. */
	protected static void pull(ListView list) {
		// A down near the top and an up far below it, with no move events between. The list reads
		// the gap as a downward pull from its top.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 2000, 0));
	}

	/** Scrolls the list to its end and lets it come to rest. */
	protected static void scrollToEnd(ListView list) {
		// Laying the list out very tall puts its last row in view. The idle scroll state then
		// starts whatever the list does at its end. The cast requires the list itself to be its
		// own scroll listener.
		list.layout(0, 0, 480, 100000);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
