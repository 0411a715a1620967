/*
 * Checks the three password fields of UpdatePasswordActivity on click and, only if every check
 * passes, asks the activity's accountController to change the password. The checks run in order,
 * and the first failure shows a dialog and returns, so the user sees one message at a time.
 */
package com.elnetro.app.ui.setting;

import android.view.View;

import com.elnetro.android12580.R;
import com.elnetro.app.util.DialogUtils;

class ModifyPasswordClickListener implements View.OnClickListener {
	final UpdatePasswordActivity activity;

    ModifyPasswordClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
		String confirmPass;

		// The trimmed values are written back into the activity's fields before any check, so they
		// stay set there even when a check below rejects them.
		activity.oldPassword = activity.oldPasswordEdit.getText().toString().trim();
		activity.newPassword = activity.newPasswordEdit.getText().toString().trim();
		confirmPass = activity.confirmPasswordEdit.getText().toString().trim();

		if (activity.oldPassword.equals("")) {
			DialogUtils.showCommonDialog(activity.context, R.string.alertinfosure,
					R.string.ok, activity.context.getResources().getString(R.string.str_modify_info1));
			return;
		}

		if (activity.oldPassword.length() < 6) {
			DialogUtils.showCommonDialog(activity.context, R.string.alertinfosure,
					R.string.ok, "旧密码:至少6位");
			return;
		}

		if (activity.newPassword.equals("")) {
			DialogUtils.showCommonDialog(activity.context, R.string.alertinfosure,
					R.string.ok, activity.context.getResources().getString(R.string.str_modify_info4));
			return;
		}

		// The new password must be 6 to 12 characters after trimming; for example, 5 or 13
		// characters stops here, and 6 passes on to the confirmation check.
		if (activity.newPassword.length() < 6 | activity.newPassword.length() > 12) {
			DialogUtils.showCommonDialog(activity.context, R.string.alertinfosure,
					R.string.ok, "新密码:请输入6-12个英文字母或者数字");
			return;
		}


		// Both sides are trimmed, so trailing spaces in either field do not cause a mismatch.
		if (!activity.newPassword.equals(confirmPass)) {
			DialogUtils.showCommonDialog(activity.context, R.string.alertinfosure,
					R.string.ok, activity.context.getResources().getString(R.string.str_modify_info6));
			return;
		}

		activity.accountController.changePassword(activity.oldPassword, activity.newPassword);
	}
}
