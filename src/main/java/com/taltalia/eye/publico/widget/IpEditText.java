/*
 * Builds a row of four single-line numeric EditTexts with dot labels between them and reads or
 * writes them as one dotted string. Each box accepts only digits, at most three of them, and its
 * watcher moves the focus on once the box is full. Focus requests on the layout go to the first
 * box.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * IPv4 entry as four boxes of up to three digits separated by dots. A full box moves the focus to
 * the next one.
 */
public class IpEditText extends LinearLayout {
    /**
     * The four boxes from left to right; index 0 holds the first octet.
     */
    private final EditText[] parts = new EditText[4];

    public IpEditText(Context context) {
        this(context, null);
    }

    public IpEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children alternate box, dot, box, making seven views, with dots only before boxes 1 to
        // 3.
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                TextView dot = new TextView(context);
                dot.setText(".");
                addView(dot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            EditText part = new EditText(context);
            part.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The key listener limits input to digits, and the length filter below caps each box
            // at three characters.
            part.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            part.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            part.setGravity(Gravity.CENTER);
            part.setSingleLine(true);
            // Copied into a final local so each watcher knows which box it belongs to.
            final int index = i;
            part.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Jumps only when the box has focus, so setIpAddress filling boxes in code
                    // does not move the focus; the last box has nowhere to jump to.
                    if (s.length() == 3 && index < 3 && parts[index].hasFocus()) {
                        parts[index + 1].requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                }
            });
            parts[i] = part;
            // Zero width with weight 1 shares the width evenly among the four boxes, while the
            // dots keep their own width.
            addView(part, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * The four boxes joined by dots, e.g. "192.168.1.10"; empty boxes give empty parts.
     */
    public String getIpAddress() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (i > 0) sb.append('.');
            // Each box's text is trimmed; e.g. boxes 10, empty, 0 and 1 give "10..0.1".
            sb.append(parts[i].getText().toString().trim());
        }
        return sb.toString();
    }

    /**
     * Splits the address on dots into the boxes; a null or malformed address empties them.
     */
    public void setIpAddress(String ip) {
        // split drops trailing empty strings, so "1.2.3." gives three values and clears every box;
        // each value set still passes the three-character filter.
        String[] values = TextUtils.isEmpty(ip) ? new String[0] : ip.split("\\.");
        for (int i = 0; i < 4; i++) {
            parts[i].setText(values.length == 4 ? values[i] : "");
        }
    }

    public void setEditEnable(boolean enable) {
        for (EditText part : parts) {
            // Focusability is cleared along with enabled so a disabled box can't take focus, e.g.
            // through requestFocus on this layout.
            part.setFocusable(enable);
            part.setFocusableInTouchMode(enable);
            part.setEnabled(enable);
        }
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Sends focus to the first box, so focusing the widget starts entry at the first octet.
        return parts[0].requestFocus(direction, previouslyFocusedRect);
    }
}
