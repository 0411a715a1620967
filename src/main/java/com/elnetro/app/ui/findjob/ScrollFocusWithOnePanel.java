/*
 * When the attached field gains focus, scrolls the recommendation form past its first row.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

import com.elnetro.android12580.R;

class ScrollFocusWithOnePanel implements View.OnFocusChangeListener {
    final positionrecomActivity activity;

    ScrollFocusWithOnePanel(positionrecomActivity positionrecomActivity) {
        this.activity = positionrecomActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Scroll past the first row and its warning if shown
            int dimension = (int) (this.activity.positionNameLayout.getHeight() + (1.0f * this.activity.getResources().getDimension(R.dimen.twelve)));
            if (this.activity.nameLayout.isShown()) {
                dimension += this.activity.nameLayout.getHeight();
            }
            this.activity.scrollView.scrollTo(0, dimension);
        }
    }
}
