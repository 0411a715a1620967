/*
 * Drives the Login, RegisterActivity, UpdatePasswordActivity and PhoneValidActivity screens
 * against the server. The login test fails once on a wrong password, then succeeds and hands
 * RESULT_OK back to MainActivity so the gated page opens. The register test goes from Login to
 * RegisterActivity to MainActivity. Field checks go through expectNotices, which reads each
 * rejection from the common dialog.
 */
package com.elnetro.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestTask;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.center.CandidatesProgressActivity;
import com.elnetro.app.ui.findjob.FindWorkActivity;
import com.elnetro.app.ui.setting.UpdatePasswordActivity;
import com.elnetro.app.ui.account.store.UserInfoStore;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in from a login-gated side-menu item, register from the Login screen, and the screens' own checks. */
public class LoginTest extends AccountTestBase {

	@Test
	public void logInFromAGatedMenuItemStoresTheSessionAndOpensThePage() {
		MainActivity main = main();
		View menu = main.menuFragment.getView();
		menu.findViewById(R.id.tb_MyCandidatesProgress).performClick();
		// Peeked rather than taken, so nextForResult can still build Login and the same intent can
		// later go to receiveResult.
		Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
		Login login = (Login) nextForResult(main);

		type(login, R.id.txtUserName, "zhangsan");
		type(login, R.id.txtPwd, "1234567");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A failed login neither stores a session nor closes the screen.
		assertFalse(UserSession.isLoggedIn() || login.isFinishing());

		type(login, R.id.txtPwd, "123456");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> login.isFinishing());
		// Success closes Login with RESULT_OK and stores the user in UserInfoStore, the "u"
		// preference and the session. The side menu switches to the signed-in header.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("zhangsan", UserInfoStore.loadUserInfo().UserName);
		assertEquals("zhangsan", PinPreferences.getPinPreferences().getString("u", null));
		assertEquals("123456", UserSession.getPassword());
		assertEquals("zhangsan", ((TextView) menu.findViewById(R.id.userName)).getText().toString());
		assertEquals(View.GONE, menu.findViewById(R.id.home_background).getVisibility());

		// Delivering this result is what makes MainActivity open the item that asked for a login.
		shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
		waitFor(() -> page(main) instanceof CandidatesProgressActivity);
	}

	@Test
	public void aKeyTheServerNoLongerTakesIsFetchedAnewOnTheNextTry() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.txtUserName, "zhangsan");
		type(login, R.id.txtPwd, "123456");
		// a key handed out before the server's key changed; under the server's key its cipher
		// text still has valid padding about once in 256 keys, so the next one is tried then
		for (char c = 'a'; !"密钥已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()); c++) {
			// Each try stores a new sixteen-character key, differing only in its last character,
			// in RequestTask.randomKey.
			RequestTask.randomKey = "0123456789abcde" + c;
			// Cleared so that waitFor below returns only on this try's toast.
			ShadowToast.reset();
			login.findViewById(R.id.btnLogin).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		}
		// This press sets no key, yet the login goes through after the rejection.
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals("zhangsan", UserSession.getUserInfo().UserName);
	}

	@Test
	public void registerFromLoginLogsTheNewUserInAndOpensFindJob() {
		MainActivity main = main();
		main.menuFragment.getView().findViewById(R.id.tb_MyOfferApply).performClick();
		Login login = (Login) nextForResult(main);
		login.findViewById(R.id.btnTitleRight).performClick();
		RegisterActivity register = (RegisterActivity) nextForResult(login);
		assertEquals(View.VISIBLE, register.findViewById(R.id.btnTitleRight).getVisibility());

		type(register, R.id.txtUserName, "zhangsan");
		type(register, R.id.txtPwd, "abc123");
		type(register, R.id.txtRepeatPwd, "abc123");
		register.findViewById(R.id.btnRegister).performClick();
		waitFor(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));

		type(register, R.id.txtUserName, "wangwu");
		register.findViewById(R.id.btnRegister).performClick();
		waitFor(() -> register.isFinishing());
		assertEquals("abc123", server.store().userRecord("wangwu").get("Password").getAsString());
		assertEquals("wangwu", UserSession.getUserInfo().UserName);
		// Registration ends by starting MainActivity with the find-work page, with the new user
		// already in the session.
		MainActivity findJob = (MainActivity) next(register);
		assertTrue(page(findJob) instanceof FindWorkActivity);
	}

	/** Types each case's values into the fields, presses the button and expects the case's last value as the notice. */
	private static void expectNotices(Activity screen, int button, int[] fields, String[][] cases) {
		// Each case row holds one value per field, then the expected notice. With two fields, a
		// row {"abc", "123456", notice} types "abc" and "123456", then compares c[2].
		for (String[] c : cases) {
			for (int i = 0; i < fields.length; i++) {
				type(screen, fields[i], c[i]);
			}
			screen.findViewById(button).performClick();
			// The check runs right after the click with no waiting, so the notice must come from a
			// local check, not a request.
			assertEquals(c[fields.length], dialogText());
		}
	}

	@Test
	public void screensCheckTheirFieldsBeforeAnyRequest() {
		// The rows test the limits: a 3-character user name and a 5-character password are each
		// refused.
		expectNotices(Robolectric.buildActivity(Login.class).setup().get(), R.id.btnLogin,
				new int[] { R.id.txtUserName, R.id.txtPwd },
				new String[][] { { "abc", "123456", "用户名至少4个字符" }, { "abcd", "12345", "密码至少6个字符" } });

		// Registration refuses a 13-character password and a repeat that differs by one character.
		expectNotices(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.btnRegister,
				new int[] { R.id.txtUserName, R.id.txtPwd, R.id.txtRepeatPwd },
				new String[][] { { "abcd", "1234567890123", "1234567890123", "密码:请输入6-12个英文字母或者数字" },
						{ "abcd", "abc123", "abc124", "密码输入不一致" } });

		UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		// Old and new passwords one character short of 6, then a mismatched repeat whose notice
		// comes from a string resource.
		expectNotices(update, R.id.btnmodifypsd, new int[] { R.id.et_psd_oldpsd, R.id.et_psd_newpsd, R.id.et_psd_firmnewpsd },
				new String[][] { { "12345", "abc123", "abc123", "旧密码:至少6位" },
						{ "123456", "abc12", "abc12", "新密码:请输入6-12个英文字母或者数字" },
						{ "123456", "abc123", "abc124", update.getString(R.string.str_modify_info6) } });

		PhoneValidActivity valid = Robolectric.buildActivity(PhoneValidActivity.class).setup().get();
		type(valid, R.id.txtPhone, "1380000000");
		// A ten-digit number is refused by a toast rather than the common dialog.
		valid.findViewById(R.id.btnGetCode).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// No progress dialog means no request was started for the bad number.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog);
		}
	}
}
