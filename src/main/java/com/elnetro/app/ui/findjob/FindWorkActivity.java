/*
 * Builds the job-search start screen: onCreateView inflates the layout and calls setup, which
 * binds views, restores or asks for a city, starts a silent location request, wires clicks and
 * fills the hot-keyword grid and the category tables from FindJobCache. The chosen city lives in
 * cityName and is mirrored to PinPreferences under "GETCITY" (and "cityCode" when it comes from
 * the picker). GetCityActivity is started with request code 111, and its result returns through
 * onActivityResult into applyCity. onClick needs a non-empty cityName for every search, fills
 * missing coordinates through ensureLocation and starts SearchJobActivity with a SearchType of "1"
 * to "5", then hands the view to findwork_click for tab switching or reopening the city picker.
 */
package com.elnetro.app.ui.findjob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.elnetro.android12580.R;
import com.elnetro.app.bean.SysSetting;
import com.elnetro.app.location.CityLocations;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.findjob.adapter.HotWordAdapter;
import com.elnetro.app.ui.findjob.bean.GetHotWord_Result_Keyword;
import com.elnetro.app.ui.findjob.bean.MutlipeValueHasItemsSecondBean;
import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.util.CollectionUtils;
import com.elnetro.app.util.LocationHelper;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.view.ActivityTitle;
import com.elnetro.app.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Find work activity
 *
 */
public class FindWorkActivity extends BaseFragment {
	private LinearLayout tabContainer;
	private RelativeLayout gaoxinLayout;
	private RelativeLayout xuanshangLayout;
	private RelativeLayout guanLayout;
	private RelativeLayout nearbyLayout;

	EditText keywordInput;
	GridView hotWordGrid;
	Button hotButton;
	Button allButton;
	LinearLayout hotLayout;
	ScrollView allScroll;
	TableLayout tagTable;
	TextView selectedTag;

	Resources resources;
	SimpleDateFormat dateFormat;
	String today;
	ArrayList<TableRow> tagRows;
	ArrayList<TextView> tagViews;
	ActivityTitle titleBar;

	String typeTwo = "2";
	String typeThree = "3";
	String cityName = "";

	String longitude;
	String latitude;
	String cityCode;
	private SharedPreferences prefs;
	public LocationClient locationClient = null;
	private String selectedTab = "1";
	String searchType = "1"; // 1-搜索 2-高薪 3-悬赏 4-管吃住 5-附近

	List<GetHotWord_Result_Keyword> hotWords;
	HotWordAdapter hotWordAdapter;

	private Intent cityIntent;
	private View rootView;
	private Dialog dialog = null;

	/**
	 * Passed to TextView.setTextSize, which reads it as scaled pixels, for every hot-word and
	 * category tag.
	 */
	private int textSize = 16;

