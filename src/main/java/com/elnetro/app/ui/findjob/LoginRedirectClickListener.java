/*
 * Dismisses the shared dialog and starts the login screen for a result.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.view.View;

import com.elnetro.app.ui.account.Login;

class LoginRedirectClickListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    LoginRedirectClickListener(PositionInfoActivity positionInfoActivity) {
        this.activity = positionInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.commonDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.activity, Login.class);
        // The extra uses this activity's simple name as both key and value to mark the caller.
        // Request code 444 is what the activity's onActivityResult receives when login returns.
        intent.putExtra(PositionInfoActivity.class.getSimpleName(), PositionInfoActivity.class.getSimpleName());
        this.activity.startActivityForResult(intent, 444);
    }
}
