/*
 * Watches the apply-position list and, only on page 1, starts a load once the last row comes into
 * view: it shows the progress dialog, marks the activity as loading and counts the load in
 * loadedCount.
 */
package com.elnetro.app.ui.center;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListApplyPosScrollListener implements OnScrollListener {

	final ListApplyPosActivity activity;

	ListApplyPosScrollListener(ListApplyPosActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (activity.pageIndex == 1 && activity.selectedIndex != 0) {
			// Example: first visible 5 plus 5 visible equals a total of 10, so the end is reached;
			// the loading flag stops a repeat while this load runs.
			if ((firstVisibleItem + visibleItemCount) == totalItemCount
					&& !activity.loading) {
				if (activity.selectedIndex == -1
						|| (activity.selectedIndex >= totalItemCount)) {
					activity.progressDialog.show();
					activity.loading = true;
					activity.loadedCount += 1;
					Log.i("pageNum", String.valueOf(activity.loadedCount));
				}
			}
		}
	}

}
