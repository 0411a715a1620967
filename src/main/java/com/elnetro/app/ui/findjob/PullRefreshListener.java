/*
 * Drives pull-down reload and bottom load-more for SearchJobActivity's result list. Both send
 * requests through the activity's searchService with its current filters. Paging state lives in
 * the activity: pageIndex is only read here and advanced in its onSuccess, and lastPage is set
 * there.
 */
package com.elnetro.app.ui.findjob;

import com.elnetro.app.util.LocationHelper;
import com.elnetro.app.view.refresh.OnRefreshListener;

/**
 * {@link SearchJobActivity}里PullToRefreshListView的实现接口
 */
class PullRefreshListener implements OnRefreshListener
{
	
	final SearchJobActivity activity;
	
	PullRefreshListener(SearchJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Pending requests are cancelled before the reload is sent.
		activity.searchService.requestManager.cancelAll();
		// Nearby searches need a fresh fix, so they ask LocationHelper again and let
		// locationHandler take over instead of sending page 1 directly.
		if(!activity.nearbySearch) {
			activity.pageIndex = 1;
			activity.searchService.searchJobs(String.valueOf(activity.pageIndex), activity.cityCode,
					activity.salary, activity.keyWord, String.valueOf(activity.latitude),
					String.valueOf(activity.longitude), activity.searchType, activity.positionCode, activity.areaCode);
		} else {
			LocationHelper.getInstance().setShowProgress(true);
			LocationHelper.getInstance().requestLocation(activity, activity.locationHandler);
		}
		// Set so that the tap ending the pull does not open a position; SearchItemClickListener
		// clears it.
		activity.suppressItemClick = true;
	}

	@Override
	public void onLoadMore() {
		// With pageIndex 2, this asks for page 3; on the last page it only stops the spinner.
		if (!activity.lastPage) {
			activity.searchService.searchJobs(String.valueOf(activity.pageIndex + 1),
					activity.cityCode, activity.salary, activity.keyWord, String.valueOf(activity.latitude),
					String.valueOf(activity.longitude), activity.searchType, activity.positionCode, activity.areaCode);
		} else {
			activity.pullList.onRefreshComplete();
		}
	}
	
}
