/*
 * Click handler on the About screen that replaces the summary with the full str_about_content text
 * and hides the sliding_tab_compposmore3 layout.
 */
package com.elnetro.app.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;

/**
 * Expands the folded summary to the full text and hides the expand row. Nothing folds it again.
 */
class AboutExpandListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutExpandListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Looks the view up again and reassigns the activity's field.
        activity.summaryView = (TextView) activity.findViewById(R.id.tvhxjs);
        LinearLayout expandLayout = (LinearLayout) activity.findViewById(R.id.sliding_tab_compposmore3);
        // The text comes from activity.context's resources, so that context must be set before any
        // click.
        activity.summaryView.setText(activity.context.getResources().getString(R.string.str_about_content));
        expandLayout.setVisibility(View.GONE);
    }
}
