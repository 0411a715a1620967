/*
 * Holds DatePickerDialog's scrolling flag true from the start of a wheel's scroll until it ends;
 * one instance serves all three wheels.
 */
package com.elnetro.app.util;

import com.elnetro.app.view.WheelView;
import com.elnetro.app.wheel.OnWheelScrollListener;

class DateScrollListener implements OnWheelScrollListener {
    final DatePickerDialog owner;

    DateScrollListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        owner.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        owner.scrolling = false;
    }
}
