/*
 * Dialog button handler on the position page for the new-resume choice.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

/**
 * Closes the dialog and sets isLoaded before calling openResume.
 */
class NewResumeClickListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    NewResumeClickListener(PositionInfoActivity positionInfoActivity) {
        this.activity = positionInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // commonDialog is dismissed without a null check, so it must exist when this click
        // arrives.
        this.activity.commonDialog.dismiss();
        this.activity.isLoaded = true;
        this.activity.openResume();
    }
}
