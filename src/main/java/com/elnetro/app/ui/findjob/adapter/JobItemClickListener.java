/*
 * Click handler that JobRecommendAdapter attaches to each row's near icon, keeping a reference to
 * that adapter.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.view.View;

class JobItemClickListener implements View.OnClickListener {
	 final JobRecommendAdapter adapter;

	JobItemClickListener(JobRecommendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
