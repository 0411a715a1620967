/*
 * Pager adapter over a fixed list of prebuilt guide pages, where each page view is also its own
 * key object.
 */
package com.elnetro.app.ui.splash.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;

import java.util.List;

/**
 * 引导页适配器。最后一页的iv_start_weibo记下已看过引导（first_pref/isFirstIn=false），
 * 打开MainActivity并关闭引导页。
 */
public class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener {

	private List<View> views;

	private Activity activity;

	public GuidePagerAdapter(List<View> views, Activity activity) {
		this.views = views;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		// Only the last page gets the listener, and it is attached again each time that page is
		// instantiated, which just replaces the same listener.
		if (position == views.size() - 1) {
			view.findViewById(R.id.iv_start_weibo).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously before the navigation that follows.
		activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).commit();
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
