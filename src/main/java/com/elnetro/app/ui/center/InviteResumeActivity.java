/*
 * Fragment that lists invitation positions with pull-to-refresh paging. It starts from the
 * positions cached by InviteResumeDao, pruned against the stored state map, and then requests page
 * one through CenterRequest. Paging is driven by an InviteResumeRefreshListener built on this
 * fragment. onSuccess takes the page number from the request the reply answers: page one replaces
 * the adapter contents and the cache, and later pages are appended. onActivityResult sets Status
 * to 1 on the row whose index comes back in the result intent.
 */
package com.elnetro.app.ui.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.center.adapter.InviteResumeAdapter;
import com.elnetro.app.ui.center.bean.InviteResume;
import com.elnetro.app.ui.center.bean.InviteResume_Result_Position;
import com.elnetro.app.ui.center.bean.InviteResume_State;
import com.elnetro.app.ui.center.dao.InviteResumeDao;
import com.elnetro.app.ui.center.request.CenterRequest;
import com.elnetro.app.util.CollectionUtils;
import com.elnetro.app.view.refresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class InviteResumeActivity extends BaseFragment {

    public CenterRequest loader;
    /**
     * The state map read from InviteResumeDao; it is passed together with every position list to
     * removeDeleted.
     */
    public HashMap<String, InviteResume_State> states;
    /**
     * Taken from the answered request's PageIndex parameter in onSuccess, not counted up here.
     */
    int pageIndex = 1;
    private PullToRefreshListView listView;
    private InviteResumeAdapter adapter;
    private View rootView;
    private List<InviteResume_Result_Position> positions;
    private ImageView alertImage;

    private void bindViews(View root) {
        listView = (PullToRefreshListView) root
                .findViewById(R.id.pLvInvite);
        alertImage = (ImageView) root.findViewById(R.id.iv_alert);

        // The adapter is built with this fragment, and its positions are supplied below.
        adapter = new InviteResumeAdapter(
                this);

        //从本地获取信息
        positions = InviteResumeDao.getAll();

        //从本地获取已浏览的状态
        states = InviteResumeDao.getStateMap();
        //防止服务端删除信息id后，本地并未删除的脏数据
        InviteResumeDao.removeDeleted(positions, states);

        adapter.setPositions(positions);
        listView.setAdapter(adapter);
        // Refresh and load-more gestures go to a listener that holds this fragment.
        listView.setOnRefreshListener(new InviteResumeRefreshListener(this));

        loader = new CenterRequest(this);
        // The first request always asks for page 1, so its reply replaces the cached positions.
        loader.loadInviteResumes(1);

    }

    private void setupEmptyState() {
    }


    @Override
    public void onSuccess(RequestParams p, Object result) {
        super.onSuccess(p, result);

       listView.onRefreshComplete();

        if (result instanceof InviteResume) {
            InviteResume inviteResume = (InviteResume) result;
            // The number comes from the request parameters, so it matches the page this reply
            // answers. The request must carry a PageIndex whose string form is an integer.
            pageIndex = Integer.valueOf(p.paramsMap.get("PageIndex").toString());
            // A missing result or an empty later page changes nothing: the list, the last-page flag
            // and the alert stay as they were. An empty page one empties the list.
            if (inviteResume.Result != null && inviteResume.Result.Position != null
                    && (pageIndex == 1 || !CollectionUtils.isListEmpty(inviteResume.Result.Position))) {
                // The last-page flag is stored on the list view itself, not in this fragment.
                listView.isLastPage=inviteResume.Result.IsLastPage;

                //如果是下拉，将记录清除所有数据，重新添加数据
                if (pageIndex == 1) {
                    //防止服务端删除信息id后，本地并未删除的脏数据
                    InviteResumeDao.removeDeleted(
                            inviteResume.Result.Position, states);
                    // Only page one is written through InviteResumeDao.replaceAll; later pages exist
                    // only in the adapter.
                    InviteResumeDao.replaceAll(inviteResume.Result.Position);

                    listView.reset();
                    // Page one replaces the adapter's positions; later pages go through
                    // addPositions instead.
                    adapter.setPositions(inviteResume.Result.Position);

                } else {
                    //防止服务端删除信息id后，本地并未删除的脏数据
                    InviteResumeDao.removeDeleted(
                            inviteResume.Result.Position, states);

                    adapter.addPositions(inviteResume.Result.Position);
                }
                adapter.notifyDataSetChanged();

                // The alert shows whenever the adapter ends up with no rows, including after an
                // empty page one.
                if (adapter.getCount() <= 0) {
                    alertImage.setVisibility(View.VISIBLE);
                } else {
                    alertImage.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onError(RequestParams p, Object error) {
        super.onError(p, error);

        listView.onRefreshComplete();

        // The refresh indicator stops, and the alert depends only on whether the adapter still
        // holds rows.
        if (adapter.getCount() <= 0) {
            alertImage.setVisibility(View.VISIBLE);
        } else {
            alertImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {

            if (data != null && positions != null) {
                // The position extra defaults to 0. For example, a result with position 4 sets
                // Status to 1 on adapter row 4, and a result without the extra marks row 0.
                if (adapter.getPosition(data.getIntExtra("position", 0)) != null) {
                    adapter.getPosition(data.getIntExtra("position", 0)).Status = 1;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.center_invite_resume_activity,
                container, false);
        setupEmptyState();
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
