/*
 * Click handler that closes the PatResumeActivity select dialog if one is open, then clears the
 * field so that repeated clicks find null and do nothing.
 */
package com.elnetro.app.ui.myresume;

import android.view.View;

class PatDismissListener implements View.OnClickListener {
	final PatResumeActivity patActivity;

	PatDismissListener(PatResumeActivity patActivity) {
		this.patActivity = patActivity;
	}

	@Override
	public void onClick(View view) {
		if (patActivity.selectDialog != null) {
			patActivity.selectDialog.dismiss();
			patActivity.selectDialog = null;
		}
	}
}
