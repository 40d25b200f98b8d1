/*
 * Three number wheels for year, month and day. Changing the year or month calls fitDays, which
 * caps the day wheel at that month's length. The year wheel runs from 1970 to ten years past the
 * current year.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.taltalia.eye.publico.widget.timepicker.CustomNumberPicker;

import java.util.Calendar;

/**
 * Year, month and day wheels; the day wheel follows the length of the chosen month. Starts on
 * today.
 */
public class DatePicker extends LinearLayout {
    private final CustomNumberPicker year;
    private final CustomNumberPicker month;
    private final CustomNumberPicker day;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        year = new CustomNumberPicker(context);
        year.setRange(1970, now.get(Calendar.YEAR) + 10);
        month = new CustomNumberPicker(context);
        month.setRange(1, 12);
        day = new CustomNumberPicker(context);
        day.setRange(1, 31);
        addView(year);
        addView(month);
        addView(day);
        year.setOnValueChangedListener((p, o, n) -> fitDays());
        month.setOnValueChangedListener((p, o, n) -> fitDays());
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        // clear drops the time fields, and day 1 keeps set from rolling into the next month;
        // February 2024 yields 29.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMaxValue(days);
    }

    /**
     * Month is 1-12.
     */
    public void setDate(int y, int m, int d) {
        year.setValue(y);
        month.setValue(m);
        // The day's maximum is fitted before the day is set, so a 31 is not capped by the previous
        // month's shorter length.
        fitDays();
        day.setValue(d);
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDay() {
        return day.getValue();
    }
}
