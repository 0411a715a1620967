/*
 * Caches the time, status and offer time views of one trajectory row for reuse; the adapter
 * reference is only stored.
 */
package com.elnetro.app.ui.center.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class TrajectoryViewHolder {
final TrajectoryAdapter adapter;

TrajectoryViewHolder(final TrajectoryAdapter adapter) {
this.adapter = adapter;
}

public TextView timeView;

public TextView detailView;

public TextView offerTimeView;

public LinearLayout offerTimeLayout;
}
