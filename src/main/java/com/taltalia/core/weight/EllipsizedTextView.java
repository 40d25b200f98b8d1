/*
 * Keeps the caller's text in fullText and shows a cut copy. Every outside setText stores the text
 * and then fits it, and each size change fits again, since the room depends on the width. The
 * selfSet flag marks fit's own setText, so the shown copy never overwrites fullText and fit is not
 * re-entered.
 */
package com.taltalia.core.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that, when too long, is cut and ends with the end string instead of a plain
 * ellipsis, so a suffix such as "...(3)" stays readable.
 */
public class EllipsizedTextView extends AppCompatTextView {
    private String endChar = "...";
    private CharSequence fullText = "";
    private boolean selfSet;

    public EllipsizedTextView(Context context) {
        this(context, null);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // Field initializers run after the super constructor, so text set from XML during it was
        // replaced by the "" initializer; this takes it back.
        fullText = getText();
    }

    public void setEndChar(String endChar) {
        this.endChar = endChar == null ? "" : endChar;
        fit();
    }

    public void setText(String text) {
        setText((CharSequence) text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!selfSet) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
        if (!selfSet) {
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        // Room inside the compound paddings; before layout it is 0 or less, and fit waits for
        // onSizeChanged.
        int avail = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (avail <= 0 || fullText == null) return;
        CharSequence shown = fullText;
        if (getPaint().measureText(fullText.toString()) > avail) {
            // Whatever is left after the end string goes to the head: 100 px of room with a 20 px
            // end string leaves 80 px, and if the end string fills it all the head is empty.
            float room = avail - getPaint().measureText(endChar);
            CharSequence cut = room > 0 ? TextUtils.ellipsize(fullText, getPaint(), room, TextUtils.TruncateAt.END) : "";
            String head = cut.toString();
            // ellipsize adds its own ellipsis character; the end string replaces it.
            if (head.endsWith("\u2026")) head = head.substring(0, head.length() - 1);
            shown = head + endChar;
        }
        // Only a change is written, so a size change that keeps the same cut sets no text.
        if (!TextUtils.equals(shown, getText())) {
            selfSet = true;
            super.setText(shown, BufferType.NORMAL);
            selfSet = false;
        }
    }
}
