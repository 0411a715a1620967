/*
 * Fills the about screen's shared dialog with the call title, the hotline number and the cancel
 * and confirm labels. It attaches CancelCallListener and DialHotlineListener to the two buttons,
 * then shows the dialog. Both child listeners get back to the dialog through this listener's
 * activity field.
 */
package com.elnetro.app.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnetro.android12580.R;

class CallHotlineListener implements View.OnClickListener {
    final AboutActivity activity;

    CallHotlineListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView title = (TextView) activity.dialog.findViewById(R.id.tvtitle);
        title.setText(activity.context.getResources().getString(R.string.str_call_title));
        TextView content = (TextView) activity.dialog.findViewById(R.id.tvcontent);
        content.setText(activity.context.getResources().getString(R.string.str_about_hotlinevalue));
        Button cancle = (Button) activity.dialog.findViewById(R.id.combutton1);
        cancle.setText(activity.context.getResources().getString(R.string.str_call_cancel));
        Button confirm = (Button) activity.dialog.findViewById(R.id.combutton2);
        confirm.setText(activity.context.getResources().getString(R.string.str_call_sure));
        // New listeners are set on every tap; a button keeps only its last listener, so the
        // earlier ones are dropped.
        cancle.setOnClickListener(new CancelCallListener(this));
        confirm.setOnClickListener(new DialHotlineListener(this));
        activity.dialog.show();
    }
}
