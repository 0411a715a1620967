/*
 * Shows the what_new_three layout and attaches WhatNewThreeClickListener to its start image view,
 * so that each click calls startApp.
 */
package com.elnetro.app.ui.splash;

import android.os.Bundle;
import android.widget.ImageView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.ClickableBase;

public class WhatNewThreeActivity extends ClickableBase {
    private ImageView startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.what_new_three);
        startButton = (ImageView) this.findViewById(R.id.iv_start_weibo);
        startButton.setOnClickListener(new WhatNewThreeClickListener(this));
    }

    void startApp() {
    }
}
