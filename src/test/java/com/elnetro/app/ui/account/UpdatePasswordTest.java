/*
 * Drives the settings page's change-password screen against its own server. A wrong old password
 * is refused and the screen stays open. The right one still succeeds after the server has dropped
 * every session, and it updates the password held by UserSession. After logout only the new
 * password logs in. Answers arrive asynchronously, so each step waits on the latest toast before
 * it asserts.
 */
package com.elnetro.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.auth.AccountApi;
import com.elnetro.app.ui.setting.UpdatePasswordActivity;
import com.elnetro.app.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Change the password from the settings page (its own server, as the seeded password changes). */
public class UpdatePasswordTest extends AccountTestBase {

	/**
	 * Types the new password into both the new and the confirm fields so the two always agree;
	 * only the old password varies between calls.
	 */
	static void submit(Activity update, String oldPassword, String newPassword) {
		type(update, R.id.et_psd_oldpsd, oldPassword);
		type(update, R.id.et_psd_newpsd, newPassword);
		type(update, R.id.et_psd_firmnewpsd, newPassword);
		update.findViewById(R.id.btnmodifypsd).performClick();
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneFails() {
		logIn("zhangsan", "123456");
		MainActivity main = main();
		openFromMenu(main, R.id.tb_Setting).getView().findViewById(R.id.ll_UpdatePwd).performClick();
		UpdatePasswordActivity update = (UpdatePasswordActivity) next(main);

		// The old password has one digit too many, so the server refuses it and the screen must
		// not finish.
		submit(update, "1234567", "abc1234");
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(update.isFinishing());

		// a dropped session: the encrypted call is repeated after the silent re-login
		server.store().dropSessions();
		// With every session dropped, this submit only succeeds if the app logs in again silently
		// and repeats the call.
		submit(update, "123456", "abc1234");
		waitFor(() -> update.isFinishing());
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		// The session must now hold the new password rather than the seeded one.
		assertEquals("abc1234", UserSession.getPassword());

		// After logout a fresh Login screen is built. The seeded password must be refused and must
		// leave no session behind.
		AccountApi.logout(main);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.txtUserName, "zhangsan");
		type(login, R.id.txtPwd, "123456");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UserSession.isLoggedIn());
		// The new password logs in through the base-class helper.
		logIn("zhangsan", "abc1234");
	}
}
