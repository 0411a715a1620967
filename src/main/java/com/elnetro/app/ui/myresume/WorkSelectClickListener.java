/*
 * Click handler that opens the edit screen's selection dialog, over the work place options in mode
 * 3 or the workExpItems list in mode 4; other modes do nothing.
 */
package com.elnetro.app.ui.myresume;

import android.view.View;

class WorkSelectClickListener implements View.OnClickListener {
	final EditResumeActivity editActivity;
	private final int mode;

	WorkSelectClickListener(EditResumeActivity editActivity, int mode) {
		super();
		this.editActivity = editActivity;
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
		// Acts only when choiceDialog is already set. choiceItems is assigned first because
		// EditItemClickListener looks up the tapped row in it.
		if (editActivity.choiceDialog != null) {
			if (mode == 3) {
				editActivity.choiceItems = editActivity.resumeOptions.WorkPlaceCode;
				editActivity.showSelectDialog(
						"工作区域",
						editActivity.resumeOptions.WorkPlaceCode,
						editActivity.areaView, true, 1, false, true);
			} else if (mode == 4) {
				editActivity.choiceItems = editActivity.workExpItems;
				editActivity.showSelectDialog(
						"工种",
						editActivity.workExpItems,
						editActivity.areaView, true, 2, false, true);
			}
		}
	}
}
