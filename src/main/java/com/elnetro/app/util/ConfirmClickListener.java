/*
 * Writes the picker's year, month and day into the date view as unpadded "year-month-day" text,
 * e.g. 1988-2-9, which is the form showDialog splits on "-". It then closes the dialog and clears
 * the reference to it.
 */
package com.elnetro.app.util;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DatePickerDialog owner;
    
    ConfirmClickListener(DatePickerDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.dateView.setText(new StringBuilder().append(owner.year).append("-")
                .append(owner.month).append("-").append(owner.day).toString());
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
    }
}
