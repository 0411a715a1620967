/*
 * Opens the detailed trajectory for one candidate progress row by calling back into
 * CandidatesProgressAdapter with the position captured when that row was bound.
 */
package com.elnetro.app.ui.center.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final CandidatesProgressAdapter adapter;
    private final int position;

    PositionClickListener(final CandidatesProgressAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.openDetailedTrajectory(position);
    }
}
