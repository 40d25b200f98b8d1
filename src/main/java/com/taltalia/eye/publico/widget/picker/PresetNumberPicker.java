package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One digit wheel (0-9) of the preset number picker. Its listener hears each scroll state change
 * and, when the wheel comes to rest, onScrollCompleted.
 */
public class PresetNumberPicker extends NumberPicker {

    public interface OnScrollListener {
        void onScrollStateChange(PresetNumberPicker view, int scrollState);

        void onScrollCompleted();
    }

    private OnScrollListener presetScrollListener;

    private int currentScrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;

    public PresetNumberPicker(Context context) {
        this(context, null);
    }

    public PresetNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(9);
        setWrapSelectorWheel(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnScrollListener((view, scrollState) -> {
            currentScrollState = scrollState;
            if (presetScrollListener == null) return;
            presetScrollListener.onScrollStateChange(this, scrollState);
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                presetScrollListener.onScrollCompleted();
            }
        });
        // A tap on the up or down arrow changes the value without a scroll; report that too.
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (presetScrollListener != null
                    && currentScrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                presetScrollListener.onScrollCompleted();
            }
        });
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.presetScrollListener = listener;
    }
}
