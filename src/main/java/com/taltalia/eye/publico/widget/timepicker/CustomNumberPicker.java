package com.taltalia.eye.publico.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Wheel for hours or minutes: values shown with two digits ("07"), wrapping round, and typing
 * disabled so the value only changes by scrolling.
 */
public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        this(context, null);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(value -> String.format(Locale.ENGLISH, "%02d", value));
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(true);
    }

    /**
     * Sets the range and keeps the current value inside it.
     */
    public void setRange(int min, int max) {
        setMinValue(min);
        setMaxValue(max);
    }
}
