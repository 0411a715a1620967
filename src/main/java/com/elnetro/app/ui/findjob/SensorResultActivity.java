/*
 * Lists job positions near the coordinates passed by LocationReceiver in the "location" extra.
 * onCreate reads the array, finds the list and sends it through JobApi.uploadLocation. onSuccess
 * turns each returned position into one text row.
 */
package com.elnetro.app.ui.findjob;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.findjob.bean.BasicSensorResultBean;
import com.elnetro.app.ui.findjob.bean.SensorResultItemBean;
import com.elnetro.app.ui.findjob.request.JobApi;
import com.elnetro.app.net.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇动之后的结果界面
 */
public class SensorResultActivity extends BaseActivity {

    /**
     * Index 0 holds longitude and index 1 latitude, as LocationReceiver fills them.
     */
    private double[] location;
    private ListView resultList;

    private void readLocationExtra() {
        location = getIntent().getDoubleArrayExtra("location");
    }

    private void setupViews() {
        resultList = (ListView) findViewById(R.id.list_sensorresult);
    }

    /**
     * Uploads only when an array was passed. The response fills the list in onSuccess.
     */
    private void queryNearbyJobs() {
        // With no extra, nothing is sent and the list stays empty.
        if (location != null) {
            new JobApi(SensorResultActivity.this).uploadLocation(location);
        }
    }

    @Override
    public void onSuccess(RequestParams t, Object data) {
        super.onSuccess(t, data);
        // One row per nearby position: name and salary, then company and distance.
        List<String> rows = new ArrayList<String>();
        // Every successful response here is read as a BasicSensorResultBean. For example,
        // PositionName "Cook" and Salary "3000" give a first line of "Cook  3000".
        for (SensorResultItemBean item : ((BasicSensorResultBean) data).Result.Position) {
            rows.add(item.PositionName + "  " + item.Salary + "\n" + item.EnterpriseName + "  " + item.Distance);
        }
        resultList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onError(RequestParams t, Object obj) {
        super.onError(t, obj);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensorresult_layout);
        // The extra is read and the list found before the request, so onSuccess has a list to
        // fill.
        readLocationExtra();
        setupViews();
        queryNearbyJobs();
    }

}
