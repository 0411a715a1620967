/*
 * Dismisses the call dialog and opens the phone dialer prefilled with the contact number.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elnetro.android12580.R;

class CallDialogDialListener implements View.OnClickListener {
    final CallDialogClickListener callDialogListener;

    CallDialogDialListener(CallDialogClickListener callDialogClickListener) {
        this.callDialogListener = callDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        this.callDialogListener.activity.commonDialog.dismiss();
        // ACTION_DIAL only fills in the dialer, so the user still places the call. The number is
        // read again from the linkphonevalue view, not from the dialog text, and is given a tel:
        // prefix.
        this.callDialogListener.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) this.callDialogListener.activity.findViewById(R.id.linkphonevalue)).getText().toString().trim())));
        this.callDialogListener.activity.commonDialog.dismiss();
    }
}
