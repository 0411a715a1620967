/*
 * Tests the hiring request form reached from the home page's recruitment tile. A filled form goes
 * to the server, which records it in hiringNeeds; an incomplete or wrong one is stopped on the
 * screen with inline hints, and no request is sent.
 */
package com.elnetro.app.ui.recruit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RequireCompanyTest extends AppTestBase {

	/** Opens the form from the home page's hiring tile and fills it in. */
	private RequireCompanyActivity openForm(String company, String contact, String phone, String post) {
		Activity main = main();
		page(main).getView().findViewById(R.id.recruitment_rl).performClick();
		RequireCompanyActivity form = (RequireCompanyActivity) next(main);
		type(form, R.id.txtCompanyName, company);
		type(form, R.id.txtContact, contact);
		type(form, R.id.txtPhone, phone);
		type(form, R.id.txtPost, post);
		return form;
	}


	@Test
	public void hiringNeedIsStoredAndConfirmed() {
		// Each pair gives the phone as typed and as the server stores it, without separators:
		// "138-0000-0003" becomes "13800000003" and "0591-87000001" becomes "059187000001".
		for (String[] phone : new String[][] { { "138-0000-0003", "13800000003" }, { "0591-87000001", "059187000001" } }) {
			final RequireCompanyActivity form = openForm("福州宏达机械厂", "刘经理", phone[0], "焊工");
			form.findViewById(R.id.btnLogin).performClick();
			waitFor(() -> form.isFinishing());
			assertEquals("企业招聘信息登记成功", ShadowToast.getTextOfLatestToast());
			JsonArray needs = server.store().hiringNeeds();
			// Reads the last element, the need that this round just added, because the list grows
			// with every round of the loop.
			JsonObject need = needs.get(needs.size() - 1).getAsJsonObject();
			assertEquals("福州宏达机械厂|刘经理|焊工|" + phone[1], need.get("Company").getAsString() + "|"
					+ need.get("Linkman").getAsString() + "|" + need.get("Position").getAsString() + "|" + need.get("phone").getAsString());
		}
	}

	@Test
	public void emptyFieldsAndAWrongNumberAreRefusedBeforeSending() {
		RequireCompanyActivity form = openForm("", "刘经理", "", "焊工");
		// Counts the dialogs shown so far, so the final check can show that no progress dialog
		// appeared.
		int dialogs = ShadowDialog.getShownDialogs().size();
		form.findViewById(R.id.btnLogin).performClick();
		// An empty company name shows its hint row.
		assertEquals(View.VISIBLE, form.findViewById(R.id.tb_CompanyName).getVisibility());
		type(form, R.id.txtCompanyName, "福州宏达机械厂");
		form.findViewById(R.id.btnLogin).performClick();
		// Once the name is filled its hint hides, and the empty phone's hint shows instead.
		assertEquals(View.GONE, form.findViewById(R.id.tb_CompanyName).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.tb_txtPhone).getVisibility());
		type(form, R.id.txtPhone, "12345");
		form.findViewById(R.id.btnLogin).performClick();
		// A five-digit number is refused with this hint text.
		assertEquals("请填写正确的联系方式", ((TextView) form.findViewById(R.id.hint_txtPhone)).getText().toString());
		// no request went out: its progress dialog never showed
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}
}
