/*
 * Handles taps on FindWorkActivity's hot-position list. A tap with no city chosen only shows a
 * toast. Otherwise it opens SearchJobActivity as search type "1", passing the tapped hot word's
 * Position code and Name with the current city, city code, an empty salary and the activity's
 * longitude and latitude.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnetro.app.view.ToastUtil;

/**
 * 寻找工作主页面，热门职位建议的ListView的点击监听器
 */
class HotWordClickListener implements AdapterView.OnItemClickListener
{

	final FindWorkActivity activity;
	
	HotWordClickListener(FindWorkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		if (activity.cityName == null | "".equals(activity.cityName)) {
			ToastUtil.show("请先选择城市。");
		} else {
			Intent intent = new Intent(activity.getActivity(),
					SearchJobActivity.class);
			// Runs before longitude and latitude are read below, so the extras carry whatever this
			// call leaves in those fields.
			activity.ensureLocation();
			activity.searchType = "1";
			intent.putExtra("SearchType", activity.searchType);
			// The tapped position indexes hotWords directly, so the list's rows must match
			// hotWords one to one.
			intent.putExtra("PositionCode", activity.hotWords.get(position).Position);
			intent.putExtra("KeyWord", activity.hotWords.get(position).Name);
			intent.putExtra("GetCity", activity.cityName);
			intent.putExtra("getCityCode", activity.cityCode);
			intent.putExtra("Salary", "");
			intent.putExtra("Longitude", activity.longitude);
			intent.putExtra("Latitude", activity.latitude);
			activity.startActivity(intent);
		}
	}

}
