/*
 * Scrolls the recommendation form back to its top whenever the attached field gains focus. Losing
 * focus leaves the scroll as it is.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

class ScrollFocusToTop implements View.OnFocusChangeListener {
    final positionrecomActivity activity;

    ScrollFocusToTop(positionrecomActivity positionrecomActivity) {
        this.activity = positionrecomActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.scrollView.scrollTo(0, 0);
        }
    }
}
