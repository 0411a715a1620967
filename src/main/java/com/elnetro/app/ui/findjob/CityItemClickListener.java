/*
 * Returns the tapped list city, its code and the activity's current coordinates to the caller,
 * then closes the picker.
 */
package com.elnetro.app.ui.findjob;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final GetCityActivity activity;

    CityItemClickListener(GetCityActivity getCityActivity) {
        this.activity = getCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent();
        // Position i indexes activity.cities directly, so the list must show the cities in the
        // same order, with no header rows.
        intent.putExtra("city", this.activity.cities.get(i).Text);
        intent.putExtra("Longitude", this.activity.longitude);
        intent.putExtra("Latitude", this.activity.latitude);
        intent.putExtra("getCityCode", this.activity.cities.get(i).Value);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
