package com.taltalia.eye.publico.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup that slides in from the bottom of the screen, full width. The content comes from
 * onCreateContentView, built once when the popup is created; show() opens it.
 */
public abstract class BaseBottomPopupWindow extends BasePopupWindow {

    public BaseBottomPopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseBottomPopupWindow(Context context, int width, int height) {
        super(context, width, height);
        setPopupGravity(Gravity.BOTTOM);
        setContentView(onCreateContentView());
    }

    /** A popup of a view built by the caller. */
    public BaseBottomPopupWindow(View contentView, Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPopupGravity(Gravity.BOTTOM);
        setContentView(contentView);
    }

    /**
     * The popup's content view; called from the context constructors. A popup given its view
     * needs none.
     */
    public View onCreateContentView() {
        return null;
    }

    public void show() {
        showPopupWindow();
    }
}
