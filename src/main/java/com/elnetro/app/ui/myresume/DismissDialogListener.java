/*
 * Click handler that closes the owning screen's call dialog; callDialog must already be set when
 * the click arrives.
 */
package com.elnetro.app.ui.myresume;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final MyResumeActivity myResumeActivity;

	DismissDialogListener(MyResumeActivity myResumeActivity) {
		super();
		this.myResumeActivity = myResumeActivity;
	}	
	
	@Override
	final public void onClick(View view)
	{
		this.myResumeActivity.callDialog.dismiss();
	}
}
