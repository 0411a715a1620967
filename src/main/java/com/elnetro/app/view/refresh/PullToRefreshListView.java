/*
 * A ListView whose header text row prompts the user to pull and whose footer text row shows paging
 * state. A press is tracked only if it starts while the first row is visible, and a release beyond
 * the pull distance calls onRefresh. An idle scroll that ends on the footer calls onLoadMore. The
 * refreshing and loading flags block repeat calls until onRefreshComplete clears them, and that
 * method reads isLastPage for the footer text, so the caller sets it first.
 */
package com.elnetro.app.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新的ListView：第0行是刷新提示行，最后一行是加载更多行。
 * 在顶部下拉超过提示行高度后松开即调用onRefresh；滑到底部且isLastPage为false时调用onLoadMore。
 * 请求结束后调用onRefreshComplete。
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * In dp; pulledFar scales it by density, so at density 2 the finger must move more than 120
	 * px.
	 */
	private static final int PULL_DISTANCE = 60;

	public boolean isLastPage;

	private OnRefreshListener refreshListener;

	private TextView headerView;

	private TextView footerView;

	private boolean refreshing;

	private boolean loading;

	/**
	 * -1 marks a gesture that did not begin with the first row visible, which turns off pull
	 * handling for that gesture.
	 */
	private float downY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, padding, 0, padding);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, padding, 0, padding);
		// Added as non-selectable rows. They count in getCount, so the footer is always the last
		// position.
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
		reset();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * 刷新或加载更多结束
	 */
	public void onRefreshComplete() {
		refreshing = false;
		loading = false;
		headerView.setText("下拉刷新");
		footerView.setText(isLastPage ? "已全部加载" : "上拉加载更多");
	}

	/**
	 * 恢复初始状态并回到第一行
	 */
	public void reset() {
		onRefreshComplete();
		setSelection(0);
	}

	private boolean pulledFar(MotionEvent ev) {
		return ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !refreshing) {
				headerView.setText(pulledFar(ev) ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && !refreshing && refreshListener != null && pulledFar(ev)) {
				refreshing = true;
				headerView.setText("正在刷新...");
				refreshListener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		// The base handling always runs, so the list still scrolls while a pull is tracked.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滚动时已到最后一行：加载下一页
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
				&& !isLastPage && !loading && !refreshing && refreshListener != null) {
			// getLastVisiblePosition equals getCount() - 1 only when the footer row is on screen.
			// The flag stays set until onRefreshComplete, so later idle stops make no second
			// request.
			loading = true;
			footerView.setText("正在加载...");
			refreshListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
