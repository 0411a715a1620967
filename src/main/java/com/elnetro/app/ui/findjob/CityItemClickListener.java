package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;

/**
 * Returns the tapped city's name and code as the result, plus the last reported coordinates. i
 * indexes activity.cities.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final GetCityActivity activity;

    CityItemClickListener(GetCityActivity getCityActivity) {
        this.activity = getCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent();
        intent.putExtra("city", ((ItemTextValueDto) this.activity.cities.get(i)).Text);
        intent.putExtra("Longitude", this.activity.longitude);
        intent.putExtra("Latitude", this.activity.latitude);
        intent.putExtra("getCityCode", ((ItemTextValueDto) this.activity.cities.get(i)).Value);
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
