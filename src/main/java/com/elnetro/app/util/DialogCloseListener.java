/*
 * Close-button handler for DatePickerDialog that dismisses the owner's dialog and sets its field
 * back to null.
 */
package com.elnetro.app.util;

import android.view.View;

/**
 * Dismisses the dialog and clears it, just as cancel does. dateView keeps its old text.
 */
class DialogCloseListener implements View.OnClickListener {
    final DatePickerDialog owner;
    
    DialogCloseListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Does nothing when the dialog is absent or already hidden, so repeated clicks have no
        // effect.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
    }
}
