/*
 * Deletes one activity message when its row's delete icon is clicked. The store deletes the bean
 * first, and the entry is dropped from the adapter's list only if that succeeds; the list is
 * redrawn either way.
 */
package com.elnetro.app.ui.center.adapter;

import android.view.View;

import com.elnetro.app.ui.account.store.ObtainMessageStore;
import com.elnetro.app.ui.center.bean.ObtainMessageItemBean;
import com.elnetro.app.view.ToastUtil;

class ActivityDeleteListener implements View.OnClickListener {

	final ActivityListAdapter adapter;
	private final ObtainMessageItemBean bean;
	/**
	 * Index captured when the row was bound; onClick removes the list entry at this index.
	 */
	private final int position;

	ActivityDeleteListener(final ActivityListAdapter adapter, final ObtainMessageItemBean bean, final int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		final boolean result = ObtainMessageStore.deleteMessage(bean);
		if (result) {
			adapter.items.remove(position);
			ToastUtil.show("删除活动消息成功。");
		}
		adapter.notifyDataSetChanged();
	}
}
