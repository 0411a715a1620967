/*
 * Closes the positionrecomActivity it was built with whenever the attached view is clicked.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

class BackClickListener implements View.OnClickListener 
{

	final positionrecomActivity activity;
	
	BackClickListener(positionrecomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
