/*
 * Expands the company description on demand. A click replaces the description view's text with the
 * full HTML-rendered EnterpriseDescription and hides the layout holding the expand control.
 */
package com.elnetro.app.ui.findjob;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.findjob.bean.CompanyBean;

class ExpandDescriptionClickListener implements View.OnClickListener {
    private final CompanyBean bean;
    final PositionInfoActivity activity;

    ExpandDescriptionClickListener(PositionInfoActivity positionInfoActivity, CompanyBean companyBean) {
        this.activity = positionInfoActivity;
        this.bean = companyBean;
    }

    @Override
    public void onClick(View view) {
        TextView descriptionView = (TextView) this.activity.findViewById(R.id.comjs);
        LinearLayout moreLayout = (LinearLayout) this.activity.findViewById(R.id.sliding_tab_compposmore3);
        descriptionView.setText(Html.fromHtml(this.bean.EnterpriseDescription));
        // Hiding this layout removes the control, so the expansion cannot be triggered from it
        // again.
        moreLayout.setVisibility(View.GONE);
    }
}
