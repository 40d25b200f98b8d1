/*
 * Two wheels, hours 0 to 23 and minutes 0 to 59, with a colon label between them. The getters read
 * the wheels' current values.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.eye.publico.widget.timepicker.CustomNumberPicker;

/**
 * Hour and minute wheels side by side, separated by a colon (playback search time).
 */
public class TimePicker extends LinearLayout {
    private final CustomNumberPicker hour;
    private final CustomNumberPicker minute;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hour = new CustomNumberPicker(context);
        hour.setRange(0, 23);
        minute = new CustomNumberPicker(context);
        minute.setRange(0, 59);
        TextView colon = new TextView(context);
        colon.setText(":");
        addView(hour);
        addView(colon);
        addView(minute);
    }

    public int getHour() {
        return hour.getValue();
    }

    public int getMinute() {
        return minute.getValue();
    }

    public void setTime(int h, int m) {
        hour.setValue(h);
        minute.setValue(m);
    }
}
