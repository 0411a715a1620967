/*
 * Binds each apply record map into a listapplyrecorditem row, inflating a new row and looking up
 * its five text views again on every getView call. bindViews reads itemView, so getView assigns
 * itemView before calling it.
 */
package com.elnetro.app.ui.center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;

import java.util.List;
import java.util.Map;

/**
 * Lists apply records held as maps keyed posname, salary, comname, wk and applydt, from the
 * caller's list. Changes to that list show after notifyDataSetChanged.
 */
public class ApplyRecordAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> records;

    public ApplyRecordAdapter(Context context, List<Map<String, Object>> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Views of the row last built by getView; bindViews fills them from itemView, and getView
     * writes the record into them right afterwards.
     */
    private TextView positionNameView, salaryView, companyNameView, workPlaceView, applyDateView;
    private RelativeLayout itemView = null;

    private void bindViews() {
        positionNameView = (TextView) itemView.findViewById(R.id.tvposnameValue);
        salaryView = (TextView) itemView.findViewById(R.id.tvsalary);
        companyNameView = (TextView) itemView.findViewById(R.id.tvcomname);
        workPlaceView = (TextView) itemView.findViewById(R.id.tvwk);
        applyDateView = (TextView) itemView.findViewById(R.id.tvapplydate);
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is replaced by a fresh inflation each time, so no recycled row is reused and
        // no holder tag is needed.
        itemView = (RelativeLayout) View.inflate(context, R.layout.listapplyrecorditem, null);
        convertView = itemView;
        bindViews();

        // A null map leaves the new row with its layout defaults. For a non-null map, each of the
        // five keys must map to a non-null value, since toString is called on each; a missing key
        // throws NullPointerException.
        if (this.records.get(position) != null) {

            positionNameView.setText(this.records.get(position).get("posname").toString());
            salaryView.setText(this.records.get(position).get("salary").toString() );
            companyNameView.setText(this.records.get(position).get("comname").toString() );
            workPlaceView.setText(this.records.get(position).get("wk").toString()  );
            applyDateView.setText(this.records.get(position).get("applydt").toString());

        }
        return convertView;
    }

}
