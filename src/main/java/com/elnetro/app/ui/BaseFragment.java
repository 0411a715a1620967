/*
 * Base for the app's fragments. It supplies empty request-callback and click handlers for
 * subclasses to override. It reports each page's start and end to the analytics SDK under the
 * concrete subclass's simple name. Page changes go through the hosting MainActivity's
 * showFragment. Reporting relies on onAttach running before onResume, so that pageName is set when
 * onPageStart is called.
 */
package com.elnetro.app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.elnetro.app.util.Logger;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;

public class BaseFragment extends Fragment implements View.OnClickListener, RequestCallback{
	private String pageName;
	private MainActivity mainActivity;

	/**
	 * Re-reads the host on each call. If the fragment is detached or hosted by another activity,
	 * this returns the last MainActivity it saw, or null if it never saw one.
	 */
	public MainActivity getMainActivity() {
		if(getActivity() instanceof MainActivity){
			mainActivity = (MainActivity) getActivity();
		}
		return mainActivity;
	}

	@Override
	public Object onStart(RequestParams params) {
		return null;
	}
	
	/**
	 * Does nothing when there is no MainActivity host.
	 */
	public void openPage(Class<?> fragmentClass) {
		if(getMainActivity()!=null){
			getMainActivity().showFragment(fragmentClass);
		}
	}

	@Override
	public void onProgress(int progress) {}

	@Override
	public void onSuccess(RequestParams requestParams, Object apiResult) {}

	@Override
	public void onError(RequestParams requestParams, Object apiResult) {}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Uses the subclass's name, for example "HomeActivity", so each page is tracked
		// separately.
		pageName = getClass().getSimpleName();
		Logger.error("umeng", "新建Class============"+pageName);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		Logger.warn("umeng", "Class==="+pageName+"==onPause()=====");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		Logger.debug("umeng", "Class==="+pageName+"==onResume()=====");
	}

	@Override
	public void onClick(View v) {
	}
}
