/*
 * Plain holder for one row's text and image views plus the adapter that owns it; callers fill in
 * the public fields after inflating the row.
 */
package com.elnetro.app.ui.center.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one activity row's views in the row's tag, so recycled rows skip findViewById.
 */
class ActivityListViewHolder {

    final ActivityListAdapter adapter;

    ActivityListViewHolder(final ActivityListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Rows two to four pair a title view with a value view; the first titleView has no value view.
     */
    public TextView titleView, titleView2, valueView2, titleView3, valueView3, titleView4, valueView4;

    public ImageView locationIcon;

    public ImageView deleteIcon;
}
