/*
 * Activity that shows the trajectory of a single position, named by the PositionID intent extra.
 * onCreate reads the extra, binds the list, attaches an adapter over an empty list, and sends one
 * request through CenterRequest. There is no paging and no local cache. onSuccess appends the
 * returned Progress rows, and onError shows the alert frame while the list is still empty.
 */
package com.elnetro.app.ui.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.center.adapter.TrajectoryAdapter;
import com.elnetro.app.ui.center.bean.BasicDetailedTrajectoryBean;
import com.elnetro.app.ui.center.bean.DetailedTrajectoryBean;
import com.elnetro.app.ui.center.bean.NameAndTimeBean;
import com.elnetro.app.ui.center.request.CenterRequest;

import java.util.ArrayList;
import java.util.List;

public class DetailedTrajectoryActivity extends BaseActivity {

    /**
     * 详细轨迹
     */
    private ListView listView;
    private TrajectoryAdapter adapter;
    /**
     * Null when the intent carries no PositionID; in that case no request is sent and the list
     * stays empty.
     */
    private String positionId;
    /**
     * 集合实体
     */
    public List<NameAndTimeBean> items;
    private ImageView alertImage;

    private void readIntent() {
        positionId= getIntent().getStringExtra("PositionID");

    }
    private void loadData() {
        // A new CenterRequest with this activity as the callback, so the reply reaches onSuccess
        // or onError below.
        CenterRequest loader = new CenterRequest(this);
        if (positionId!=null){
            loader.loadPositionTrajectory(positionId);
        }
    }

    private void setupList() {
        // Starts empty; the rows come only from the reply.
        items = new ArrayList<NameAndTimeBean>();

        adapter = new TrajectoryAdapter(this,
                items);
        listView.setAdapter(adapter);
    }

    private void findViews() {

        listView = (ListView) findViewById(R.id.detaileTrajectory);

    }

    private void setupEmptyState() {
    }

    @Override
    public void onSuccess(RequestParams p, Object result) {
        super.onSuccess(p, result);

        if (result instanceof BasicDetailedTrajectoryBean) {
            BasicDetailedTrajectoryBean response = (BasicDetailedTrajectoryBean) result;

            DetailedTrajectoryBean trajectory=response.Result;
            if(trajectory!=null&&trajectory.Progress!=null){
                // Rows are appended, not swapped in, and a null trajectory or null Progress adds
                // nothing.
                items.addAll(trajectory.Progress);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RequestParams p, Object error) {
        super.onError(p, error);
        if (items != null && items.size() <= 0) {

            // The alert views are looked up only here, when the error path needs them.
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.infoframe);
            alertImage = (ImageView) findViewById(R.id.iv_alert);
            layout.setVisibility(View.VISIBLE);
            alertImage.setBackgroundResource(R.drawable.common_alert_gprs);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detailtrajectory_layout);

        // readIntent must run before loadData, and findViews before setupList, because each later
        // step uses what the earlier one set.
        readIntent();
        findViews();
        setupList();
        setupEmptyState();

        loadData();
    }
}
