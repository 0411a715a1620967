/*
 * When the attached field gains focus, scrolls the recommendation form past its first three rows,
 * adding the height of each warning row shown.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

import com.elnetro.android12580.R;

class ScrollFocusWithThreePanels implements View.OnFocusChangeListener {
    final positionrecomActivity activity;

    ScrollFocusWithThreePanels(positionrecomActivity positionrecomActivity) {
        this.activity = positionrecomActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Scroll past the first three rows and any warnings shown under them
            int dimension = (int) (this.activity.positionNameLayout.getHeight() + this.activity.phoneLayout.getHeight() + this.activity.addressLayout.getHeight() + (3.0f * this.activity.getResources().getDimension(R.dimen.twelve)));
            if (this.activity.nameLayout.isShown()) {
                dimension += this.activity.nameLayout.getHeight();
            }
            if (this.activity.phoneLine.isShown()) {
                dimension += this.activity.phoneLine.getHeight();
            }
            if (this.activity.addrLine.isShown()) {
                dimension += this.activity.addrLine.getHeight();
            }
            this.activity.scrollView.scrollTo(0, dimension);
        }
    }
}
