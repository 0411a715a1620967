/*
 * Click handler for the msg tile. It opens the ListActionActivity page unless the home fragment
 * has recorded a long press since the last single tap.
 */
package com.elnetro.app.ui;

import android.view.View;

import com.elnetro.app.ui.center.ListActionActivity;

class HomeMsgClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	HomeMsgClickListener(HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}
	@Override
	public void onClick(View v) {
		if (!homeActivity.longPressed) {
			homeActivity.openPage(ListActionActivity.class);
		}
	}
}
