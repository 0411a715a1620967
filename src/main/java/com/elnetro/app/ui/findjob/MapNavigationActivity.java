/*
 * Shows one labelled marker on a map at the coordinates passed in the "Longitude" and "Latitude"
 * extras, with the "MapDescription" extra as its text. onCreate initialises the map SDK before
 * inflating the layout that holds the MapView, zooms to level 16 and then adds the marker, which
 * also centres the map on it. onPause, onResume and onDestroy forward lifecycle calls to the
 * MapView, and resetOverlay clears every overlay before adding the marker again.
 */
package com.elnetro.app.ui.findjob;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;

/**
 * 查看地图界面
 */
public class MapNavigationActivity extends BaseActivity {
	
	private MapView mapView;//地图view
	private BaiduMap baiduMap;//地图
	BitmapDescriptor markerIcon;//图标
	
	private Double longitude;//经度
	private Double latitude;//纬度
	private String description;
	
	private Marker marker;
	private TextView markerText;
	private LatLng position;//位置

	/**
	 * 读取 Intent 中的参数
	 */
	private void readIntentExtras() {
		// Both extras must be numeric strings: a missing one throws NullPointerException and a
		// non-numeric one throws NumberFormatException, so the activity fails in onCreate.
		longitude = Double.parseDouble(getIntent().getStringExtra("Longitude"));
		latitude = Double.parseDouble(getIntent().getStringExtra("Latitude"));
		description = getIntent().getStringExtra("MapDescription");
	}

	/**
	 * 添加标记
	 */
	public void addMarker() {
		// 定义Maker坐标点
		position = new LatLng(latitude, longitude);
		// 自定义图标
		View view = LayoutInflater.from(this).inflate(R.layout.baidu_map_market_layout, null);
		markerText = (TextView) view.findViewById(R.id.tv_baidumap);
		markerText.setText(description);
		// fromView takes an image of the inflated view, so the text must be set before this call.
		// The marker is anchored at (0, 1), putting the icon's bottom-left corner on the point,
		// and LatLng takes latitude first.
		markerIcon = BitmapDescriptorFactory.fromView(view);			
		
		// 构建MarkerOption,用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions().position(position)
			.icon(markerIcon)
			.zIndex(0) // 设置marker所在层级
			.anchor(0, 1) // 设置图标的锚点位置
			.perspective(true);
					
		// 在地图上添加Marker，并显示
		marker = (Marker) baiduMap.addOverlay(option);
		// 修改地图焦点坐标
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(position);
		baiduMap.setMapStatus(mapStatusUpdate);
	}
	
	/**
	 * 百度地图移除所有标记
	 */
	public void clearOverlay(View view) {
		// Removes every overlay on the map, the marker included; the view argument is not read.
		baiduMap.clear();
	}

	/**
	 * 添加新标记
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		addMarker();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//在使用Sdk前先初始化  
		SDKInitializer.initialize(getApplicationContext());
		// Initialisation must come before setContentView, because inflating the layout creates the
		// MapView.
		setContentView(R.layout.mapnavigation);
		// 读取 Intent 中的参数
		readIntentExtras();
		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.bmapsView);
		// 初始化Baidumap
		baiduMap = mapView.getMap();
		// 修改地图的缩放显示级别
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16.0f);
		// Set before addMarker, so the zoom stays at 16 while addMarker only moves the map's
		// centre.
		baiduMap.setMapStatus(mapStatusUpdate);
		// 初始化地图显示
		addMarker();
	}

	@Override
	protected void onPause() {
		// Forwards the lifecycle to the MapView so it pauses its rendering along with the
		// activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
		// Releases the marker bitmap created in addMarker after the map view has been destroyed.
		markerIcon.recycle();
	}
}
