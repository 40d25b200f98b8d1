/*
 * Registers a global layout callback on an activity's decor view. On each layout pass it compares
 * the window's visible height with the last accepted height, and calls the listener with the
 * difference when the height drops or grows past the threshold. The static setListener builds the
 * watcher and sets the listener in one call. The listener field may stay null; height changes then
 * still move the baseline.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing and hiding, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * Last accepted visible height; 0 means no baseline yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records the baseline, so no event fires on start.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) return;
                // A change of more than 200 px is taken as the keyboard.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // Example: baseline 1920 and visible 1100 reports show(820), and 1100 becomes
                    // the new baseline; changes of 200 px or less leave the baseline alone.
                    if (listener != null) listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }
}
