/*
 * Click handler for the rll tile. Unlike the other tile handlers, it starts RequireCompanyActivity
 * as a separate activity through an explicit intent instead of swapping the content fragment, and
 * it does not check longPressed.
 */
package com.elnetro.app.ui;

import android.content.Intent;
import android.view.View;

import com.elnetro.app.ui.recruit.RequireCompanyActivity;

class HomeRequireCompanyListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	HomeRequireCompanyListener(HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}
	@Override
	public void onClick(View v) {
		Intent it = new Intent(homeActivity.getActivity(),RequireCompanyActivity.class);
		homeActivity.startActivity(it);
	}
}
