package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.view.View;

import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;

/**
 * Returns the city shown in the title to the caller. An empty title does nothing.
 */
class CityConfirmClickListener implements View.OnClickListener {
    final GetCityActivity activity;

    CityConfirmClickListener(GetCityActivity getCityActivity) {
        this.activity = getCityActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedCity = this.activity.cityTitle.getText().toString();
        if (!"".equals(this.activity.selectedCity)) {
            Intent intent = new Intent();
            // A located city carries a trailing 市 (厦门市) that the list names (厦门) do not.
            ItemTextValueDto findItemByText = FindJobCache.findItemByText(this.activity.selectedCity.replaceAll("市$", ""));
            // A title not in FindJobCache returns the fixed fallback city, code and coordinates
            // instead of the located ones.
            if (findItemByText != null) {
                intent.putExtra("city", findItemByText.Text);
                intent.putExtra("getCityCode", findItemByText.Value);
                intent.putExtra("Longitude", this.activity.longitude);
                intent.putExtra("Latitude", this.activity.latitude);
            } else {
                intent.putExtra("city", "福州");
                intent.putExtra("getCityCode", "2101");
                intent.putExtra("Longitude", "119.30334236899");
                intent.putExtra("Latitude", "26.080457166258");
            }
            // -1 is Activity.RESULT_OK.
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }
    }
}
