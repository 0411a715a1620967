/*
 * Click handler for the petcenterll tile. It opens MyResumeActivity through the host unless a long
 * press is still recorded on the home fragment.
 */
package com.elnetro.app.ui;

import android.view.View;

import com.elnetro.app.ui.myresume.MyResumeActivity;

class HomeMyResumeListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	HomeMyResumeListener(HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}
	@Override
	public void onClick(View v) {
		if (!homeActivity.longPressed) {
			homeActivity.openPage(MyResumeActivity.class);
		}
	}
}
