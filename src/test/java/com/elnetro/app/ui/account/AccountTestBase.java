package com.elnetro.app.ui.account;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.setting.SettingActivity;

import org.robolectric.shadows.ShadowDialog;

/** The account tests' ways onto their screens. */
abstract class AccountTestBase extends AppTestBase {

	/** Opens the settings page from the side menu and returns its view. */
	static View settings(MainActivity main) {
		main.menuFragment.getView().findViewById(R.id.tb_Setting).performClick();
		waitFor(() -> page(main) instanceof SettingActivity);
		return page(main).getView();
	}

	/** The text of the latest common dialog, or "" when the latest dialog is another one. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView content = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvcontent);
		return content == null ? "" : content.getText().toString();
	}
}
