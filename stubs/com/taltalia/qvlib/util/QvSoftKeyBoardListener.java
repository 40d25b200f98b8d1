// Stand-in for the maker's utility library: tells when the soft keyboard opens or closes.
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class QvSoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void onChange(boolean isShow, int height);
    }

    /**
     * The keyboard counts as shown when the visible window is more than 200 px shorter than the
     * window.
     */
    public static void SetListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = root.getHeight() - visible.height();
                if (lastHeight < 0) {
                    lastHeight = keyboardHeight;
                    return;
                }
                boolean wasShown = lastHeight > 200;
                boolean shown = keyboardHeight > 200;
                lastHeight = keyboardHeight;
                if (shown != wasShown) {
                    listener.onChange(shown, shown ? keyboardHeight : 0);
                }
            }
        });
    }
}
