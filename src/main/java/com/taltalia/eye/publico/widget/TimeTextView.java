package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Start or end time tab of the playback search: centred text that stays selected after a tap,
 * so the row shows which bound the picker edits.
 */
public class TimeTextView extends AppCompatTextView {
    public TimeTextView(Context context) {
        this(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean performClick() {
        setSelected(true);
        return super.performClick();
    }
}
