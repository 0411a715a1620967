/*
 * Shows paged job search results with area, salary and trade filters. onCreate reads the search
 * parameters from intent extras, then initData sets the title and either requests page 1 or, for
 * search type "5", asks LocationHelper for a fix whose result goes to locationHandler. Responses
 * arrive in onSuccess: request type 7 replaces the list and type 8 appends a page, and onError
 * keeps any loaded rows. A filter header opens an in-page panel (shadowLayout); picking an item
 * sets that filter and reloads page 1. PullRefreshListener and SearchItemClickListener read and
 * write the package-level fields such as pageIndex, lastPage, nearbySearch and suppressItemClick.
 */
package com.elnetro.app.ui.findjob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.findjob.adapter.JobRecommendAdapter;
import com.elnetro.app.ui.findjob.adapter.PopupItemAdapter;
import com.elnetro.app.ui.findjob.bean.SearchJobList;
import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.findjob.request.JobApi;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.ui.myresume.bean.MutlipeValueBean;
import com.elnetro.app.ui.myresume.request.ResumeRequest;
import com.elnetro.app.util.CollectionUtils;
import com.elnetro.app.util.LocationHelper;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.view.ActivityTitle;
import com.elnetro.app.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 各种搜索并查看结果的Activity
 */
public class SearchJobActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private RelativeLayout areaLayout;
	private RelativeLayout salaryLayout;
	private RelativeLayout tradeLayout;
	private LinearLayout popupLayout;
	private PopupItemAdapter filterAdapter;
	private Button cancelButton;
	private LinearLayout shadowLayout;
	private List<ItemTextValueDto> areaItems;
	private List<ItemTextValueDto> salaryItems;
	private List<ItemTextValueDto> tradeItems;
	private ListView popupList;
	private ActivityTitle titleBar;
	private ResumeRequest resumeService;
	private GlobalApp app;
	/**
	 * Set by showFilterPopup: 1 for area, 2 for salary and 3 for trade. onItemClick treats any
	 * value other than 1 or 2 as trade.
	 */
	private int filterType;
	/**
	 * The list last handed to the panel, which onItemClick indexes by the tapped row.
	 */
	private List<ItemTextValueDto> filterItems;

	/**
	 * The activity itself handles the header, cancel and shadow clicks in onClick, and panel rows
	 * in onItemClick. The views must already have been found.
	 */
	private void bindListeners() {
		areaLayout.setOnClickListener(this);
		salaryLayout.setOnClickListener(this);
		tradeLayout.setOnClickListener(this);
		popupList.setOnItemClickListener(this);
		cancelButton.setOnClickListener(this);
		shadowLayout.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	private void showFilterPopup(View anchorView, List items, int bgResourceId,
			int type) {
		filterType = type;
		filterItems = items;
		if (filterItems != null) {
			int screenWidth = ScreenUtils.getScreenWidth(this);
			int screenHeight = ScreenUtils.getScreenHeight(this);
			int width = screenWidth
					- getResources().getDimensionPixelSize(R.dimen.ten) * 2;
			int height = (int) (screenHeight * 0.4);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, height);
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.ten);
			params.rightMargin = getResources()
					.getDimensionPixelSize(R.dimen.ten);
			params.topMargin = getResources().getDimensionPixelSize(
					R.dimen.five_dip);
			filterAdapter = new PopupItemAdapter(items, this);
			popupLayout.setLayoutParams(params);
			popupLayout.setBackgroundResource(bgResourceId);
			popupList.setAdapter(filterAdapter);
			// An empty list still opens the shadow panel, with the list hidden.
			if(items == null || items.size() <= 0){
				popupList.setVisibility(View.GONE);
			} else {
				popupList.setVisibility(View.VISIBLE);
			}
			shadowLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Missing extras leave these fields null.
	 */
	private void readIntentExtras() {
		longitude = getIntent().getStringExtra("Longitude");
		latitude = getIntent().getStringExtra("Latitude");
		searchType = getIntent().getStringExtra("SearchType");
		positionCode = getIntent().getStringExtra("PositionCode");
		keyWord = getIntent().getStringExtra("KeyWord");
		function = getIntent().getStringExtra("Function");
		cityName = getIntent().getStringExtra("GetCity");
		salary = getIntent().getStringExtra("Salary");
		cityCode = getIntent().getStringExtra("getCityCode");
	}

	int lastIndex = -1;
	/**
	 * lastPage comes from the latest non-empty response and stops load-more. nearbySearch is set
	 * only for search type "5" and makes pull-to-refresh ask for a new fix instead of page 1.
	 */
	boolean lastPage, nearbySearch;
	int startPage = 1;
	boolean loading = false;
	String job, function;
	String longitude, latitude, searchType, positionCode, keyWord, cityCode, salary;
	String defaultLongitude = "";
	/**
	 * Used to find the area filter list, to build the adapter and as the GetCity extra for the
	 * detail screen.
	 */
	String cityName = "";// 地区
	Context context;
	PullToRefreshListView pullList;
	ImageView errorImage;
	JobRecommendAdapter adapter;
	Map<String, String> filterMap = null;
	ArrayList<String> itemIds, itemNames;
	JobApi searchService;
	SimpleAdapter simpleAdapter = null;
	int tempIndex = 0;
	int tempCount = 0;
	boolean firstLoad = true;
	/**
	 * pageIndex is the last page loaded. onLoadMore asks for pageIndex + 1, and onSuccess
	 * advances it only when that page returns items.
	 */
	int pageIndex = 1;

	/**
	 * Starts over at page 1 with every current filter; latitude and longitude are sent as text.
	 */
	private void searchJobs() {
		pageIndex = 1;
		searchService.searchJobs(String.valueOf(pageIndex), cityCode, salary,
				keyWord, String.valueOf(latitude), String.valueOf(longitude),
				searchType, positionCode, areaCode);
	}

	/**
	 * Must run before initData and loadFilterOptions, which use pullList and titleBar.
	 */
	private void findViews() {
		pullList = (PullToRefreshListView) findViewById(R.id.list_searchjob);
		errorImage = (ImageView) findViewById(R.id.im_search_error);
		areaLayout = (RelativeLayout) findViewById(R.id.rl_search_quyu);
		salaryLayout = (RelativeLayout) findViewById(R.id.rl_search_xinzi);
		tradeLayout = (RelativeLayout) findViewById(R.id.rl_search_gongzhong);
		titleBar = (ActivityTitle) findViewById(R.id.activityTitle);
		popupLayout = (LinearLayout) findViewById(R.id.ll_popupwindow);
		cancelButton = (Button) findViewById(R.id.btn_shaixuan_canle);
		shadowLayout = (LinearLayout) findViewById(R.id.ll_shodow);
		popupList = (ListView) findViewById(R.id.lv_popupwindow);
	}
	
	/**
	 * Area items come from the cached entry whose text matches cityName and are loaded only while
	 * areaItems is null. Salary and trade items come from the cached multi-value bean.
	 */
	private void loadFilterOptions() {
		MutlipeValueBean value = FindJobCache.loadMultiValue();
		if (areaItems == null) {
			ItemTextValueDto item = FindJobCache.findItemByText(cityName);
			areaItems = item.Items;
		}
		salaryItems = value.SalaryCode;
		tradeItems = value.TradeCode;
		titleBar.getBackBtn().setOnClickListener(this);
	}

	/**
	 * searchType must be non-null here. Types "1" to "4" and "maybelike" request page 1 at once,
	 * "5" waits for a location fix, and any other value leaves the title empty and sends nothing.
	 */
	private void initData() {
		context = this;
		app = (GlobalApp) getApplication();
		if (firstLoad) {
			firstLoad = false;
		}
		job = getIntent().getStringExtra("Job");
		Log.i("Longitude", String.valueOf(longitude));
		Log.i("Latitude", String.valueOf(latitude));
		itemIds = new ArrayList<String>();
		itemNames = new ArrayList<String>();
		String titleString = "";
		if (searchType.equals("1")) {
			titleString = "搜索结果";
			searchJobs();
		} else if (searchType.equals("5")) {
			titleString = "附近的";
			nearbySearch = true;
			LocationHelper.getInstance().setShowProgress(true);
			LocationHelper.getInstance().requestLocation(this, locationHandler);
		} else if (searchType.equals("2")) {
			titleString = "高薪职位";
			searchJobs();
		} else if (searchType.equals("3")) {
			titleString = "悬赏招聘";
			searchJobs();
		} else if (searchType.equals("4")) {
			titleString = "管吃住";
			searchJobs();
		} else if (searchType.equals("1")) {
			titleString = job;
		} else if (searchType.equals("maybelike")) {
			titleString = "猜你喜欢";
			searchJobs();
		}
		titleBar.getTitleNameView().setText(titleString);
		// The adapter takes cityName, and the list gets the result click and refresh listeners.
		adapter = new JobRecommendAdapter(context, cityName);
		pullList.setAdapter(adapter);
		pullList.setOnItemClickListener(positionItemClickListener);
		pullList.setOnRefreshListener(new PullRefreshListener(this));
	}

	/**
	 * True between a pull-to-refresh and the next non-empty reload or the next item tap; while
	 * true, item taps open nothing.
	 */
	boolean suppressItemClick = false;
	private AdapterView.OnItemClickListener positionItemClickListener = new SearchItemClickListener(this);
    
	@Override
	public void onSuccess(RequestParams t, Object data) {
		SearchJobList dto;
		// Type 7 clears the rows before adding, so an empty reload empties the list and keeps the
		// previous lastPage.
		switch (t.requestType) {
		case 7:
			pullList.onRefreshComplete();
			dto = (SearchJobList) data;
			adapter.results.clear();
			if (!CollectionUtils.isListEmpty(dto.Result.Position)) {
				lastPage = dto.Result.IsLastPage;
				adapter.results.addAll(dto.Result.Position);
				suppressItemClick = false;
			}

			adapter.notifyDataSetChanged();
			break;
		case 8:
			pullList.onRefreshComplete();
			dto = (SearchJobList) data;
			// pageIndex advances only when the appended page has items: after pageIndex 2, a
			// non-empty page 3 makes it 3.
			if (!CollectionUtils.isListEmpty(dto.Result.Position)) {
				lastPage = dto.Result.IsLastPage;
				pageIndex++;
				adapter.results.addAll(dto.Result.Position);
				adapter.notifyDataSetChanged();
			}
			break;
		}
		// Either way the filter panel is closed, and an empty adapter swaps the list for the error
		// image.
		if (adapter.results.size() <= 0) {
			shadowLayout.setVisibility(View.GONE);
			pullList.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
		} else {
			errorImage.setVisibility(View.GONE);
			pullList.setVisibility(View.VISIBLE);
			shadowLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Super's handling runs before the cases below. Back closes any open panel and finishes;
		// each header opens the panel with its own list, background and type; shadow and cancel
		// only close it.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iBtn_Back:
			if(shadowLayout.isShown()) {
				shadowLayout.setVisibility(View.GONE);
			}
			finish();
			break;
		case R.id.rl_search_quyu:
			showFilterPopup(areaLayout, areaItems,
					R.drawable.bg_searach_quyu, 1);
			break;
		case R.id.rl_search_xinzi:
			showFilterPopup(salaryLayout, salaryItems,
					R.drawable.bg_searach_xinzi, 2);
			break;
		case R.id.rl_search_gongzhong:
			showFilterPopup(tradeLayout, tradeItems,
					R.drawable.bg_searach_gongzhong, 3);
			break;
		case R.id.ll_shodow:
			if(shadowLayout.isShown()) {
				shadowLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_shaixuan_canle:
			if(shadowLayout.isShown()) {
				shadowLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Passed to LocationHelper by initData and by pull-to-refresh for nearby searches.
	 */
	Handler locationHandler = new SearchJobLocationHandler(this);

	/**
	 * The services exist before initData may send a request, the extras are read before it
	 * branches on searchType, the views are found before it and loadFilterOptions use them, and
	 * listeners are bound last.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_job);
		searchService = new JobApi(this);
		resumeService = new ResumeRequest(this);
		readIntentExtras();
		findViews();
		initData();
		loadFilterOptions();
		bindListeners();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Loaded results are kept and stay shown; with none the error image shows.
	 */
	@Override
	public void onError(RequestParams t, Object obj) {
		super.onError(t, obj);
		// Stops the refresh spinner whichever request failed.
		pullList.onRefreshComplete();
		if (adapter.results.size() > 0) {
			errorImage.setVisibility(View.GONE);
			pullList.setVisibility(View.VISIBLE);
		} else {
			pullList.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
		}
	}

	public void onBackPressed() {
		finish();
	}

	/**
	 * Sets the filter chosen by filterType to the tapped item's Value; for example, filterType 2
	 * sets salary. Page 1 is then requested even when filterItems is null, and the panel closes.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(filterItems != null) {
			ItemTextValueDto selectedItem = filterItems.get(position);
			if(filterType == 1) {
				areaCode = selectedItem.Value;
			} else if(filterType == 2) {
				salary = selectedItem.Value;
			} else {
				positionCode = selectedItem.Value;
			}
		}
		pageIndex = 1;
		searchService.searchJobs(String.valueOf(pageIndex), cityCode, salary,
				keyWord, String.valueOf(latitude), String.valueOf(longitude),
				searchType, positionCode, areaCode);
		if(shadowLayout.isShown()) {
			shadowLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Area code sent until an area is picked.
	 */
	String areaCode = "0";
}
