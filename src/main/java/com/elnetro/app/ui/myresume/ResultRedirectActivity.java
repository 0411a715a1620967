/*
 * Screen base that hands the result of request 313 back to its own caller and finishes. On
 * success, unless callerName names MyResumeFragmentActivity, it first opens MainActivity with
 * to_Activity 3.
 */
package com.elnetro.app.ui.myresume;

import android.app.Activity;
import android.content.Intent;

import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.MainActivity;

public class ResultRedirectActivity extends BaseActivity {
	
	/**
	 * Compared with simple class names. A null value counts as a different caller, so a successful
	 * result then opens MainActivity.
	 */
	public String callerName;
	
	public void returnToMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		intent.putExtra("to_Activity", 3);
		startActivity(intent);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 313) {
			if (resultCode == Activity.RESULT_OK) {
				if (!MyResumeFragmentActivity.class.getSimpleName().equals(callerName)) {
					returnToMain();
				}
			}
			setResult(resultCode);
			finish();
		}
	}	
}
