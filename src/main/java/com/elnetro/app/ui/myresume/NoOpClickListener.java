/*
 * Click handler that consumes a click and does nothing else.
 */
package com.elnetro.app.ui.myresume;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {
	final PatResumeActivity patActivity;

	NoOpClickListener(PatResumeActivity patActivity) {
		this.patActivity = patActivity;
	}

	@Override
	public void onClick(View view) {
	}
}
