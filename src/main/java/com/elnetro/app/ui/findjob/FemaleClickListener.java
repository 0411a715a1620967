/*
 * Marks the second gender option as chosen when clicked: it sets the activity's gender to "0" and
 * recolours the two gender text views so that only the second has the orange_top background. Both
 * views are looked up again on each click.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;
import android.widget.TextView;

import com.elnetro.android12580.R;

class FemaleClickListener implements View.OnClickListener {

	final positionrecomActivity activity;
	
	FemaleClickListener(positionrecomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// gender "0" goes with the second view, with the colours the reverse of
		// MaleClickListener.
		activity.gender = "0";
		TextView male = (TextView) activity.findViewById(R.id.et_pos_recom_sex1);
		TextView female = (TextView) activity.findViewById(R.id.et_pos_recom_sex2);
		male.setBackgroundDrawable(activity.context.getResources().getDrawable(
				R.color.pos_resume));
		female.setBackgroundDrawable(activity.getResources().getDrawable(
				R.color.orange_top));
	}

}
