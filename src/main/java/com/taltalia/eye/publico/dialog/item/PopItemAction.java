package com.taltalia.eye.publico.dialog.item;

import androidx.annotation.StringRes;

/**
 * One entry of a bottom item popup: its text (a resource or a plain string), its look and what a
 * tap does. The popup closes after the tap.
 */
public class PopItemAction {

    public enum PopItemStyle {
        Normal, Title, Warning, Cancel
    }

    public interface OnClickListener {
        void onClick();
    }

    private final int textResId;
    private final String text;
    private final PopItemStyle style;
    private final OnClickListener listener;

    public PopItemAction(@StringRes int textResId, OnClickListener listener) {
        this.textResId = textResId;
        this.text = null;
        this.style = PopItemStyle.Normal;
        this.listener = listener;
    }

    public PopItemAction(String text, PopItemStyle style) {
        this.textResId = 0;
        this.text = text;
        this.style = style;
        this.listener = null;
    }

    public int getTextResId() {
        return textResId;
    }

    public String getText() {
        return text;
    }

    public PopItemStyle getStyle() {
        return style;
    }

    public void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }
}
