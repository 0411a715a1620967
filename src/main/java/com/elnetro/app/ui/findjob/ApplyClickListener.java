/*
 * Holds the position page and forwards every click to its apply method, whichever view was
 * clicked.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

/**
 * Button handler that only calls apply on the position page.
 */
class ApplyClickListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    ApplyClickListener(PositionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.apply();
    }
}
