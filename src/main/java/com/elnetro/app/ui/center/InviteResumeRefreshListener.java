/*
 * Forwards pull-to-refresh gestures to the invite-resume loader: a refresh cancels pending
 * requests and reloads page 1, while load-more asks for the page after pageIndex.
 */
package com.elnetro.app.ui.center;

import com.elnetro.app.view.refresh.OnRefreshListener;

class InviteResumeRefreshListener implements OnRefreshListener {

	final InviteResumeActivity activity;

	InviteResumeRefreshListener(InviteResumeActivity inviteResumeActivity) {
		this.activity = inviteResumeActivity;
	}

	@Override
	public void onRefresh() {
		activity.loader.executor.cancelAll();
		activity.loader.loadInviteResumes(1);
	}

	@Override
	public void onLoadMore() {
		activity.loader.loadInviteResumes(activity.pageIndex + 1);
	}
}
