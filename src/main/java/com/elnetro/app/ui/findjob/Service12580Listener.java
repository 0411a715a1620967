/*
 * Reuses the activity's shared commonDialog as a prompt to call the fixed number 12580. It sets
 * the title, content and both button labels, binds the buttons to the 12580 cancel and dial
 * listeners, then shows the dialog. The binding is needed because CallConfirmListener fills and
 * binds this same dialog for the job's contact number.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnetro.android12580.R;

class Service12580Listener implements View.OnClickListener {
    final PositionInfoActivity activity;

    Service12580Listener(PositionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((TextView) activity.commonDialog.findViewById(R.id.tvtitle)).setText("拨打电话");

        ((TextView) activity.commonDialog.findViewById(R.id.tvcontent)).setText("12580");

        Button cancelbutton = (Button) activity.commonDialog.findViewById(R.id.combutton1);
        cancelbutton.setText("取消");
        Button okbutton = (Button) activity.commonDialog.findViewById(R.id.combutton2);
        okbutton.setText("确定");

        cancelbutton.setOnClickListener(new Service12580CancelListener(this));

        okbutton.setOnClickListener(new Service12580DialListener(this));

        activity.commonDialog.show();
    }
}
