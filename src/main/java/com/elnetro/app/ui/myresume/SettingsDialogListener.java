/*
 * Dialog click listener that opens the device's system settings screen from the recording
 * activity.
 */
package com.elnetro.app.ui.myresume;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * opens the system settings
 */
class SettingsDialogListener implements DialogInterface.OnClickListener {
    final RecordNewResumeActivity activity;

    SettingsDialogListener(RecordNewResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // API 11 and above get the general settings screen; API 10 and below get the wireless
        // settings screen instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        }
        this.activity.startActivity(intent);
    }
}