	/**
	 * Needs rootView to be inflated already, and registers this fragment as click listener for the
	 * search, hot and all buttons, so those clicks arrive in onClick.
	 */
	private void bindViews() {
		keywordInput = (EditText) rootView.findViewById(R.id.et_findwork);
		hotWordGrid = (GridView) rootView.findViewById(R.id.gv_findwork);
		rootView.findViewById(R.id.btn_findwork_search).setOnClickListener(this);
		hotButton = (Button) rootView.findViewById(R.id.btn_fw_hot);
		hotButton.setOnClickListener(this);
		allButton = (Button) rootView.findViewById(R.id.btn_fw_all);
		allButton.setOnClickListener(this);

		hotLayout = (LinearLayout) rootView.findViewById(R.id.fw_ll1);
		allScroll = (ScrollView) rootView.findViewById(R.id.fw_ll2);

		tabContainer = (LinearLayout) rootView.findViewById(R.id.layoutAllTab);

		gaoxinLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fw_gaoxin);
		xuanshangLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fw_xuanshang);
		guanLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fw_guan);
		nearbyLayout = (RelativeLayout) rootView.findViewById(R.id.nearbypost_rl);

		titleBar = (ActivityTitle) rootView.findViewById(R.id.layoutTitle);
		// Together with SOFT_INPUT_STATE_HIDDEN in setup, keeps the keyboard from opening on the
		// keyword field when the screen first shows.
		keywordInput.clearFocus();
	}

	/**
	 * Runs bindViews before applyCity because applyCity writes the title through titleBar, which
	 * would still be null otherwise.
	 */
	@SuppressLint("CommitPrefEdits")
	public void setup() {
		prefs = SysSetting.getDefaultShare(getActivity());	
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		bindViews();

		// With no saved city the picker opens first and the title is set later from its result;
		// otherwise the saved city is applied without rewriting cityCode, the code is read back
		// separately, and location is requested without a progress display, with results going to
		// locationHandler.
		String curCity = PinPreferences.getPinPreferences().getString("GETCITY", null);
		if (curCity == null) {
			openCityPicker();
		} else {
			applyCity(null, curCity, false);
			cityCode = PinPreferences.getPinPreferences().getString("cityCode", null);
			LocationHelper.getInstance().setShowProgress(false);
			LocationHelper.getInstance().requestLocation(getActivity(), locationHandler);
		}

		bindClicks();
		initAdapters();
	}

	/**
	 * Intent extras, when present, replace defaultCity and overwrite the coordinates and cityCode.
	 * A non-empty city is saved, plus cityCode when saveCode is true, even if that extra was
	 * missing; a null or empty city falls back to the "city" key of the SysSetting preferences, or
	 * "". For city X the title reads "找工作-X▼".
	 */
	private void applyCity(Intent data, String defaultCity, boolean saveCode) {
		String city = defaultCity;
		if (data != null) {
			city = data.getStringExtra("city");
			longitude = data.getStringExtra("Longitude");
			latitude = data.getStringExtra("Latitude");
			cityCode = data.getStringExtra("getCityCode");
		}

		if (city != null && !city.equals("")) {
			SharedPreferences.Editor editor = PinPreferences.getPinPreferences().edit();
			editor.putString("GETCITY", city);
			if (saveCode) {
				editor.putString("cityCode", cityCode);
			}
			editor.commit();
		} else {
			city = prefs.getString("city", "");
		}
		cityName = city;
		String title = "找工作-" + city + "\u25bc";
		titleBar.getTitleNameView().setText(title);
	}

	private Handler locationHandler = new FindWorkLocationHandler(this);

	/**
	 * Inserts the given items as rows of three below the row at rowIndex, or does nothing
	 * when action is not 0.
	 */
	final void insertTagRows(TableLayout layout, int action, List<ItemTextValueDto> items, int rowIndex) {
		// Any action other than 0 adds no rows.
		if (action == 0) {
			int size = items.size();
			int count = 0;
			for (int i = 0; i < size; i += 3) {
				TableRow row = new TableRow(getActivity());
				row.setBackgroundColor(getResources().getColor(R.color.gvPositionBg));
				// A short last row holds the remainder: 7 items give rows starting at 0, 3 and 6
				// with 3, 3 and 1 tags; 6 items give two full rows.
				int rowSize = (i + 3 > size) ? (size % 3) : 3;
				for (int j = 0; j < rowSize; j++) {
					TextView tv = new TextView(getActivity());
					int index = i + j;
					tv.setText(items.get(index).Text);
					tv.setPadding(20, 10, 10, 20);
					tv.setTextSize(textSize);
					tv.setMaxEms(5);
					tv.setMaxLines(2);
					tv.setGravity(Gravity.CENTER);
					tv.setBackgroundResource(R.drawable.fw_textview);
					// The listener gets the whole list plus the tag's index, so it can read the
					// clicked item when tapped.
					tv.setOnClickListener(new SearchJobClickListener(this, items, index));
					row.addView(tv);
					count++;
				}
				tagRows.add(row);
				// Each row goes just below the previous one and rowIndex then moves down, so the
				// rows keep list order: with rowIndex 2 they land at positions 3, 4 and 5.
				layout.addView(row, rowIndex + 1);
				Log.i("TAG", rowIndex + "+" + 1 + "=" + (rowIndex + 1));
				rowIndex++;
			}
			return;
		}
		layout.removeView(null);
	}

	/**
	 * Must run after bindViews, since it attaches the adapter and item listener to hotWordGrid and
	 * the category sections to tabContainer.
	 */
	private void initAdapters() {
		resources = getResources();
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		today = dateFormat.format(new Date());

		tagRows = new ArrayList<TableRow>();
		tagViews = new ArrayList<TextView>();

		hotWords = FindJobCache.loadHotWords();
		hotWordAdapter = new HotWordAdapter(getActivity(), hotWords);
		hotWordGrid.setAdapter(hotWordAdapter);
		hotWordGrid.setOnItemClickListener(itemClickListener);

		loadCategories();
	}

	/**
	 * Adds one titled section per top-level category, in cache order; an empty list adds nothing.
	 */
	private void loadCategories() {
		ArrayList<MutlipeValueHasItemsSecondBean> cats = FindJobCache.loadFunCodes();
		if (!CollectionUtils.isListEmpty(cats)) {
			for (MutlipeValueHasItemsSecondBean parent : cats) {
				addCategorySection(parent);
			}
		}
	}

	/**
	 * Inflated without a parent and then added to tabContainer, so sections stack in call order.
	 */
	private void addCategorySection(final MutlipeValueHasItemsSecondBean candidate) {
		View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.find_work_job_item,
				null, false);
		tabContainer.addView(itemView);
		final TableLayout tab = (TableLayout) itemView.findViewById(R.id.layoutTab);

		TextView textView = (TextView) itemView.findViewById(R.id.tvTitle);
		textView.setText(candidate.Text);
		// Single-element arrays act as mutable holders shared by every tag listener in this
		// section, so a change made by one tag's listener is seen by the others; each section gets
		// its own set.
		final Integer[] clickState = { Integer.valueOf(0) };
		final Integer[] selectedIndex = { Integer.valueOf(0) };
		final Integer[] collapsedState = { Integer.valueOf(0) };
		int totoalSize = candidate.TradeCode.size();
		int gap = 3;
		for (int i = 0; i < totoalSize; i += gap) {
			TableRow row = new TableRow(getActivity());
			row.setWeightSum(1);
			int concatSize = (i + 3 > totoalSize) ? (totoalSize % 3) : 3;
			for (int j = 0; j < concatSize; j++) {
				final int index = i + j;
				TextView tv = new TextView(getActivity());
				tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.MATCH_PARENT));
				// The id equals the tag's position in TradeCode, so ids restart at 0 in every
				// section and are not unique across the screen.
				tv.setId(index);

				tv.setText(candidate.TradeCode.get(index).Text);
				tv.setPadding(20, 10, 10, 20);
				tv.setTextSize(textSize);
				tv.setMaxEms(5);
				tv.setMaxLines(2);
				// Receives i, the index of the row's first tag, alongside the tag's own index.
				tv.setOnClickListener(new PositionTagClickListener(this, i,
						clickState, selectedIndex, index, tab, candidate, collapsedState));
				row.addView(tv);
			}
			tab.addView(row);
		}
	}

	/**
	 * Shortcut layouts and the title route through onClick; the title click falls through to
	 * findwork_click, which opens the city picker.
	 */
	private void bindClicks() {
		gaoxinLayout.setOnClickListener(this);
		xuanshangLayout.setOnClickListener(this);
		guanLayout.setOnClickListener(this);
		nearbyLayout.setOnClickListener(this);
		titleBar.getTitleNameView().setOnClickListener(this);
	}

	@Override
	public void onSuccess(RequestParams requestParams, Object result) {
		super.onSuccess(requestParams, result);
	}

	/**
	 * The hot tab shows hotLayout and hides allScroll, the all tab does the reverse, and the two
	 * buttons swap text colour and background so the active one looks selected.
	 */
	public void findwork_click(View view) {
		switch (view.getId()) {
		case R.id.tv_TitleName:
			openCityPicker();
			break;
		case R.id.btn_fw_hot:
			hotLayout.setVisibility(View.VISIBLE);
			allScroll.setVisibility(View.GONE);
			hotButton.setTextColor(getResources().getColor(R.color.postextclo));
			hotButton.setBackgroundResource(R.drawable.tab_02);
			allButton.setTextColor(getResources().getColor(R.color.postextclo1));
			allButton.setBackgroundResource(R.drawable.tab_01);
			break;
		case R.id.btn_fw_all:
			hotLayout.setVisibility(View.GONE);
			allScroll.setVisibility(View.VISIBLE);
			hotButton.setTextColor(getResources().getColor(R.color.postextclo1));
			hotButton.setBackgroundResource(R.drawable.tab_01);
			allButton.setTextColor(getResources().getColor(R.color.postextclo));
			allButton.setBackgroundResource(R.drawable.tab_02);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the current city, code and coordinates unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		// 111 matches the request code in openCityPicker; saveCode true stores the picked city
		// code as well.
		case 111:
			applyCity(data, null, true);
			break;
		
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new HotWordClickListener(this);

	private void openCityPicker() {
		cityIntent = new Intent(getActivity(), GetCityActivity.class);
		startActivityForResult(cityIntent, 111);
	}

	/***
	 * 获取当前市经纬度
	 */
	final void ensureLocation() {
		// Fills coordinates only when either one is null or empty, so values from the picker are
		// kept. A city not found by text in FindJobCache gets the fixed pair below; a known city
		// gets its entry from CityLocations.
		if (longitude == null | "".equals(longitude) | latitude == null | "".equals(latitude)) {
			if (FindJobCache.findItemByText(cityName) == null) {
				longitude = "119.30334236899";
				latitude = "26.080457166258";
			} else {
				longitude = CityLocations.getLocation(cityName).longitude;
				latitude = CityLocations.getLocation(cityName).latitude;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// City name and code go into the intent before the switch so every search branch shares
		// them; for other ids the intent is never started.
		Intent intent = new Intent(getActivity(), SearchJobActivity.class);
		intent.putExtra("GetCity", cityName);
		intent.putExtra("getCityCode", cityCode);
		switch (v.getId()) {
		case R.id.btn_findwork_search: {
			if ((cityName == null) | "".equals(cityName)) {
				ToastUtil.show("请先选择城市");
				return;
			}
			// All spaces are removed, not only the outer ones: " java dev " becomes "javadev".
			String kw = keywordInput.getText().toString().trim().replace(" ", "");
			ensureLocation();
			intent.putExtra("Longitude", longitude);
			intent.putExtra("Latitude", latitude);
			ScreenUtils.toggleSoftInput(getActivity(), keywordInput);
			// Accepts keywords of 1 to 24 characters; 25 or more is rejected, as is a keyword with
			// characters flagged by ValidateUtils.
			if (kw.length() > 0) {
				if (kw.length() < 25) {
					if (ValidateUtils.hasSpecialChars(kw)) {
						ToastUtil.show("当前查询关键字包含非法字符");
						return;
					}
					searchType = "1";
					startActivity(intent
							.putExtra("KeyWord", kw)
							.putExtra("PositionCode", "")
							.putExtra("Salary", "")
							.putExtra("SearchType", searchType));
				} else {
					ToastUtil.show("当前查询关键字超过25个字");
				}
			} else {
				ToastUtil.show("请输入查询关键字");
			}
			break;
		}
		case R.id.rl_fw_gaoxin: {
			if ((cityName == null) | "".equals(cityName)) {				
				ToastUtil.show("请先选择城市。");
				return;
			}
			searchType = "2";
			ensureLocation();				
			startActivity(intent
					.putExtra("Longitude", longitude)
					.putExtra("Latitude", latitude)
					.putExtra("SearchType", searchType)
					.putExtra("KeyWord", "")
					.putExtra("PositionCode", "")
					.putExtra("Salary", ""));
			selectedTab = "1";
			break;
		}
		case R.id.rl_fw_xuanshang: {
			if ((cityName == null) | "".equals(cityName)) {
				ToastUtil.show("请先选择城市");
				return;
			}
			searchType = "3";
			ensureLocation();
			startActivity(intent
					.putExtra("Longitude", longitude)
					.putExtra("Latitude", latitude)
					.putExtra("KeyWord", "")
					.putExtra("PositionCode", "")
					.putExtra("Salary", "")
					.putExtra("SearchType", searchType));
			selectedTab = "2";
			break;
		}
		case R.id.rl_fw_guan: {
			if ((cityName == null) | "".equals(cityName)) {
				ToastUtil.show("请先选择城市");
				return;
			}
			searchType = "4";
			ensureLocation();
			startActivity(intent
					.putExtra("Longitude", longitude)
					.putExtra("Latitude", latitude)
					// 管吃住: the keyword carries the welfare mask 包吃 | 包住 (JobWelfare 1 | 2 = 3).
					.putExtra("KeyWord", "3")
					.putExtra("PositionCode", "")
					.putExtra("Salary", "")
					.putExtra("SearchType", searchType));
			selectedTab = "3";
			break;
		}
		case R.id.nearbypost_rl: {
			if ((cityName == null) | "".equals(cityName)) {
				ToastUtil.show("请先选择城市");
				return;
			}
			searchType = "5";
			ensureLocation();
			startActivity(intent
					.putExtra("Longitude", longitude)
					.putExtra("Latitude", latitude)
					.putExtra("KeyWord", "")
					.putExtra("PositionCode", "")
					.putExtra("Salary", "")
					.putExtra("SearchType", searchType));
			selectedTab = "4";
			break;
		}	
		default:
			break;
		}

		// Reached after a successful search, a shortcut or an unmatched id; findwork_click acts
		// only on the title and the hot and all buttons. Validation failures return earlier and
		// skip it.
		findwork_click(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView must be set before setup, since bindViews looks every view up through it.
		rootView = inflater.inflate(R.layout.find_work, container, false);
		setup();
		return rootView;
	}
}
