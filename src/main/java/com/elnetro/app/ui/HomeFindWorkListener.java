/*
 * Click handler for the home page's llqz tile. It opens the FindWorkActivity page through the host
 * and does not check the long-press flag.
 */
package com.elnetro.app.ui;

import android.view.View;

import com.elnetro.app.ui.findjob.FindWorkActivity;

class HomeFindWorkListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	HomeFindWorkListener(HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}
	@Override
	public void onClick(View v) {
		homeActivity.openPage(FindWorkActivity.class);
	}
}
