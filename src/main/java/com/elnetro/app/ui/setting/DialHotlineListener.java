/*
 * Dismisses the hotline dialog, then starts ACTION_DIAL with a tel: URI built from the hotline
 * string. That opens the dialer with the number filled in but does not place the call.
 */
package com.elnetro.app.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnetro.android12580.R;

class DialHotlineListener implements View.OnClickListener {
    final CallHotlineListener parentListener;

    DialHotlineListener(CallHotlineListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View arg0) {
        parentListener.activity.dialog.dismiss();
        Uri uri = Uri.parse("tel:"
                + parentListener.activity.context.getResources().getString(R.string.str_about_hotlinevalue));
        Intent intent = new Intent(Intent.ACTION_DIAL,
                uri);
        parentListener.activity.startActivity(intent);
    }
}
