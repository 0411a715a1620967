/*
 * Shows a year/month/day wheel dialog bound to a TextView. showDialog seeds the wheels from the
 * view's "year-month-day" text. DateWheelListener then keeps the year, month and day fields in
 * step with the wheels and refits the day wheel's length, and the confirm listener writes those
 * fields back to the view. The button listeners share the dialog field: they dismiss the dialog
 * and set the field to null. Each show builds a new dialog and view.
 */
package com.elnetro.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.elnetro.android12580.R;
import com.elnetro.app.view.WheelView;
import com.elnetro.app.wheel.NumericWheelAdapter;
import com.elnetro.app.wheel.OnWheelChangedListener;
import com.elnetro.app.wheel.OnWheelScrollListener;

public class DatePickerDialog {

    private Context context;

    TextView dateView;

    private Button confirmButton, cancelButton, closeButton;

    private WheelView yearWheel, monthWheel;

    WheelView dayWheel;

    /**
     * True while any wheel is scrolling; DateScrollListener sets and clears it.
     */
    boolean scrolling = false;

    /**
     * Base of the year wheel, so year index = year − minYear. DateWheelListener changes this field
     * briefly and then restores it to 1950.
     */
    int minYear = 1950;

    /**
     * Length of the day wheel, i.e. the number of days in the shown month.
     */
    int maxDay = 30;

    /**
     * The date as shown on the wheels: month runs 1 to 12, day starts at 1, and year is the full
     * year. The confirm listener writes these three.
     */
    int month;

    int day;

    int year;

    /**
     * Scratch values for DateWheelListener, 0 between changes.
     */
    int pendingMonth;

    int pendingDay;

    /**
     * Defaults used when the view gives no date: index 30 is 1980, 5 is June and 14 is the 15th.
     */
    private int yearIndex = 30;

    private int monthIndex = 5;

    private int dayIndex = 14;
    Dialog dialog;

    public DatePickerDialog(Context context, TextView dateView) {
        this.context = context;

        this.dateView = dateView;
    }

    private void showDialog() {
        if (dateView != null) {
            String dateStr = dateView.getText().toString();
            if (!dateStr.contentEquals("")) {
                String[] tmps = dateStr.split("-");

                // Text that does not split into three parts leaves year, month and day as they
                // were. A non-numeric part makes parseInt throw NumberFormatException.
                if (tmps != null && tmps.length == 3) {
                    year = Integer.parseInt(tmps[0]);
                    month = Integer.parseInt(tmps[1]);
                    day = Integer.parseInt(tmps[2]);
                }
            }
        }

        dialog = new Dialog(context, R.style.no_title_dialog);

        // Example: "1988-2-29" gives yearIndex 38, monthIndex 1 and dayIndex 28. A year below 1950
        // keeps the current index.
        if (year >= minYear) {
            yearIndex = year - minYear;
        }

        if (month > 0) {
            monthIndex = month - 1;
        }

        if (day > 0) {
            dayIndex = day - 1;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.datedialog,
                null);

        yearWheel = (WheelView) view.findViewById(R.id.passw_1);

        monthWheel = (WheelView) view.findViewById(R.id.passw_2);

        dayWheel = (WheelView) view.findViewById(R.id.passw_3);

        yearWheel.setAdapter(new NumericWheelAdapter(1950, 2005));

        yearWheel.setCurrentItem(yearIndex);

        Display display = CameraUtils.getDefaultDisplay(context);

        // The year wheel's width is 90% of the screen width, minus three times the two margin
        // dimensions, divided by three. Example: a width of 1080 px and margins adding to 20 px
        // give (972 − 60) / 3 = 304.
        int bw = (int) ((display.getWidth() * 0.9) - (context
                .getResources().getDimension(R.dimen.fifteen) + context
                .getResources().getDimension(R.dimen.second)) * 3) / 3;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bw,
                LinearLayout.LayoutParams.FILL_PARENT);

        yearWheel.setLayoutParams(params);

        // Month and day wheels use 1.7 half-widths: 304 / 2 = 152 by integer division, and 152 ×
        // 1.7 truncates to 258.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                (int) ((bw / 2) * 1.7), LinearLayout.LayoutParams.FILL_PARENT);

        monthWheel.setLayoutParams(params1);

        dayWheel.setLayoutParams(params1);

        yearWheel.addChangingListener(wheelListener);

        yearWheel.addScrollingListener(scrollListener);

        yearWheel.setCyclic(false);

        yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));

        monthWheel.setCurrentItem(monthIndex);

        monthWheel.addChangingListener(wheelListener);

        monthWheel.addScrollingListener(scrollListener);

        // Month and day wrap around; year does not.
        monthWheel.setCyclic(true);

        monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

        // The wheel starts with the loaded month's length. DateWheelListener rebuilds it when the
        // month wheel changes.
        maxDay = daysOf(yearIndex + minYear, monthIndex + 1);
        dayWheel.setAdapter(new NumericWheelAdapter(1, maxDay));

        dayWheel.setCurrentItem(dayIndex);

        dayWheel.addChangingListener(wheelListener);

        dayWheel.addScrollingListener(scrollListener);

        dayWheel.setCyclic(true);

        dayWheel.setInterpolator(new AnticipateOvershootInterpolator());

        confirmButton = (Button) view.findViewById(R.id.datedialog_enter_btn);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        cancelButton = (Button) view.findViewById(R.id.datedailog_cancel_btn);
        cancelButton.setOnClickListener(new DialogCancelListener(this));

        closeButton = (Button) view.findViewById(R.id.cancle);
        closeButton.setOnClickListener(new DialogCloseListener(this));

        dialog.setContentView(view);

        Window win = dialog.getWindow();

        WindowManager.LayoutParams lParams = win.getAttributes();

        Display defaultDisplay = win.getWindowManager().getDefaultDisplay();

        // The dialog is as wide as the screen width × ScreenUtils.widthRatio, and its height fits
        // the content.
        lParams.width = (int) (defaultDisplay.getWidth() * ScreenUtils.widthRatio);

        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lParams);

        dialog.show();

        // Reads the date back from the wheels so that confirming without touching them writes what
        // they show.
        day = dayWheel.getCurrentItem() + 1;

        month = monthWheel.getCurrentItem() + 1;

        year = yearWheel.getCurrentItem() + minYear;
    }

    /**
     * Field initializers run before the constructor body, so these shared listeners exist by the
     * time showDialog attaches them to all three wheels.
     */
    OnWheelChangedListener wheelListener = new DateWheelListener(this);

    OnWheelScrollListener scrollListener = new DateScrollListener(this);

    public void show() {
        showDialog();
    }

    /** 该年该月(1-12)的天数 */
    static int daysOf(int year, int month) {
        // Calendar months are zero-based, hence month − 1. getActualMaximum follows the Gregorian
        // leap rules, so daysOf(2000, 2) is 29 and daysOf(1950, 2) is 28.
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
