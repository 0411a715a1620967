/*
 * Main-thread handler that chooses the search coordinates for FindWorkActivity from a location
 * message. The choice depends on whether the message carries both coordinates and whether the
 * activity's cityName is in FindJobCache. An unknown city always gets the fixed fallback pair. A
 * known city gets the device coordinates when both are present, and otherwise its entry from
 * CityLocations.
 */
package com.elnetro.app.ui.findjob;

import android.os.Handler;
import android.os.Message;

import com.elnetro.app.bean.LocationBean;
import com.elnetro.app.location.CityLocations;
import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.util.LocationHelper;

/**
 * Handler that takes a LocationBean, sets the coordinates FindWorkActivity searches with, and then
 * stops location updates.
 */
class FindWorkLocationHandler extends Handler {
    final FindWorkActivity activity;

    FindWorkLocationHandler(FindWorkActivity findWorkActivity) {
        this.activity = findWorkActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // This stays true unless both longitude and latitude are non-null and non-empty.
        boolean missing = true;
        super.handleMessage(message);
        // message.obj must be a LocationBean or null; any other object throws ClassCastException
        // here.
        LocationBean locationBean = (LocationBean) message.obj;
        if (locationBean != null) {
            // The non-short-circuit | also runs equals on null, and "".equals(null) is just false.
            if (!("".equals(locationBean.longitude) | (locationBean.longitude == null)) && !("".equals(locationBean.latitude) | (locationBean.latitude == null))) {
                missing = false;
            }
            // Example: an empty longitude with a valid latitude leaves missing true, so a cached
            // city gets its CityLocations pair rather than half of the device pair.
            if (missing) {
                // A city missing from FindJobCache gets the fixed fallback coordinates, whatever
                // the fix reported.
                if (FindJobCache.findItemByText(this.activity.cityName) == null) {
                    this.activity.longitude = "119.30334236899";
                    this.activity.latitude = "26.080457166258";
                } else {
                    this.activity.longitude = CityLocations.getLocation(this.activity.cityName).longitude;
                    this.activity.latitude = CityLocations.getLocation(this.activity.cityName).latitude;
                }
            } else if (FindJobCache.findItemByText(this.activity.cityName) == null) {
                this.activity.longitude = "119.30334236899";
                this.activity.latitude = "26.080457166258";
            } else {
                // Device coordinates are used only when both are present and the city is known.
                this.activity.longitude = locationBean.longitude;
                this.activity.latitude = locationBean.latitude;
            }
        } else if (FindJobCache.findItemByText(this.activity.cityName) == null) {
            this.activity.longitude = "119.30334236899";
            this.activity.latitude = "26.080457166258";
        } else {
            this.activity.longitude = CityLocations.getLocation(this.activity.cityName).longitude;
            this.activity.latitude = CityLocations.getLocation(this.activity.cityName).latitude;
        }
        // This runs for every message, so updates stop after the first result.
        LocationHelper.getInstance().stopLocation();
    }
}
