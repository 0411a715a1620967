/*
 * Opens the system contact picker from positionrecomActivity with request code 0, so the picked
 * contact comes back to that activity's onActivityResult under code 0.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * 从通讯录里选择短信推荐职位接收人的点击监听器 
 */
class ContactPickListener implements View.OnClickListener {

	final positionrecomActivity activity;
	
	ContactPickListener(positionrecomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent it = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(it, 0);
	}

}
