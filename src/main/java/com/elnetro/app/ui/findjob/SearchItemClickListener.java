/*
 * Opens PositionInfoActivity for a tapped search result, passing its position and company IDs and
 * the current city.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{

	final SearchJobActivity activity;
	
	SearchItemClickListener(SearchJobActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions are one ahead of adapter.results: position 0 is ignored and position 3
		// opens results[2].
		if (!activity.suppressItemClick
				&& position - 1 >= 0
				&& activity.adapter.results.get(position - 1) != null) 
		{
			Intent intent = new Intent(activity, PositionInfoActivity.class);
			intent.putExtra("PositionNo",
					activity.adapter.results.get(position - 1).PositionID);
			intent.putExtra("FK_CompanyNo",
					activity.adapter.results.get(position - 1).EnterpriseID);
			intent.putExtra("GetCity", activity.cityName);
			activity.startActivity(intent);
		}
		// Cleared on every click, so a refresh swallows at most one tap.
		activity.suppressItemClick = false;
	}

}
