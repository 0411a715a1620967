/*
 * Tests the career-trajectory page. Its first server page replaces whatever the trajectory cache
 * held and is saved in its place. Rows for invitations show their interview time, while
 * application rows keep that field invisible. A failed pull refresh still leaves the list able to
 * be pulled again.
 */
package com.elnetro.app.ui.center;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.center.bean.NameAndTimeBean;
import com.elnetro.app.ui.center.dao.TrajectoryDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CareerTrajectoryTest extends CentreTestBase {

	@Test
	public void firstPageReplacesCachedRowsAndInvitationRowsShowTheirTime() throws Exception {
		MainActivity main = startLoggedIn();
		NameAndTimeBean old = new NameAndTimeBean();
		old.Status = "旧轨迹";
		TrajectoryDao.save(old);
		// One new application on top of the seeded history gives three rows. The cache also
		// holding three shows the old cached row was dropped, not kept alongside.
		act("act404", "PositionID=P1001");
		final CareerTrajectoryActivity page = (CareerTrajectoryActivity) openFromMenu(main, R.id.tb_Career_Trajectory);
		waitFor(() -> page.items.size() == 3);
		assertEquals(3, TrajectoryDao.getAll().size());

		ListView list = (ListView) page.getView().findViewById(R.id.careertrajectoryLv);
		// Row 0 is the new application and row 1 a seeded invitation. Only the invitation row
		// shows its offer time.
		View applied = row(list, 0), invited = row(list, 1);
		assertEquals("您向福州鑫达电子有限公司投递了简历（普工）", ((TextView) applied.findViewById(R.id.tv_detail)).getText().toString());
		assertEquals(View.INVISIBLE, applied.findViewById(R.id.ll_offerTime).getVisibility());
		assertEquals("泉州顺通物流有限公司向您发出面试邀请（货车司机）", ((TextView) invited.findViewById(R.id.tv_detail)).getText().toString());
		assertEquals(View.VISIBLE, invited.findViewById(R.id.ll_offerTime).getVisibility());
		assertEquals("2024-06-12 14:00", ((TextView) invited.findViewById(R.id.tv_offerTime)).getText().toString());
	}

	@Test
	public void aFailedPullLetsTheListBePulledAgain() {
		MainActivity main = startLoggedIn();
		final CareerTrajectoryActivity page = (CareerTrajectoryActivity) openFromMenu(main, R.id.tb_Career_Trajectory);
		ListView list = (ListView) page.getView().findViewById(R.id.careertrajectoryLv);
		// The first load must finish before the server goes away; otherwise that load, not a pull,
		// would fail.
		waitFor(() -> page.items.size() > 0);
		serverGone();
		// Each pull must raise one more toast than before. A list left stuck in its refreshing
		// state after the first failure would raise none on the second pull, and that wait would
		// not be met.
		for (int pulls = 0; pulls < 2; pulls++) {
			final int shown = ShadowToast.shownToastCount();
			pull(list);
			waitFor(() -> ShadowToast.shownToastCount() > shown);
		}
	}
}
