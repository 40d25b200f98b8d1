package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * Edit box with a clear icon at its end. The icon shows while the box has focus and text, and a
 * tap on it empties the box. showDeleteView(false) turns the icon off for read-only rows.
 * It is a text view made editable the way EditText makes itself so, and its text reads and takes
 * any CharSequence (the device info screen sets plain strings on it).
 */
public class ClearEditText extends AppCompatTextView implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private boolean hasFocus;
    private boolean deleteEnabled = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (getTextSize() * 1.4f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    protected boolean getDefaultEditable() {
        return true;
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return ArrowKeyMovementMethod.getInstance();
    }

    /** Puts the cursor at index, as EditText does. */
    public void setSelection(int index) {
        Selection.setSelection((Spannable) getText(), index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the icon clears the text instead of moving the caret.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() > iconStart && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        CharSequence text = getText();
        setClearIconVisible(hasFocus && text != null && text.length() > 0);
    }

    /**
     * Shows or hides the clear icon. While the delete view is off the icon stays hidden.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable icon = visible && deleteEnabled ? mClearDrawable : null;
        Drawable[] ds = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(ds[0], ds[1], icon, ds[3]);
    }

    /**
     * Turns the clear feature on or off; off also hides the icon at once.
     */
    public void showDeleteView(boolean show) {
        deleteEnabled = show;
        if (!show) {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
