/*
 * Shared base for the account tests, adding a reader for the text of the app's common message
 * dialog.
 */
package com.elnetro.app.ui.account;

import android.app.Dialog;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;

import org.robolectric.shadows.ShadowDialog;

/** The account tests' ways onto their screens. */
abstract class AccountTestBase extends AppTestBase {

	/** The text of the latest common dialog, or "" when the latest dialog is another one. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// findViewById gives null for a dialog without tvcontent, which maps to the empty string.
		TextView content = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvcontent);
		return content == null ? "" : content.getText().toString();
	}
}
