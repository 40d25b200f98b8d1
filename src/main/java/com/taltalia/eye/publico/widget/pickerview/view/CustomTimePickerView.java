/*
 * Builds a bottom dialog in code: a cancel and OK bar over the wheels. The day wheel's values are
 * day offsets from rangeStart, and dayLabel turns each offset into a Gregorian or Persian date.
 * getSelected rebuilds a Calendar from the offset plus the hour and minute wheels; OK passes its
 * Date to the listener and dismisses. The constructor ends by moving to the current moment.
 */
package com.taltalia.eye.publico.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.timepicker.CustomNumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import io.github.persiancalendar.calendar.PersianDate;

/**
 * Bottom date-time picker: one wheel of days between the range limits, labelled in the chosen
 * calendar, and hour and minute wheels. Confirm reports the picked moment.
 */
public class CustomTimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Dialog dialog;
    private final CalendarMode mode;
    private final Calendar rangeStart;
    private final Calendar rangeEnd;
    private final CustomNumberPicker dayWheel;
    private final CustomNumberPicker hourWheel;
    private final CustomNumberPicker minuteWheel;

    /**
     * @param withTime false shows only the day wheel; the hour and minute stay as set
     */
    public CustomTimePickerView(Context context, CalendarMode mode, Calendar start, Calendar end,
                                boolean withTime, OnTimeSelectListener listener) {
        // A null mode falls back to Gregorian.
        this.mode = mode == null ? CalendarMode.GREGORIAN : mode;
        // Clones cut to local midnight, so day counts and indexes use whole days and the caller's
        // Calendars stay untouched.
        this.rangeStart = dayStart(start);
        this.rangeEnd = dayStart(end);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, pad, pad, pad);
        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setPadding(pad, pad, pad, pad);
        ok.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        dayWheel = new CustomNumberPicker(context);
        // Adding half a day before dividing absorbs 23- and 25-hour daylight saving days. The
        // default range gives 13879, so offsets 0 to 13879; an end before the start leaves one
        // entry.
        int days = (int) Math.max(0, (rangeEnd.getTimeInMillis() - rangeStart.getTimeInMillis() + DAY_MS / 2) / DAY_MS);
        dayWheel.setMinValue(0);
        dayWheel.setMaxValue(days);
        // Without wrapping, scrolling past the last day does not jump back to the first.
        dayWheel.setWrapSelectorWheel(false);
        dayWheel.setFormatter(this::dayLabel);
        hourWheel = new CustomNumberPicker(context);
        hourWheel.setRange(0, 23);
        minuteWheel = new CustomNumberPicker(context);
        minuteWheel.setRange(0, 59);
        wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        // The time wheels exist either way; left out, they keep the hour and minute from setDate,
        // which getSelected still reads.
        if (withTime) {
            wheels.addView(hourWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(minuteWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onTimeSelect(getSelected().getTime(), root);
            dialog.dismiss();
        });
        // Starts on now, clamped into the range by setDate.
        setDate(Calendar.getInstance());
    }

    private static Calendar dayStart(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d;
    }

    private Calendar dayAt(int index) {
        Calendar c = (Calendar) rangeStart.clone();
        // Adding calendar days keeps local midnight across daylight saving shifts, unlike adding
        // raw millis.
        c.add(Calendar.DAY_OF_MONTH, index);
        return c;
    }

    private String dayLabel(int index) {
        Calendar c = dayAt(index);
        if (mode == CalendarMode.PERSIAN) {
            // Julian day number of the local date, as the calendar classes count days.
            long jdn = (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / DAY_MS + 2440588L;
            PersianDate p = new PersianDate(jdn);
            // Locale.ENGLISH keeps ASCII digits in the label whatever the device language.
            return String.format(Locale.ENGLISH, "%04d/%02d/%02d", p.getYear(), p.getMonth(), p.getDayOfMonth());
        }
        // Calendar months are 0-based, hence the +1.
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private Calendar getSelected() {
        Calendar c = dayAt(dayWheel.getValue());
        // Seconds and milliseconds stay zero from dayStart.
        c.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        c.set(Calendar.MINUTE, minuteWheel.getValue());
        return c;
    }

    /**
     * Moves the wheels to the given moment, held inside the range.
     */
    public void setDate(Calendar date) {
        if (date == null) return;
        Calendar day = dayStart(date);
        // Rounding absorbs daylight saving: a day after a 23-hour day is 0.958 days past it and
        // still counts as 1.
        int index = (int) Math.round((day.getTimeInMillis() - rangeStart.getTimeInMillis()) / (double) DAY_MS);
        // A date before the range shows the first day, and one after it the last.
        dayWheel.setValue(Math.max(dayWheel.getMinValue(), Math.min(index, dayWheel.getMaxValue())));
        hourWheel.setValue(date.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setValue(date.get(Calendar.MINUTE));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
