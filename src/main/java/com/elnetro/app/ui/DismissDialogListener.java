/*
 * Cancel-button handler for MainActivity's exit dialog. It only closes the dialog, which must
 * already exist.
 */
package com.elnetro.app.ui;

import android.view.View;

class DismissDialogListener implements View.OnClickListener{
	final MainActivity mainActivity;
	DismissDialogListener(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
    @Override
    public void onClick(View v) {
    	mainActivity.exitDialog.dismiss();
    }
}
