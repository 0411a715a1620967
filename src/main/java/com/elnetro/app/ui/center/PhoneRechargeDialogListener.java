/*
 * Closes the recharge result dialog and finishes the recharge screen with RESULT_OK.
 */
package com.elnetro.app.ui.center;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class PhoneRechargeDialogListener implements OnClickListener{
	final PhoneRechargeActivity activity;
	PhoneRechargeDialogListener(PhoneRechargeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if (activity.resultDialog != null) {
			if (activity.resultDialog.isShowing()) {
				activity.resultDialog.cancel();
			}
			// Set for both the success and the failure dialog, so ResumeBankActivity reloads
			// either way.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
