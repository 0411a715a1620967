/*
 * When the phone field loses focus, this calls ScreenUtils.toggleSoftInput for that field; gaining
 * focus does nothing here.
 */
package com.elnetro.app.ui.center;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.elnetro.app.util.ScreenUtils;

class PhoneRechargeFocusListener implements OnFocusChangeListener {

	final PhoneRechargeActivity activity;

	PhoneRechargeFocusListener(PhoneRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			ScreenUtils.toggleSoftInput(activity, activity.phoneEdit);
		}
	}
}
