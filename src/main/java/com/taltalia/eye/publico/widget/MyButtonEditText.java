/*
 * A single-line ClearEditText for entering an id. Its default style is the platform edit text
 * style, so it looks like a plain edit box.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Edit box of the add-by-id screen: a ClearEditText on one line.
 */
public class MyButtonEditText extends ClearEditText {
    public MyButtonEditText(Context context) {
        this(context, null);
    }

    public MyButtonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyButtonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }
}
