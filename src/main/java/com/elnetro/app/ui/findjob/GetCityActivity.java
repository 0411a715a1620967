/*
 * Shows a selectable city list loaded from FindJobCache.loadAllItems through PopupItemAdapter, and
 * starts a location request with a progress display whose results go to CityLocationHandler. Item
 * clicks go to CityItemClickListener and the rl_getcity layout to CityConfirmClickListener, and
 * both receive this activity. The location request is stopped in onDestroy, and the cancel button
 * finishes without setting a result itself.
 */
package com.elnetro.app.ui.findjob;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.findjob.adapter.PopupItemAdapter;
import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.util.LocationHelper;
import com.elnetro.app.util.PinPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * choose city activity
 *
 */
public class GetCityActivity extends BaseActivity {
	Context context;
	private PopupItemAdapter cityAdapter;
	ListView cityList;
	private SharedPreferences prefs;
	private RelativeLayout cancelLayout;
	TextView cityTitle;
	ArrayList<Map<String, String>> cityItems;
	String selectedCity;
	String longitude;
	String latitude;

	/**
	 * 百度定位相关对象
	 */
	public LocationClient locationClient = null;

	private Handler handler = new CityLocationHandler(this);

	List<ItemTextValueDto> cities;

	private void readArguments() {
		getIntent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		readArguments();
		setContentView(R.layout.getcity);

		// The same preference store FindWorkActivity reads for "GETCITY" and "cityCode".
		prefs = PinPreferences.getPinPreferences();
		cityTitle = (TextView) findViewById(R.id.tv_getcity);
		cancelLayout = (RelativeLayout) findViewById(R.id.rl_getcity);
		cityList = (ListView) findViewById(R.id.list_citys);
		context = this;

		// Unlike the silent request in FindWorkActivity, this one shows progress while the
		// position is found.
		LocationHelper.getInstance().setShowProgress(true);
		LocationHelper.getInstance().requestLocation(this, handler);

		setupCityList();
		cancelLayout.setOnClickListener(new CityConfirmClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Stops the location request started in onCreate before the activity is torn down.
		LocationHelper.getInstance().stopLocation();
		super.onDestroy();
	}

	private void setupCityList() {

		cities = FindJobCache.loadAllItems();
		cityAdapter = new PopupItemAdapter(cities, this);
		cityItems = new ArrayList<Map<String, String>>();
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener( new CityItemClickListener(this));		
	}

	/**
	 * Any other view id is ignored.
	 */
	public void getcity_click(View view) {
		switch (view.getId()) {
		case R.id.btn_getcity_cancle:
			finish();
			break;
		default:
			break;
		}
	}
}
