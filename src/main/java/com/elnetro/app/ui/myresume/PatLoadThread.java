/*
 * Background thread that loads the multi-value option lists from FindJobCache into the
 * PatResumeActivity screen's multipeValue field.
 */
package com.elnetro.app.ui.myresume;

import com.elnetro.app.ui.findjob.cache.FindJobCache;

class PatLoadThread extends Thread
{
	final PatResumeActivity patActivity;

	PatLoadThread(PatResumeActivity patActivity)
	{
		this.patActivity = patActivity;
	}

	@Override
	public void run()
	{
		patActivity.multipeValue = FindJobCache.loadMultiValue();
	}
}
