/*
 * Copies wheel changes into DatePickerDialog's year, month and day fields, telling the wheels
 * apart by view id. It resizes the day wheel when the month changes, and when the year changes
 * while February is set.
 */
package com.elnetro.app.util;

import android.view.animation.AnticipateOvershootInterpolator;

import com.elnetro.android12580.R;
import com.elnetro.app.view.WheelView;
import com.elnetro.app.wheel.NumericWheelAdapter;
import com.elnetro.app.wheel.OnWheelChangedListener;

class DateWheelListener implements OnWheelChangedListener {
    final DatePickerDialog owner;

    DateWheelListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel.getId() == R.id.passw_1) {
            // Year = 1950 + selected index, e.g. index 38 gives 1988. minYear holds the sum
            // briefly and is then restored, so its base stays 1950.
            owner.minYear = owner.minYear + wheel.getCurrentItem();
            owner.year = owner.minYear;
            owner.minYear = 1950;
            // 二月的天数随年份变化
            if (owner.month == 2) {
                // Example: day 29 with the year changing to 1951 gives maxDay 28 and item 27, so
                // the wheel shows the 28th.
                owner.maxDay = DatePickerDialog.daysOf(owner.year, 2);
                owner.dayWheel.setAdapter(new NumericWheelAdapter(1, owner.maxDay));
                owner.dayWheel.setCurrentItem(Math.min(owner.day, owner.maxDay) - 1);
            }
        }

        if (wheel.getId() == R.id.passw_2) {
            // pendingMonth is 0 here, so month becomes the selected index + 1.
            owner.pendingMonth = owner.pendingMonth + (wheel.getCurrentItem() + 1);
            owner.month = owner.pendingMonth;
            // 根据所选月份确定当月天数
            boolean isLongMonth = (owner.pendingMonth == 1) |

            (owner.pendingMonth == 3) | (owner.pendingMonth == 5) | (owner.pendingMonth == 7)
                    | (owner.pendingMonth == 8) | (owner.pendingMonth == 10)
                    | (owner.pendingMonth == 12);

            if (isLongMonth) {
                owner.maxDay = 31;
            } else if ((owner.year % 4 == 0) & (owner.pendingMonth == 2)) {
                owner.maxDay = 29;
            } else if ((owner.year % 4 != 0) & (owner.pendingMonth == 2)) {
                owner.maxDay = 28;
            } else {
                owner.maxDay = 30;
            }

            owner.dayWheel.setAdapter(new NumericWheelAdapter(1, owner.maxDay));

            // After each month change the day wheel moves to item 14, the 15th.
            owner.dayWheel.setCurrentItem(14);

            owner.dayWheel.addChangingListener(owner.wheelListener);

            owner.dayWheel.addScrollingListener(owner.scrollListener);

            owner.dayWheel.setCyclic(true);

            owner.dayWheel.setInterpolator(new AnticipateOvershootInterpolator());
            // Reset so the next month change starts from 0.
            owner.pendingMonth = 0;
        }

        if (wheel.getId() == R.id.passw_3) {
            // pendingDay is 0 here, so day becomes the selected index + 1.
            owner.pendingDay = owner.pendingDay + (wheel.getCurrentItem() + 1);
            owner.day = owner.pendingDay;
            owner.pendingDay = 0;

        }
    }
}
