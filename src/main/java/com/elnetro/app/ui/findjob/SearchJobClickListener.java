/*
 * Starts a job search for one position category from the find-work screen. It passes the chosen
 * city, its code and the current coordinates to SearchJobActivity.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.view.View;

import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.view.ToastUtil;

import java.util.List;

class SearchJobClickListener implements View.OnClickListener {
    private final List items;
    private final int position;
    final FindWorkActivity activity;

    SearchJobClickListener(FindWorkActivity findWorkActivity, List list, int i) {
        this.activity = findWorkActivity;
        this.items = list;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Both operands are evaluated, and "".equals(null) returns false rather than throwing, so
        // a null or empty cityName shows the toast and starts nothing.
        if (this.activity.cityName == null | "".equals(this.activity.cityName)) {
            ToastUtil.show("请先选择城市。");
            return;
        }
        // ensureLocation runs before the longitude and latitude below are read.
        this.activity.ensureLocation();
        Intent intent = new Intent(this.activity.getActivity(), SearchJobActivity.class);
        intent.putExtra("SearchType", "1");
        // Each element of items must be an ItemTextValueDto, whose Value is sent as PositionCode.
        // Salary is left empty and SearchType is "1".
        intent.putExtra("PositionCode", ((ItemTextValueDto) this.items.get(this.position)).Value);
        intent.putExtra("GetCity", this.activity.cityName);
        intent.putExtra("Salary", "");
        intent.putExtra("Longitude", this.activity.longitude);
        intent.putExtra("Latitude", this.activity.latitude);
        intent.putExtra("getCityCode", this.activity.cityCode);
        this.activity.startActivity(intent);
    }
}
