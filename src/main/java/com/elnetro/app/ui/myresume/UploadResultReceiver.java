package com.elnetro.app.ui.myresume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elnetro.app.util.Navigator;
import com.elnetro.app.util.UserSession;

/**
 * Acts only on "upload_recorder" broadcasts whose upload_recorder_sate flag is true.
 */
class UploadResultReceiver extends BroadcastReceiver {
	final RecordNewResumeActivity recordActivity;

	UploadResultReceiver(RecordNewResumeActivity recordActivity) {
		this.recordActivity = recordActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("upload_recorder".equals(action)) {
			boolean upload = intent.getBooleanExtra(
					"upload_recorder_sate", false);
			if (upload) {

				// The success toast always comes first. After it: with positionId set it returns to resume
				// or register, when logged in it returns to main, and otherwise it opens login
				// with the new id and phone.
				Navigator.showResumeToast(recordActivity.callerName);
				String newId = intent.getStringExtra("NewUserID");
				String phone = intent.getStringExtra("register_phone_num");
				if (!TextUtils.isEmpty(recordActivity.positionId))
					Navigator.returnResumeOrRegister(recordActivity,
							null, newId, phone);
				else if (UserSession.isLoggedIn())
					recordActivity.returnToMain();
				else
					Navigator.startLoginForResult(recordActivity, newId, phone);
			}
		}
	}
}
