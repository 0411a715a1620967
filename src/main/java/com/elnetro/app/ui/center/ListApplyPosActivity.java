/*
 * Activity that shows a list of apply records, where each record is a map from String to Object,
 * through ApplyRecordAdapter. onCreate sets the layout, finds the list and the back button, builds
 * the adapter over a new empty records list, and prepares a progress dialog with its title and
 * message. It then attaches the adapter and a ListApplyPosScrollListener built on this activity.
 * pageIndex, loadedCount, selectedIndex and loading are package-visible state, kept next to
 * records.
 */
package com.elnetro.app.ui.center;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.center.adapter.ApplyRecordAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListApplyPosActivity extends BaseActivity {

    private ListView listView;
    Context context = this;
    ApplyRecordAdapter adapter = null;
    GlobalApp app;
    List<Map<String, Object>> records;
    LinearLayout emptyContainer = null;
    int pageIndex = 1;
    int loadedCount;
    int selectedIndex = -1;
    ProgressDialog progressDialog;
    boolean loading = false;
    private ImageView backButton;
    /**
     * The listener is built with this activity while its fields are initialised, before onCreate
     * runs.
     */
    private AbsListView.OnScrollListener scrollListener = new ListApplyPosScrollListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a GlobalApp, or this cast throws.
        app = (GlobalApp) getApplication();
        setContentView(R.layout.listapplyrecord);
        listView = (ListView) findViewById(R.id.lvApplypos);
        backButton = (ImageView) findViewById(R.id.ivbutback);

        // The adapter is built on this list, so records added to it later are what the list shows.
        records = new ArrayList<Map<String, Object>>();

        adapter = new ApplyRecordAdapter(context, records);

        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("请稍等...");
        progressDialog.setMessage("努力加载中...");

        if (adapter != null) {
            adapter.getCount();
            listView.setAdapter(adapter);
            listView.setOnScrollListener(scrollListener);
        }

    }


}
