/*
 * Click handler that closes the edit screen's choice dialog if one is open and clears the field.
 */
package com.elnetro.app.ui.myresume;

import android.view.View;

class DismissPopupListener implements android.view.View.OnClickListener {
	final EditResumeActivity editActivity;

	DismissPopupListener(EditResumeActivity editActivity) {
		super();
		this.editActivity = editActivity;
	}

	@Override
	public void onClick(View view) {
		// Clearing the field means a second click, or the item listener's own dismissal, finds
		// null and does nothing.
		if (editActivity.choiceDialog != null) {
			editActivity.choiceDialog.dismiss();
			editActivity.choiceDialog = null;
		}
	}
}
