/*
 * Tests the interview-invitation list. Accepting an invitation, either from its row or from the
 * position detail, is stored on the server, in the local cache and in the row. A deleted row stays
 * gone when the page is opened again. openList waits until the page's loader has no request in
 * progress, and status reads an invitation's state straight from the server record.
 */
package com.elnetro.app.ui.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.center.adapter.InviteResumeAdapter;
import com.elnetro.app.ui.center.dao.InviteResumeDao;
import com.elnetro.app.ui.findjob.PositionInfoActivity;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class InviteResumeTest extends CentreTestBase {

	private static ListView openList(MainActivity main) {
		final InviteResumeActivity page = (InviteResumeActivity) openFromMenu(main, R.id.tb_MyOfferApply);
		final ListView list = (ListView) page.getView().findViewById(R.id.pLvInvite);
		// The executor's progress map is empty once every request has been answered, so the list
		// is filled before the test reads it.
		waitFor(() -> page.loader.executor.getProgressMap().isEmpty());
		return list;
	}

	private static int status(String positionId) {
		// Scans the user's Invitations array for the position. It returns -1 when none matches, a
		// value no assertion expects.
		for (JsonElement e : server.store().userRecord("zhangsan").getAsJsonArray("Invitations")) {
			if (positionId.equals(e.getAsJsonObject().get("PositionID").getAsString())) {
				return e.getAsJsonObject().get("Status").getAsInt();
			}
		}
		return -1;
	}

	@Test
	public void acceptFromTheListIsStoredAndADeletedRowStaysHidden() {
		MainActivity main = startLoggedIn();
		ListView list = openList(main);
		final InviteResumeAdapter adapter = (InviteResumeAdapter) adapterOf(list);
		// Two seeded invitations, with P1002 and its interview time in row 0.
		assertEquals(2, adapter.getCount());
		assertEquals("P1002", adapter.getPosition(0).PositionID);
		assertEquals("2024-06-10 09:30", adapter.getPosition(0).InterviewTime);

		// The row's view is built fresh, so the click goes to the listener the adapter gives that
		// row.
		CheckBox accept = (CheckBox) row(list, 0).findViewById(R.id.btnInviteStae);
		accept.performClick();
		// another row tapped before the answer comes: the answer still marks the accepted row
		row(list, 1).findViewById(R.id.layoutInfo).performClick();
		// Status 1 is the accepted state. It is checked in the adapter, the server record and the
		// cached copy, and the row's button text changes too.
		waitFor(() -> adapter.getPosition(0).Status == 1);
		assertEquals(1, status("P1002"));
		assertEquals(1, InviteResumeDao.getAll().get(0).Status);
		assertEquals("已接受", ((CheckBox) row(list, 0).findViewById(R.id.btnInviteStae)).getText().toString());

		// Deleting row 1 drops it from the adapter at once. The page is then reopened by way of
		// home, which reloads it, and the deleted row must still be missing while the accepted one
		// remains.
		row(list, 1).findViewById(R.id.iBtnDel).performClick();
		assertEquals(1, adapter.getCount());
		openFromMenu(main, R.id.tb_home);
		InviteResumeAdapter again = (InviteResumeAdapter) adapterOf(openList(main));
		assertEquals(1, again.getCount());
		assertEquals("P1002", again.getPosition(0).PositionID);
	}

	@Test
	public void acceptFromThePositionDetailMarksTheRow() {
		MainActivity main = startLoggedIn();
		ListView list = openList(main);
		final InviteResumeAdapter adapter = (InviteResumeAdapter) adapterOf(list);
		// Tapping row 1's info area opens the position detail for a result. The test builds that
		// detail from the started intent and accepts there.
		row(list, 1).findViewById(R.id.layoutInfo).performClick();
		IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
		PositionInfoActivity detail = Robolectric.buildActivity(PositionInfoActivity.class, opened.intent).setup().get();
		((CheckBox) detail.findViewById(R.id.btnInviteStae)).performClick();
		waitFor(() -> detail.isFinishing());
		// The server marks P1005, the invitation behind row 1, as accepted before the detail
		// finishes.
		assertEquals(1, status("P1005"));
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// Handing the detail's OK result back to the main activity is what marks row 1 accepted,
		// without a reload.
		shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		assertEquals(1, adapter.getPosition(1).Status);
	}
}
