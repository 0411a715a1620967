/*
 * Back button on the home page. It opens or closes the sliding menu of the hosting MainActivity,
 * which must be present.
 */
package com.elnetro.app.ui;

import android.view.View;

class HomeBackListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	HomeBackListener(HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}
	@Override
	public void onClick(View v) {
		homeActivity.getMainActivity().toggle();
	}
}
