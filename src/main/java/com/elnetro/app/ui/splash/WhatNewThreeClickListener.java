/*
 * Forwards every click on the view it is attached to to WhatNewThreeActivity.startApp.
 */
package com.elnetro.app.ui.splash;

import android.view.View;

class WhatNewThreeClickListener implements View.OnClickListener {
	final WhatNewThreeActivity activity;

    WhatNewThreeClickListener(WhatNewThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startApp();
	}
}
