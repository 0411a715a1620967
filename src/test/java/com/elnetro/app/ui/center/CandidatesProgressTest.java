/*
 * Checks the candidates-progress page of the personal centre. Rows cached in the local database
 * show first. A successful server page replaces them and is written back to the cache. A pull
 * refresh brings in an application made meanwhile, and a row's button opens that position's steps.
 * When a load fails, cached rows stay in place, and the alert frame appears only when the page has
 * no row at all.
 */
package com.elnetro.app.ui.center;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.elnetro.android12580.R;
import com.elnetro.app.db.OrmLiteHelper;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.center.bean.CandidatesProgressItemsBean;
import com.elnetro.app.ui.center.dao.CandidatesProgressDao;

import org.junit.Test;

public class CandidatesProgressTest extends CentreTestBase {

	/**
	 * Saves one row straight into the cache under position id P9, which differs from the server's
	 * rows, so it is easy to tell whether that row survived or was replaced.
	 */
	private static void cached(String name) {
		CandidatesProgressItemsBean bean = new CandidatesProgressItemsBean();
		bean.PositionID = "P9";
		bean.PositionName = name;
		CandidatesProgressDao.save(bean);
	}

	@Test
	public void serverPageReplacesCachedRowsRefreshShowsNewApplicationAndRowOpensItsSteps() throws Exception {
		MainActivity main = startLoggedIn();
		cached("旧职位");
		// Applies for P1001 on the server before the page opens, so the first server page holds
		// exactly that one application.
		act("act404", "PositionID=P1001");
		final CandidatesProgressActivity page = (CandidatesProgressActivity) openFromMenu(main, R.id.tb_MyCandidatesProgress);
		waitFor(() -> "P1001".equals(page.items.get(0).PositionID));
		assertEquals(1, page.items.size());
		assertEquals("已投递", page.items.get(0).ProgressStatus);
		assertEquals("P1001", CandidatesProgressDao.getAll().get(0).PositionID);

		// A second application, then a pull. The newer P1003 comes first and P1001 moves to row 1.
		act("act404", "PositionID=P1003");
		ListView list = (ListView) page.getView().findViewById(R.id.candidateLv);
		pull(list);
		waitFor(() -> page.items.size() == 2);
		assertEquals("P1003", page.items.get(0).PositionID);

		// Row 1 is now P1001. Its steps page shows the single application step.
		row(list, 1).findViewById(R.id.btnInviteStae).performClick();
		final DetailedTrajectoryActivity detail = (DetailedTrajectoryActivity) next(main);
		waitFor(() -> detail.items.size() > 0);
		assertEquals(1, detail.items.size());
		assertEquals("您向福州鑫达电子有限公司投递了简历（普工）", detail.items.get(0).Status);
	}

	@Test
	public void failedLoadKeepsCachedRowsAndShowsTheAlertOnlyWithNoRows() {
		MainActivity main = startLoggedIn();
		cached("旧职位");
		serverGone();
		// The server is gone but the cache holds a row, so the row shows and the alert frame stays
		// hidden.
		CandidatesProgressActivity page = (CandidatesProgressActivity) openFailing(main, R.id.tb_MyCandidatesProgress);
		assertEquals("旧职位", page.items.get(0).PositionName);
		assertEquals(View.GONE, page.getView().findViewById(R.id.infoframe).getVisibility());

		// With the cache emptied and the page reopened by way of home, the failed load leaves no
		// rows, so the alert frame shows.
		OrmLiteHelper.clearTable(CandidatesProgressItemsBean.class);
		openFromMenu(main, R.id.tb_home);
		page = (CandidatesProgressActivity) openFailing(main, R.id.tb_MyCandidatesProgress);
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.infoframe).getVisibility());
	}
}
