/*
 * Checkbox listener on the position page that sends an invitation acceptance through the
 * activity's resumePresenter, passing positionNo and the activity itself.
 */
package com.elnetro.app.ui.findjob;

import android.widget.CompoundButton;

class AcceptInviteListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The page whose resumePresenter and positionNo it reads and whose submitMode it writes.
     */
    final PositionInfoActivity activity;

    AcceptInviteListener(PositionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking submits; unchecking does nothing here. submitMode is set after
        // acceptInvitation() is called and cleared by a failed request.
        if (isChecked) {
            activity.resumePresenter.acceptInvitation(activity.positionNo, activity);
            activity.submitMode = true;
        }
    }
}
