// Stand-in for wuhenzhizao CommonTitleBar: a title bar with a left button, a centre title and a right button or custom view.
package com.wuhenzhizao.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The right side holds the layout named by the app:rightCustomView attribute when the title bar
 * has one, else an image button. Button clicks go to the listener with their ACTION_ code.
 */
public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_BUTTON = 4;
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final ImageButton rightImageButton;
    private View rightCustomView;
    private OnTitleBarListener listener;

    /**
     * Only app:rightCustomView is read from the layout attributes. The library also takes the
     * title text, images, colours and its left, centre and right types from XML; here every other
     * attribute is ignored and must be set in code.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(size);

        leftImageButton = new ImageButton(context);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams left = new LayoutParams(size, size);
        left.addRule(ALIGN_PARENT_START);
        left.addRule(CENTER_VERTICAL);
        addView(leftImageButton, left);
        leftImageButton.setOnClickListener(v -> dispatch(v, ACTION_LEFT_BUTTON));

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setSingleLine(true);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(centerTextView, center);

        rightImageButton = new ImageButton(context);
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams right = new LayoutParams(size, size);
        right.addRule(ALIGN_PARENT_END);
        right.addRule(CENTER_VERTICAL);
        rightImageButton.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_BUTTON));

        int customLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "rightCustomView", 0);
        // The custom view is shown whenever the attribute names a layout. The library also needs
        // rightType set to customView.
        if (customLayout != 0) {
            FrameLayout holder = new FrameLayout(context);
            LayoutInflater.from(context).inflate(customLayout, holder, true);
            rightCustomView = holder.getChildAt(0);
            LayoutParams custom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            custom.addRule(ALIGN_PARENT_END);
            custom.addRule(CENTER_VERTICAL);
            holder.removeView(rightCustomView);
            addView(rightCustomView, custom);
        } else {
            addView(rightImageButton, right);
        }
    }

    private void dispatch(View v, int action) {
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    /** Puts the view in the middle in place of the title. */
    public void setCenterView(View view) {
        centerTextView.setVisibility(GONE);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(view, center);
    }

    /** Null when the title bar names no right custom view. */
    public View getRightCustomView() {
        return rightCustomView;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    private Window window() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).getWindow() : null;
    }

    public void setStatusBarColor(int color) {
        Window window = window();
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /** 0: dark status bar icons, for a light bar; 1: light icons. */
    public void changeStatusBarMode(int mode) {
        Window window = window();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(mode == 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
