/*
 * Turns the activity's shared commonDialog into a call confirmation that shows the contact phone
 * number, wires its cancel and dial buttons, and shows it.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnetro.android12580.R;

class CallDialogClickListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    CallDialogClickListener(PositionInfoActivity positionInfoActivity) {
        this.activity = positionInfoActivity;
    }

    @Override
    public void onClick(View view) {
        ((TextView) this.activity.commonDialog.findViewById(R.id.tvtitle)).setText("拨打电话");
        ((TextView) this.activity.commonDialog.findViewById(R.id.tvcontent)).setText(((TextView) this.activity.findViewById(R.id.linkphonevalue)).getText().toString().trim());
        // The number is read from the page's linkphonevalue view at click time and trimmed.
        // commonDialog is also dismissed by the login prompt's listener, so both buttons get fresh
        // listeners on every open, replacing any set earlier.
        Button cancelButton = (Button) this.activity.commonDialog.findViewById(R.id.combutton1);
        cancelButton.setText("取消");
        Button okButton = (Button) this.activity.commonDialog.findViewById(R.id.combutton2);
        okButton.setText("确定");
        cancelButton.setOnClickListener(new CallDialogCancelListener(this));
        okButton.setOnClickListener(new CallDialogDialListener(this));
        this.activity.commonDialog.show();
    }
}
