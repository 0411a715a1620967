/*
 * Confirms the city shown in the picker's title and returns it, with its code and coordinates, as
 * the picker's result. The title text is looked up in FindJobCache. A name with no match falls
 * back to a fixed default city, code and coordinates, which replace the activity's own longitude
 * and latitude.
 */
package com.elnetro.app.ui.findjob;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;

class CityConfirmClickListener implements View.OnClickListener {
    final GetCityActivity activity;

    CityConfirmClickListener(GetCityActivity getCityActivity) {
        this.activity = getCityActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedCity = this.activity.cityTitle.getText().toString();
        // An empty title sets no result and leaves the picker open.
        if (!"".equals(this.activity.selectedCity)) {
            Intent intent = new Intent();
            // A located city carries a trailing 市 (厦门市) that the list names (厦门) do not.
            ItemTextValueDto cityItem = FindJobCache.findItemByText(this.activity.selectedCity.replaceAll("市$", ""));
            if (cityItem != null) {
                intent.putExtra("city", cityItem.Text);
                intent.putExtra("getCityCode", cityItem.Value);
                // These coordinates are the activity fields that CityLocationHandler fills. They
                // are sent even though the name and code come from the cache.
                intent.putExtra("Longitude", this.activity.longitude);
                intent.putExtra("Latitude", this.activity.latitude);
            } else {
                intent.putExtra("city", "福州");
                intent.putExtra("getCityCode", "2101");
                intent.putExtra("Longitude", "119.30334236899");
                intent.putExtra("Latitude", "26.080457166258");
            }
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
