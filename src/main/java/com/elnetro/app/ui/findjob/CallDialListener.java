/*
 * Closes the call prompt and opens the system dialer with the trimmed number, read again from the
 * linkphonevalue view at click time. ACTION_DIAL only fills in the number, so the user still
 * places the call.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elnetro.android12580.R;

class CallDialListener implements View.OnClickListener {
    final CallConfirmListener callConfirmListener;

    CallDialListener(CallConfirmListener callConfirmListener) {
        this.callConfirmListener = callConfirmListener;
    }

    @Override
    public void onClick(View view) {
        callConfirmListener.activity.commonDialog.dismiss();
        Uri uri = Uri.parse("tel:" + ((TextView) callConfirmListener.activity.findViewById(R.id.linkphonevalue)).getText().toString().trim());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        callConfirmListener.activity.startActivity(intent);
    }
}
