package com.taltalia.eye.publico.util;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;

/**
 * Moves a view up out of the soft keyboard's way and back down when it hides.
 */
public class AutoMoveHelper {
    private View view;
    private ObjectAnimator animator;

    public AutoMoveHelper(View view) {
        this.view = view;
    }

    /** Lifts the view by the part of it the keyboard covers. */
    public void moveTop() {
        if (view == null) return;
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int bottom = location[1] + view.getHeight() - (int) view.getTranslationY();
        int covered = bottom - visible.bottom;
        animate(covered > 0 ? -covered : 0);
    }

    public void moveBottom() {
        if (view == null) return;
        animate(0);
    }

    private void animate(float translationY) {
        if (animator != null) animator.cancel();
        animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), translationY);
        animator.setDuration(200);
        animator.start();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        view = null;
    }
}
