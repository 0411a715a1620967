/*
 * Fragment that shows a paged, pull-to-refresh list of NameAndTimeBean trajectory rows. It starts
 * from the rows cached by TrajectoryDao and asks CenterRequest for pages by pageIndex. In
 * onSuccess, the first reply after creation or a pull-down replaces the cache and the shown list,
 * and later replies append. isLastPage stops further load-more requests. onError shows the alert
 * frame only while the list is empty.
 */
package com.elnetro.app.ui.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.center.adapter.TrajectoryAdapter;
import com.elnetro.app.ui.center.bean.BasicDetailedTrajectoryBean;
import com.elnetro.app.ui.center.bean.DetailedTrajectoryBean;
import com.elnetro.app.ui.center.bean.NameAndTimeBean;
import com.elnetro.app.ui.center.dao.TrajectoryDao;
import com.elnetro.app.ui.center.request.CenterRequest;
import com.elnetro.app.view.refresh.OnRefreshListener;
import com.elnetro.app.view.refresh.PullToRefreshListView;

import java.util.List;

/**
 * 求职轨迹
 */
public class CareerTrajectoryActivity extends BaseFragment implements
		OnRefreshListener {

	/**
	 * 集合实体
	 */
	public List<NameAndTimeBean> items;
	/**
	 * 详细轨迹
	 */
	private PullToRefreshListView listView;
	private TrajectoryAdapter adapter;
	private View rootView;
	private RelativeLayout infoFrame;
	private ImageView alertImage;

	/**
	 * 当前页码
	 */
	private int pageIndex = 1;

	/**
	 * 判断是否第一页数据
	 */
	private boolean firstLoad = true;
	/**
	 * Copied from each reply's IsLastPage and read by onLoadMore.
	 */
	private boolean isLastPage;

	private CenterRequest loader;

	private void bindViews(View root) {
		infoFrame = (RelativeLayout) root.findViewById(R.id.infoframe);
		alertImage = (ImageView) root.findViewById(R.id.iv_alert);

		listView = (PullToRefreshListView) root
				.findViewById(R.id.careertrajectoryLv);
		// The refresh listener is attached here, before setupList gives the list view its adapter.
		listView.setOnRefreshListener(this);
	}

	private void setupList() {
		// The cached rows stay on screen until the first page reply replaces them.
		items = TrajectoryDao.getAll();

		// The adapter gets the main activity as its context, not getActivity().
		adapter = new TrajectoryAdapter(getMainActivity(),
				items);
		listView.setAdapter(adapter);
	}

	private void loadPage() {
		loader.loadTrajectoryPage(pageIndex);
	}

	@Override
	public void onSuccess(RequestParams p, Object result) {
		super.onSuccess(p, result);

		if (result instanceof BasicDetailedTrajectoryBean) {
			BasicDetailedTrajectoryBean response = (BasicDetailedTrajectoryBean) result;

			// The refresh indicator stops for any reply of this type, even one whose Result is
			// null.
			listView.onRefreshComplete();

			DetailedTrajectoryBean page = response.Result;

			if (page != null) {
				isLastPage = page.IsLastPage;

				// For example, a reply to page 3 with IsLastPage false moves pageIndex to 4. On
				// the last page it stays at 3.
				if (!page.IsLastPage) {
					pageIndex++;
				}

				// 判断是否第一页请求
				if (firstLoad) {
					// A first page with null Progress leaves the cache untouched, but the shown
					// list is still emptied on the next line.
					if (page.Progress != null) {
						TrajectoryDao.replaceAll(page.Progress);
					}
					items.clear();
					firstLoad = false;
				}
				// 添加返回的list
				if(page.Progress!=null){
					items.addAll(page.Progress);	
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onError(RequestParams p, Object error) {
		super.onError(p, error);

		listView.onRefreshComplete();

		// Rows already shown stay visible; the alert appears only when there is nothing to show.
		if (items != null && items.size() <= 0) {

			infoFrame.setVisibility(View.VISIBLE);
			alertImage
					.setBackgroundResource(R.drawable.common_alert_gprs);
		}
	}

	/**
	 * 下拉刷新接口
	 */
	@Override
	public void onRefresh() {
		// Paging resets before pending requests are cancelled and page 1 is requested, so the
		// reply replaces everything.
		pageIndex = 1;
		firstLoad = true;
		loader.executor.cancelAll();
		loadPage();
	}

	/**
	 * 上拉加载接口
	 */
	@Override
	public void onLoadMore() {
		// firstLoad is not changed here, so the reply is appended only if a first page has already
		// been handled.
		if (!isLastPage) {
			loadPage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.careertrajectory_layout,
				container, false);

		// The loader is created before loadPage needs it at the end of this method.
		loader = new CenterRequest(this);

		bindViews(rootView);
		setupList();

		// firstLoad starts true, so this first page replaces the cached rows.
		loadPage();
		return rootView;
	}

}
