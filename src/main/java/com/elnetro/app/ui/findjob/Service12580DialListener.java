/*
 * Closes the 12580 prompt and opens the system dialer with the fixed number 12580. ACTION_DIAL
 * only fills in the number, so the user still places the call.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class Service12580DialListener implements View.OnClickListener {
    final Service12580Listener service12580Listener;

    Service12580DialListener(Service12580Listener service12580Listener) {
        this.service12580Listener = service12580Listener;
    }

    @Override
    public void onClick(View view) {
        service12580Listener.activity.commonDialog.dismiss();
        Uri uri = Uri.parse("tel:" + "12580");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        service12580Listener.activity.startActivity(intent);
    }
}
