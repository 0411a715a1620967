/*
 * Opens map navigation to the employer's longitude and latitude, labelled with its name and the
 * activity's city. A click while jobInfo is still null does nothing.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

import com.elnetro.app.util.Navigator;

class MapOpenListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    MapOpenListener(PositionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.jobInfo != null) {
            Navigator.openMapNavigation(activity, activity.jobInfo.Longitude, activity.jobInfo.Latitude, activity.jobInfo.EnterpriseName, activity.city);
        }
    }
}
