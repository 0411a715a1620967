/*
 * Tests session upkeep through MainActivity's side menu and settings page. The server's store is
 * used both to break sessions and to read back what the app saved. The phone verification row
 * serves as the request that meets a dropped session. Binding goes through PhoneValidActivity with
 * the code the server recorded. Logout is confirmed in the common dialog, and the unread badge is
 * read before and after the activity messages page opens.
 */
package com.elnetro.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.HomeActivity;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.store.UserInfoStore;
import com.elnetro.app.ui.center.ListActionActivity;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Silent re-login on 1002, phone binding and logout from the settings page, and the side menu's unread badge. */
public class SessionTest extends AccountTestBase {

	@Test
	public void aDroppedSessionLogsInAgainSilentlyAndRepeatsTheCall() {
		logIn("zhangsan", "123456");
		String token = UserSession.getUserInfo().Token;
		MainActivity main = main();
		View settings = openFromMenu(main, R.id.tb_Setting).getView();

		server.store().dropSessions();
		settings.findViewById(R.id.tv_PhoneVerification).performClick();
		waitFor(() -> "您的手机号已经绑定过了，无须再次绑定！".equals(dialogText()));
		// The retried call got its answer and the token changed, so a fresh login ran in between.
		assertNotEquals(token, UserSession.getUserInfo().Token);

		// saved credentials the server no longer accepts: logged out, home page, Login opens
		server.store().dropSessions();
		// A stored password that no longer matches makes the silent login fail as well.
		UserSession.savePassword("wrong-password");
		settings.findViewById(R.id.tv_PhoneVerification).performClick();
		waitFor(() -> !UserSession.isLoggedIn());
		assertTrue(page(main) instanceof HomeActivity);
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bindAPhoneWithTheSmsCode() {
		logIn("lisi", "654321");
		MainActivity main = main();
		openFromMenu(main, R.id.tb_Setting).getView().findViewById(R.id.tv_PhoneVerification).performClick();
		// The row's click may wait on a request before it starts PhoneValidActivity, so the test
		// waits for the start.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		PhoneValidActivity valid = (PhoneValidActivity) next(main);

		type(valid, R.id.txtPhone, "13900000002");
		Button getCode = (Button) valid.findViewById(R.id.btnGetCode);
		getCode.performClick();
		// The button stays disabled through the countdown shown in its text.
		waitFor(() -> !getCode.isEnabled());
		assertEquals("验证码下发成功。", ShadowToast.getTextOfLatestToast());
		assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
		String code = server.store().lastSmsCode("13900000002");

		// Picks a code that is sure to differ from the one the server sent.
		type(valid, R.id.txtCode, code.equals("000000") ? "111111" : "000000");
		valid.findViewById(R.id.btnSure).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code leaves the stored phone empty.
		assertEquals("", server.store().userRecord("lisi").get("Phone").getAsString());

		type(valid, R.id.txtCode, code);
		valid.findViewById(R.id.btnSure).performClick();
		waitFor(() -> valid.isFinishing());
		assertEquals("13900000002", server.store().userRecord("lisi").get("Phone").getAsString());
	}

	@Test
	public void logOutFromSettingsClearsTheSession() {
		logIn("zhangsan", "123456");
		MainActivity main = main();
		View menu = main.menuFragment.getView();
		View settings = openFromMenu(main, R.id.tb_Setting).getView();
		// The logout row is visible only while logged in; after logout it is gone along with the
		// other account rows.
		assertEquals(View.VISIBLE, settings.findViewById(R.id.cancellation).getVisibility());

		settings.findViewById(R.id.cancellation).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要注销用户吗？", dialogText());
		// combutton2 confirms; the check below shows that the dialog has closed afterwards.
		confirm.findViewById(R.id.combutton2).performClick();
		waitFor(() -> page(main) instanceof HomeActivity);

		assertFalse(UserSession.isLoggedIn() || confirm.isShowing());
		// Logout also removes the stored user info and the "penc" preference.
		assertNull(UserInfoStore.loadUserInfo());
		assertNull(PinPreferences.getPinPreferences().getString("penc", null));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.home_background).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.userName).getVisibility());
		for (int row : new int[] { R.id.ll_PhoneVerification, R.id.ll_UpdatePwd, R.id.cancellation, R.id.userName_total }) {
			assertEquals(View.GONE, settings.findViewById(row).getVisibility());
		}
		menu.findViewById(R.id.tb_ResumeBank).performClick();
		// With no session, a gated menu item starts Login for a result again.
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void unreadBadgeShowsTheCountSinceTheStoredTicksAndHidesAtZero() {
		MainActivity main = main();
		View menu = main.menuFragment.getView();
		TextView badge = (TextView) menu.findViewById(R.id.msg_Num);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		// The count arrives from a background request, so the test waits for the badge to appear.
		assertEquals("3", badge.getText().toString());

		menu.findViewById(R.id.tb_activitymsg).performClick();
		waitFor(() -> page(main) instanceof ListActionActivity && badge.getVisibility() == View.GONE);
		assertEquals("0", badge.getText().toString());
		// Opening the page stores a new "noReadMessage" value that is neither absent nor "0".
		assertNotEquals("0", PinPreferences.getPinPreferences().getString("noReadMessage", "0"));
	}
}
