/*
 * Confirm-button handler for the exit dialog. It closes the dialog, clears cached data and the
 * user session, then finishes MainActivity.
 */
package com.elnetro.app.ui;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener{
	final MainActivity mainActivity;
	ExitConfirmListener(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
    @Override
    public void onClick(View v) {
    	mainActivity.exitDialog.dismiss();
    	mainActivity.clearUserSession();
    	mainActivity.finish();
    }
}
