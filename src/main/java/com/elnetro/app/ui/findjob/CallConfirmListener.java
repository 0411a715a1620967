/*
 * Turns the activity's shared commonDialog into a call prompt that shows the trimmed phone number
 * from the linkphonevalue view, then shows it. Its cancel button dismisses the dialog, and its
 * confirm button opens the dialer.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnetro.android12580.R;

class CallConfirmListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    CallConfirmListener(PositionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((TextView) activity.commonDialog.findViewById(R.id.tvtitle)).setText("拨打电话");

        ((TextView) activity.commonDialog.findViewById(R.id.tvcontent)).setText(((TextView) activity.findViewById(R.id.linkphonevalue)).getText().toString().trim());

        Button cancelbutton = (Button) activity.commonDialog.findViewById(R.id.combutton1);
        cancelbutton.setText("取消");
        Button okbutton = (Button) activity.commonDialog.findViewById(R.id.combutton2);
        okbutton.setText("确定");

        // Both buttons are bound again on every click because Service12580Listener fills and binds
        // the same dialog for a different number.
        cancelbutton.setOnClickListener(new CallCancelListener(this));

        okbutton.setOnClickListener(new CallDialListener(this));

        activity.commonDialog.show();
    }
}
