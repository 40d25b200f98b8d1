/*
 * Hosts an hour wheel and a minute wheel from its layout binding, bounded to 0-23 and 0-59, and
 * tells one listener the full time whenever either wheel is moved.
 */
package com.taltalia.eye.publico.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taltalia.core.databinding.TimePickerTwentyFourWidgetBinding;

/**
 * 24-hour time picker: an hour wheel 0-23 and a minute wheel 0-59 (time_picker_twenty_four_widget).
 */
public class TimePicker extends FrameLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hour, int minute);
    }

    private final TimePickerTwentyFourWidgetBinding binding;
    private OnTimeChangedListener onTimeChangedListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TimePickerTwentyFourWidgetBinding.inflate(LayoutInflater.from(context), this, true);
        binding.hour.setRange(0, 23);
        binding.minute.setRange(0, 59);
        // Both wheels call notifyChanged, which reads both values, so the listener always gets
        // hour and minute together.
        binding.hour.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());
        binding.minute.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());
    }

    private void notifyChanged() {
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(this, getHour(), getMinute());
        }
    }

    public int getHour() {
        return binding.hour.getValue();
    }

    public int getMinute() {
        return binding.minute.getValue();
    }

    /**
     * NumberPicker.setValue does not fire the value-change listener, so a time set here is not
     * reported to the OnTimeChangedListener.
     */
    public void setTime(int hour, int minute) {
        binding.hour.setValue(hour);
        binding.minute.setValue(minute);
    }

    /**
     * Holds one listener at a time; passing null stops the reports.
     */
    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.onTimeChangedListener = listener;
    }
}
