/*
 * Tests the resume bank page. Its balance and consumption details come from the server, and the
 * balance can be shared. A phone recharge deducts its amount and makes the page reload. Details
 * arrive twenty-four to a page, and a recharge needs a balance of at least thirty. The helpers
 * read the user's balance and record count straight from the server record and find the page's
 * money text and detail adapter, so every check compares the screen with the server.
 */
package com.elnetro.app.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.center.adapter.ConsumeDetailAdapter;
import com.elnetro.app.util.PinPreferences;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ResumeBankTest extends CentreTestBase {

	private static BigDecimal balance(String user) {
		// Read as a string into BigDecimal so that amounts such as 0.01 compare exactly and scale
		// is kept.
		return new BigDecimal(server.store().userRecord(user).get("Balance").getAsString());
	}

	private static int records() {
		return server.store().userRecord("zhangsan").getAsJsonArray("Records").size();
	}

	private static TextView money(Fragment bank) {
		return (TextView) bank.getView().findViewById(R.id.tv_Money);
	}

	private static ConsumeDetailAdapter details(Fragment bank) {
		return (ConsumeDetailAdapter) adapterOf((ListView) bank.getView().findViewById(R.id.list_MoneyDetail));
	}

	@Test
	public void bankShowsBalanceSharesItAndPhoneRechargeDeductsAndReloads() {
		MainActivity main = startLoggedIn();
		final String before = balance("zhangsan").toPlainString();
		final int count = records();
		final Fragment bank = openFromMenu(main, R.id.tb_ResumeBank);
		// The detail list holds at most one page of 24. With 10 records the count is 10; with 30
		// it is 24.
		waitFor(() -> before.equals(money(bank).getText().toString()) && details(bank).getCount() == Math.min(count, 24));

		bank.getView().findViewById(R.id.btnTitleRight).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		GridView platforms = (GridView) share.findViewById(R.id.gd_share);
		// Grid position 2 is one share target. The last entry the share service records must carry
		// the balance text.
		platforms.performItemClick(null, 2, 2);
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		assertTrue(service.shared.get(service.shared.size() - 1).content.contains(before));

		bank.getView().findViewById(R.id.btn_phoneRecharge).performClick();
		IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
		// The recharge screen is built from the intent that main started for a result, and its
		// result is later handed back by hand.
		final PhoneRechargeActivity recharge = Robolectric.buildActivity(PhoneRechargeActivity.class, opened.intent).setup().get();
		type(recharge, R.id.et_resume_paiyipai_phone, "13800000002");
		recharge.findViewById(R.id.btnLogin).performClick();
		// Pressing before choosing an amount is refused with the choose-amount toast.
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
		((GridView) recharge.findViewById(R.id.gd_phonerechage)).performItemClick(null, 0, 0);
		recharge.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> recharge.resultDialog != null);
		// The result dialog's second button closes the screen with RESULT_OK.
		recharge.resultDialog.findViewById(R.id.combutton2).performClick();
		assertTrue(recharge.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
		// Returning RESULT_OK to main is what makes the bank page reload balance and details.
		shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);

		// The old balance minus 30 at two decimals; a balance of 100 gives 70.00.
		final String after = new BigDecimal(before).subtract(new BigDecimal("30")).setScale(2).toPlainString();
		// The newest detail is first, at -30.00, with the phone number in its description.
		waitFor(() -> after.equals(money(bank).getText().toString()) && "-30.00".equals(details(bank).items.get(0).Amount));
		assertEquals("话费充值 13800000002", details(bank).items.get(0).Description);
		// One more record, still capped at 24.
		assertEquals(Math.min(count + 1, 24), details(bank).getCount());
	}

	@Test
	public void pressingAgainSendsTheChosenAmountAgain() throws Exception {
		MainActivity main = startLoggedIn();
		// Spends 10 first, which leaves the 90.00 the page must show before the recharge screen
		// opens.
		act("act203", "amount=10&phone=13800000002");
		final Fragment bank = openFromMenu(main, R.id.tb_ResumeBank);
		waitFor(() -> "90.00".equals(money(bank).getText().toString()));
		bank.getView().findViewById(R.id.btn_phoneRecharge).performClick();
		final PhoneRechargeActivity recharge = Robolectric.buildActivity(PhoneRechargeActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		type(recharge, R.id.et_resume_paiyipai_phone, "13800000002");
		GridView amounts = (GridView) recharge.findViewById(R.id.gd_phonerechage);
		// Grid item 2 is more than the 90.00 left, so both presses are refused. Pressing twice
		// shows the chosen amount is sent again, rather than the button doing nothing after the
		// first refusal.
		amounts.performItemClick(null, 2, 2);
		for (int press = 0; press < 2; press++) {
			final int shown = ShadowToast.shownToastCount();
			recharge.findViewById(R.id.btnLogin).performClick();
			waitFor(() -> ShadowToast.shownToastCount() > shown);
			assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		}
		// Neither refusal changed the server balance.
		assertEquals(new BigDecimal("90.00"), balance("zhangsan"));
		// Item 0, the 30 amount, then goes through: 90.00 minus 30 is 60.00.
		amounts.performItemClick(null, 0, 0);
		recharge.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> recharge.resultDialog != null);
		assertEquals(new BigDecimal("60.00"), balance("zhangsan"));
	}

	@Test
	public void detailPagesAdvanceUntilTheLastPage() throws Exception {
		MainActivity main = startLoggedIn();
		// Twenty-five one-unit recharges on top of the seeded records make more than one page of
		// 24.
		for (int i = 0; i < 25; i++) {
			act("act203", "amount=1&phone=13800000002");
		}
		final int count = records();
		final Fragment bank = openFromMenu(main, R.id.tb_ResumeBank);
		waitFor(() -> details(bank).getCount() == 24);
		ListView list = (ListView) bank.getView().findViewById(R.id.list_MoneyDetail);
		// Scrolling to the end asks for the next page, which must bring every remaining record.
		// The last row is the oldest, a seeded reward entry.
		scrollToEnd(list);
		waitFor(() -> details(bank).getCount() == count);
		assertEquals("推荐奖励", details(bank).items.get(count - 1).Description);
	}

	@Test
	public void afterAFailedRefreshTheNextPageAskedForReplacesTheList() throws Exception {
		MainActivity main = startLoggedIn();
		// Twenty-five small recharges fill the first page of 24.
		for (int i = 0; i < 25; i++) {
			act("act203", "amount=0.01&phone=13800000002");
		}
		final Fragment bank = openFromMenu(main, R.id.tb_ResumeBank);
		waitFor(() -> details(bank).getCount() == 24);
		ListView list = (ListView) bank.getView().findViewById(R.id.list_MoneyDetail);
		// A pull against the dead server fails with the timeout toast, and the loaded 24 rows
		// remain.
		serverGone();
		final String timeout = main.getString(R.string.toast_req_timeout);
		pull(list);
		waitFor(() -> timeout.equals(ShadowToast.getTextOfLatestToast()));
		// Back on the live server with one newer record. The next page asked for by scrolling must
		// replace the list from the top, so -0.02 is first and the count stays at 24 instead of
		// growing past it.
		PinPreferences.getPinPreferences().edit().putString("api_url", server.baseUrl()).commit();
		act("act203", "amount=0.02&phone=13800000002");
		scrollToEnd(list);
		waitFor(() -> "-0.02".equals(details(bank).items.get(0).Amount));
		assertEquals(24, details(bank).getCount());
	}

	@Test
	public void rechargeNeedsABalanceOfThirty() {
		// The second seeded user, whose balance is 0.00.
		logIn("lisi", "654321");
		MainActivity main = main();
		final Fragment bank = openFromMenu(main, R.id.tb_ResumeBank);
		waitFor(() -> "0.00".equals(money(bank).getText().toString()));
		// Clearing earlier started activities means the null check below sees only what the
		// recharge button starts.
		shadowOf(main).clearNextStartedActivities();
		bank.getView().findViewById(R.id.btn_phoneRecharge).performClick();
		// Below thirty, the button shows the money_enough toast and opens no recharge screen.
		assertEquals(main.getString(R.string.money_enough), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}
}
