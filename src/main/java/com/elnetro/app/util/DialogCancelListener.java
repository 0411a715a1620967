/*
 * Closes the date picker without writing a date and clears the owner's reference. It does nothing
 * when the dialog is already gone.
 */
package com.elnetro.app.util;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final DatePickerDialog owner;
    
    DialogCancelListener(DatePickerDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
    }
}
