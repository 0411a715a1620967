/*
 * Main-thread handler that turns a location result into coordinates on SearchJobActivity and then
 * runs the first page of a job search with them. Coordinates are chosen the same way as in
 * FindWorkLocationHandler. An unknown cityName gets the fixed pair. A known city uses the device
 * coordinates only when both are non-empty, and otherwise its CityLocations entry. All other
 * search filters come from the activity's current fields.
 */
package com.elnetro.app.ui.findjob;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.elnetro.app.bean.LocationBean;
import com.elnetro.app.location.CityLocations;
import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.util.LocationHelper;

class SearchJobLocationHandler extends Handler
{

	final SearchJobActivity activity;
	
	SearchJobLocationHandler(SearchJobActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The lint suppression only silences a lint check and changes no behaviour.
	 */
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LocationBean loc = (LocationBean) msg.obj;
		if (loc != null) {
			// The non-short-circuit | evaluates every operand; none can throw, because equals is
			// called on the literal.
			if (loc.longitude == null | "".equals(loc.longitude)
					| loc.latitude == null | "".equals(loc.latitude)) {
				ItemTextValueDto item = FindJobCache.findItemByText(activity.cityName);
				if (item == null) {
					// Fixed fallback coordinates, used whenever cityName has no cache entry.
					activity.longitude = "119.30334236899";
					activity.latitude = "26.080457166258";
				} else {
					activity.longitude = CityLocations.getLocation(activity.cityName).longitude;
					activity.latitude = CityLocations.getLocation(activity.cityName).latitude;
				}
			} else {
				ItemTextValueDto item = FindJobCache.findItemByText(activity.cityName);
				if (item == null) {
					activity.longitude = "119.30334236899";
					activity.latitude = "26.080457166258";
				} else {
					activity.longitude = loc.longitude;
					activity.latitude = loc.latitude;
				}
			}
		} else {
			ItemTextValueDto item = FindJobCache.findItemByText(activity.cityName);
			if (item == null) {
				activity.longitude = "119.30334236899";
				activity.latitude = "26.080457166258";
			} else {
				activity.longitude = CityLocations.getLocation(activity.cityName).longitude;
				activity.latitude = CityLocations.getLocation(activity.cityName).latitude;
			}
		}
		// Every outcome restarts the search at page 1.
		activity.pageIndex = 1;
		// Latitude is passed before longitude here, the reverse of the order the fields are
		// assigned in.
		activity.searchService.searchJobs(String.valueOf(activity.pageIndex), activity.cityCode, activity.salary,
				activity.keyWord, String.valueOf(activity.latitude), String.valueOf(activity.longitude),
				activity.searchType, activity.positionCode, activity.areaCode);
		// Stopped after the request, so each fix yields exactly one search.
		LocationHelper.getInstance().stopLocation();
	}

}
