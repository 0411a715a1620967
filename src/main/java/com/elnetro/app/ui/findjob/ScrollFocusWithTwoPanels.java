/*
 * When the attached field gains focus, scrolls the recommendation form past its first two rows and
 * any warnings shown under them.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

import com.elnetro.android12580.R;

class ScrollFocusWithTwoPanels implements View.OnFocusChangeListener {
    final positionrecomActivity activity;

    ScrollFocusWithTwoPanels(positionrecomActivity positionrecomActivity) {
        this.activity = positionrecomActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Scroll past the first two rows and any warnings shown under them
            int dimension = (int) (this.activity.positionNameLayout.getHeight() + this.activity.phoneLayout.getHeight() + (2.0f * this.activity.getResources().getDimension(R.dimen.twelve)));
            if (this.activity.nameLayout.isShown()) {
                dimension += this.activity.nameLayout.getHeight();
            }
            if (this.activity.phoneLine.isShown()) {
                dimension += this.activity.phoneLine.getHeight();
            }
            this.activity.scrollView.scrollTo(0, dimension);
        }
    }
}
