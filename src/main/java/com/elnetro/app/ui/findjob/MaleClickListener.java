package com.elnetro.app.ui.findjob;

import android.view.View;
import android.widget.TextView;

import com.elnetro.android12580.R;

class MaleClickListener implements View.OnClickListener {

	final positionrecomActivity activity;
	
	MaleClickListener(positionrecomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TextView male = (TextView) activity.findViewById(R.id.et_pos_recom_sex1);
		TextView female = (TextView) activity.findViewById(R.id.et_pos_recom_sex2);
		// gender "1" goes with the first view. Its highlight is orange_top, and the other view
		// is reset to pos_resume. Both views are looked up on every click.
		activity.gender = "1";
		male.setBackgroundDrawable(activity.getResources().getDrawable(
				R.color.orange_top));
		female.setBackgroundDrawable(activity.getResources().getDrawable(
				R.color.pos_resume));
	}

}
