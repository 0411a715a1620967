/*
 * Click handler that passes the page's stored coordinates, enterprise name and city to
 * Navigator.openMapNavigation.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

import com.elnetro.app.util.Navigator;

/**
 * Opens map navigation to the company. It does nothing until jobInfo has loaded.
 */
class CompanyMapClickListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    CompanyMapClickListener(PositionInfoActivity positionInfoActivity) {
        this.activity = positionInfoActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.jobInfo != null) {
            // Longitude is passed before latitude, read from the activity fields as they stand at
            // click time.
            Navigator.openMapNavigation(this.activity, this.activity.longitude, this.activity.latitude, this.activity.jobInfo.EnterpriseName, this.activity.city);
        }
    }
}
