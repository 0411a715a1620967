/*
 * Fragment that shows a pull-to-refresh list of candidate-progress rows. It first shows the rows
 * cached by CandidatesProgressDao, then asks CenterRequest for pages; replies come back through
 * onSuccess or onError. pageIndex, firstLoad and isLastPage carry the paging state between
 * requests. The first reply after creation or a pull-down replaces both the cache and the shown
 * rows; later replies append. onCreateView must bind the views before init runs, because setupList
 * and the callbacks use them.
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
import com.elnetro.app.ui.center.adapter.CandidatesProgressAdapter;
import com.elnetro.app.ui.center.bean.BasicCandidatesProgressBean;
import com.elnetro.app.ui.center.bean.CandidatesProgressBean;
import com.elnetro.app.ui.center.bean.CandidatesProgressItemsBean;
import com.elnetro.app.ui.center.dao.CandidatesProgressDao;
import com.elnetro.app.ui.center.request.CenterRequest;
import com.elnetro.app.view.refresh.OnRefreshListener;
import com.elnetro.app.view.refresh.PullToRefreshListView;

import java.util.List;

public class CandidatesProgressActivity extends BaseFragment implements
        OnRefreshListener {

    /**
     * The adapter is built on this list, so onSuccess clears and fills this same object instead of
     * assigning a new list.
     */
    public List<CandidatesProgressItemsBean> items;
    private PullToRefreshListView listView;
    private CandidatesProgressAdapter adapter;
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
     * Copied from each reply's IsLastPage; while it is true, onLoadMore sends no request.
     */
    private boolean isLastPage;

    /**
     * Built in init with this fragment as its callback target; onRefresh cancels its executor's
     * pending work.
     */
    private CenterRequest loader;

    private void bindViews(View root) {
        infoFrame = (RelativeLayout) root.findViewById(R.id.infoframe);
        alertImage = (ImageView) root.findViewById(R.id.iv_alert);

        listView = (PullToRefreshListView) root
                .findViewById(R.id.candidateLv);
    }

    private void setupList() {
        // The list starts from the cached rows, so content is visible before the first reply
        // arrives.
        items = CandidatesProgressDao.getAll();

        adapter = new CandidatesProgressAdapter(getActivity(),
                items);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
    }

    /**
     * The request is asynchronous: the page comes back in onSuccess, and a failure comes back in
     * onError.
     */
    private void loadPage() {
        loader.loadCandidatesProgress(pageIndex);
    }

    @Override
    public void onSuccess(RequestParams p, Object result) {
        super.onSuccess(p, result);

        if (result instanceof BasicCandidatesProgressBean) {
            BasicCandidatesProgressBean response = (BasicCandidatesProgressBean) result;

            // The refresh indicator is stopped for any reply of this type, even when its Result is
            // null.
            listView.onRefreshComplete();

            CandidatesProgressBean page = response.Result;

            if (page != null) {
                isLastPage = page.IsLastPage;

                // pageIndex moves on only while more pages exist. For example, a reply to page 1
                // with IsLastPage false makes the next load ask for page 2. On the last page the
                // index stays where it is.
                if (!isLastPage) {
                    pageIndex += 1;
                }

                // 判断是否第一页请求
                if (firstLoad) {
                    // Only the first page is written to the DAO. The shown list is then emptied,
                    // so the append below leaves exactly page one on screen.
                    CandidatesProgressDao
                            .replaceAll(page.Position);
                    items.clear();
                    firstLoad = false;
                }
                // 添加返回的list
                if (page.Position != null) {
                    // A null Position adds nothing, but the adapter is still notified.
                    items.addAll(page.Position);
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void init() {
        // The loader must exist before loadPage runs at the end of init.
        loader = new CenterRequest(this);

        setupList();

        loadPage();
    }

    @Override
    public void onError(RequestParams p, Object error) {
        super.onError(p, error);

        listView.onRefreshComplete();

        // The alert frame appears only when no rows are shown; cached or loaded rows stay visible
        // after an error.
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
        // 取消请求
        loader.executor.cancelAll();
        // Pending requests are cancelled first. Paging then restarts at page 1 with firstLoad set,
        // so the reply replaces the cache and the list.
        pageIndex = 1;
        firstLoad = true;
        loadPage();
    }

    /**
     * 上拉加载接口
     */
    @Override
    public void onLoadMore() {
        // With firstLoad cleared, the reply is appended to the shown rows instead of replacing
        // them.
        firstLoad = false;
        if (!isLastPage) {
            loadPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.candidateprogress_layout,
                container, false);

        bindViews(rootView);

        // init comes after bindViews because setupList sets the adapter on the list view that
        // bindViews found.
        init();
        return rootView;
    }

}
