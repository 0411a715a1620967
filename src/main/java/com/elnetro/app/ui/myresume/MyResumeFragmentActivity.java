/*
 * Hosts MyResumeActivity alone in the content container of frame_content. Since this host is a
 * MyResumeFragmentActivity, the fragment hides its hotline row, and on result 22 it passes the
 * result code here and closes this activity.
 */
package com.elnetro.app.ui.myresume;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elnetro.android12580.R;

public class MyResumeFragmentActivity extends FragmentActivity {

	private FragmentManager fragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_content);
		fragmentManager = getSupportFragmentManager();
		// On a re-creation (a rotation, say) the system has restored the page already.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.content, new MyResumeActivity());
			transaction.commit();
		}
	}

}
