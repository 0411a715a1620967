/*
 * Dismisses the shared commonDialog when the 12580 call prompt's cancel button is pressed,
 * reaching the activity through the Service12580Listener that opened it.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;

class Service12580CancelListener implements View.OnClickListener {
    final Service12580Listener service12580Listener;

    Service12580CancelListener(Service12580Listener service12580Listener) {
        this.service12580Listener = service12580Listener;
    }

    @Override
    public void onClick(View view) {
        service12580Listener.activity.commonDialog.dismiss();
    }
}
