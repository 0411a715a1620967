/*
 * Click handler that closes the owning screen's call dialog and then dials a fixed number literal
 * through PhoneUtils, using the screen's host activity as context.
 */
package com.elnetro.app.ui.myresume;

import android.view.View;

import com.elnetro.app.util.PhoneUtils;

class CallHotlineListener implements View.OnClickListener {

	final MyResumeActivity myResumeActivity;

	CallHotlineListener(MyResumeActivity myResumeActivity) {
		super();
		this.myResumeActivity = myResumeActivity;
	}	
	
	@Override
	public void onClick(View view)
	{
		myResumeActivity.callDialog.dismiss();
		PhoneUtils.callPhone(myResumeActivity.getActivity(), "12580");
	}
}
