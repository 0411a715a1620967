/*
 * Callbacks a PullToRefreshListView makes for a pull refresh and for loading the next page.
 */
package com.elnetro.app.view.refresh;

/**
 * PullToRefreshListView的回调：下拉刷新与滑到底部加载更多
 */
public interface OnRefreshListener {

	void onRefresh();

	void onLoadMore();
}
