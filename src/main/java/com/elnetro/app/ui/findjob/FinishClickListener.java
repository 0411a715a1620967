/*
 * Closes positionrecomActivity only when built with action 0; with any other action value the
 * click does nothing.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final positionrecomActivity activity;
	
	private final int action;
	
	FinishClickListener(positionrecomActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onClick(View v) {
		if(action == 0) {
			activity.finish();
		}
	}

}
