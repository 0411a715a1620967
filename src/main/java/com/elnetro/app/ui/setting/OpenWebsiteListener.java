package com.elnetro.app.ui.setting;

import android.view.View;

import com.elnetro.android12580.R;
import com.elnetro.app.util.Navigator;

/**
 * Opens the site named in the About strings.
 */
class OpenWebsiteListener implements View.OnClickListener {
    final AboutActivity activity;

    OpenWebsiteListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openBrowser(activity.context, "http://" + activity.context.getResources().getString(R.string.str_about_gwvalue));
    }
}
