package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;

import java.util.Locale;

/**
 * Three digit wheels that together pick a PTZ preset number, read and set as a zero-padded
 * string such as "012".
 */
public class PresetPicker extends LinearLayout {
    private final PresetNumberPicker[] digits = new PresetNumberPicker[3];

    public PresetPicker(Context context) {
        this(context, null);
    }

    public PresetPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < digits.length; i++) {
            digits[i] = new PresetNumberPicker(context);
            addView(digits[i]);
        }
    }

    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (PresetNumberPicker digit : digits) {
            sb.append(digit.getValue());
        }
        return sb.toString();
    }

    /**
     * Takes the last three digits of the number; anything that is not a number sets "000".
     */
    public void setNumber(String number) {
        int value;
        try {
            value = Integer.parseInt(number.trim());
        } catch (NumberFormatException | NullPointerException e) {
            value = 0;
        }
        String padded = String.format(Locale.ENGLISH, "%03d", Math.abs(value) % 1000);
        for (int i = 0; i < digits.length; i++) {
            digits[i].setValue(padded.charAt(i) - '0');
        }
    }

    public void setOnScrollListener(PresetNumberPicker.OnScrollListener listener) {
        for (PresetNumberPicker digit : digits) {
            digit.setOnScrollListener(listener);
        }
    }
}
