/*
 * Confirms logout: calls AccountApi.logout, opens HomeActivity, hides the logged-in rows through
 * setLoggedIn(false), and only then dismisses the confirmation dialog.
 */
package com.elnetro.app.ui.setting;

import android.app.Dialog;
import android.view.View;

import com.elnetro.app.ui.HomeActivity;
import com.elnetro.app.ui.account.auth.AccountApi;

class LogoutConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AccountApi.logout(activity.getActivity());
        activity.openPage(HomeActivity.class);
        activity.setLoggedIn(false);
        dialog.dismiss();
    }
}
