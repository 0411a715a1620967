package com.elnetro.app.ui.findjob;

import android.os.Bundle;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.findjob.request.JobApi;
import com.elnetro.app.net.RequestParams;

/**
 * 摇动之后的结果界面
 */
public class SensorResultActivity extends BaseActivity {

    private double[] location;

    /**
     * Reads the "location" double array extra; it is null when the extra is absent.
     */
    private void readLocationExtra() {
        location = getIntent().getDoubleArrayExtra("location");
    }

    private void setupViews() {

    }

    /**
     * Uploads only when an array was passed. The response goes to the base class triggers.
     */
    private void queryNearbyJobs() {
        if (location != null) {
            new JobApi(SensorResultActivity.this).uploadLocation(location);
        }
    }

    @Override
    public void onSuccess(RequestParams t, Object data) {
        super.onSuccess(t, data);
    }

    @Override
    public void onError(RequestParams t, Object obj) {
        super.onError(t, obj);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensorresult_layout);
        readLocationExtra();
        setupViews();
        queryNearbyJobs();
    }

}
