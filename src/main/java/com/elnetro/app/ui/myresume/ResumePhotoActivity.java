/*
 * Screen that adds no logic beyond showing the resume_photo layout.
 */
package com.elnetro.app.ui.myresume;

import android.os.Bundle;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;

public class ResumePhotoActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_photo);
		
	}
}
