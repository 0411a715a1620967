/*
 * Tests activity messages reached from the main page's message tile and from the side menu. New
 * messages raise a count badge on the menu. Opening the list stores them, hides the badge and
 * keeps the newest id under noReadMessage. Tabs filter the list by kind, and rows open a fair page
 * or a station page. A deleted message stays out on later visits. list finds the list in the
 * current page, and titles joins the adapter's MessageIDs in the order shown.
 */
package com.elnetro.app.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.store.ObtainMessageStore;
import com.elnetro.app.ui.center.adapter.ActivityListAdapter;
import com.elnetro.app.util.PinPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListActionTest extends CentreTestBase {

	private static ListView list(MainActivity main) {
		return (ListView) page(main).getView().findViewById(R.id.lvAction);
	}

	private static String titles(ListView list) {
		StringBuilder out = new StringBuilder();
		ActivityListAdapter adapter = (ActivityListAdapter) adapterOf(list);
		for (int i = 0; i < adapter.getCount(); i++) {
			out.append(adapter.items.get(i).MessageID);
		}
		return out.toString();
	}

	@Test
	public void newMessagesAreStoredListedByTabAndOpenTheirDetails() {
		MainActivity main = main();
		// The badge lives in the menu fragment. The main screen fetches the count on its own, so
		// the test waits for the badge to show.
		final TextView badge = (TextView) main.menuFragment.getView().findViewById(R.id.msg_Num);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("3", badge.getText().toString());

		page(main).getView().findViewById(R.id.activity_msg_ll).performClick();
		waitFor(() -> page(main) instanceof ListActionActivity);
		final ListView list = list(main);
		// Both conditions are waited for together: the list holds all three messages and viewing
		// them has hidden the badge.
		waitFor(() -> adapterOf(list).getCount() == 3 && badge.getVisibility() == View.GONE);
		// Newest first: M3, then M2, then M1.
		assertEquals("M3M2M1", titles(list));
		// All three messages are stored locally, and 1003 is kept under noReadMessage.
		assertEquals(3, ObtainMessageStore.loadMessages(null, 1).size());
		assertEquals("1003", PinPreferences.getPinPreferences().getString("noReadMessage", null));

		// The recruitment tab keeps M3 and M1 and the employment tab keeps M2. The all tab
		// restores the three before rows are tapped.
		page(main).getView().findViewById(R.id.rl_recruitment).performClick();
		assertEquals("M3M1", titles(list));
		page(main).getView().findViewById(R.id.rl_employment).performClick();
		assertEquals("M2", titles(list));
		page(main).getView().findViewById(R.id.rl_all).performClick();

		// Position 1 is passed for row 0 because the list counts its header, so the listener sees
		// the first message, M3, a fair.
		list.performItemClick(row(list, 0), 1, 0);
		final RecruitmentActivity fair = (RecruitmentActivity) next(main);
		waitFor(() -> texts(fair.getWindow().getDecorView()).contains("物流、司机岗位专场。"));
		assertTrue(texts(fair.getWindow().getDecorView()).contains("泉州人力资源市场"));

		// Row 1 at list position 2 is M2, which opens the station page.
		list.performItemClick(row(list, 1), 2, 1);
		final RecruitmentGasStationActivity station = (RecruitmentGasStationActivity) next(main);
		waitFor(() -> texts(station.getWindow().getDecorView()).contains("厦门海悦餐饮管理有限公司"));
		assertTrue(texts(station.getWindow().getDecorView()).contains("厨师"));
		// The call button starts a call intent, not a dial, to the number the page shows.
		station.findViewById(R.id.btnCall).performClick();
		Intent call = shadowOf(station).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12580", call.getDataString());
	}

	@Test
	public void deletedMessageStaysDeletedOnTheNextVisit() {
		MainActivity main = main();
		openFromMenu(main, R.id.tb_activitymsg);
		final ListView list = list(main);
		waitFor(() -> adapterOf(list).getCount() == 3);
		// Deleting the newest row removes it from the list at once and shows the confirmation
		// toast.
		row(list, 0).findViewById(R.id.ivDeleteAction).performClick();
		assertEquals("删除活动消息成功。", ShadowToast.getTextOfLatestToast());
		assertEquals("M2M1", titles(list));

		openFromMenu(main, R.id.tb_home);
		openFromMenu(main, R.id.tb_activitymsg);
		final ListView again = list(main);
		// The second visit reloads. Waiting for 1003 to be written again shows that the load has
		// run, and M3 must still be missing afterwards.
		waitFor(() -> PinPreferences.getPinPreferences().getString("noReadMessage", "").equals("1003"));
		assertEquals("M2M1", titles(again));
	}
}
