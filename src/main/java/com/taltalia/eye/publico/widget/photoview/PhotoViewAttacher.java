/*
 * Adds zoom and drag to an ImageView by driving its image matrix. baseMatrix fits the drawable
 * into the view; suppMatrix holds the user's zoom and pan, which the scale and gesture detectors
 * change from touch events. apply joins base then supp into drawMatrix, nudges the picture back
 * into view and sets it on the ImageView. Layout size changes rebuild the base, a single tap goes
 * to the playback screen's show/hide listener, and cleanup restores the ImageView.
 */
package com.taltalia.eye.publico.widget.photoview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;

import java.lang.ref.WeakReference;

/**
 * Adds pinch zoom, drag and double-tap zoom to an ImageView showing a snapshot. Scale stays
 * between fit-to-view and 4x, and the image is kept from leaving the view. cleanup() detaches it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * The limit applies to suppMatrix, so 1 means fit-to-view and 4 means four times that.
     */
    private static final float MAX_SCALE = 4f;

    private ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Every postScale in this class uses equal x and y factors, so the x scale stands for the
     * whole zoom.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Restored by cleanup.
     */
    private final ImageView.ScaleType oldScaleType;
    /** The playback screen whose overlays a single tap shows or hides. */
    private WeakReference<PlaybackFragmentQv> playbackFragment;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        oldScaleType = imageView.getScaleType();
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the factor so the zoom stays within 1 to MAX_SCALE. At scale 3.5 a factor
                // of 1.5 would give 5.25, so it becomes 4 / 3.5; at 1.2 a factor of 0.5 would give
                // 0.6, so it becomes 1 / 1.2.
                if (scale * factor > MAX_SCALE) factor = MAX_SCALE / scale;
                if (scale * factor < 1f) factor = 1f / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances grow as the finger moves left or up, so they are negated; apply
                // then pulls back any overshoot.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PlaybackFragmentQv fragment = playbackFragment == null ? null : playbackFragment.get();
                // Any missing link in the chain leaves the tap unhandled.
                if (fragment == null || fragment.getPagedGrid() == null || fragment.getPagedGrid().getHideOrShowListener() == null) {
                    return false;
                }
                fragment.getPagedGrid().getHideOrShowListener().showOrHide();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The small margin above 1 absorbs float error. A zoomed view resets to fit; a
                // view at fit zooms 2x around the tap point.
                if (getScale() > 1.01f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }
        });
        updateBase();
    }

    public void setPlaybackFragmentQv(PlaybackFragmentQv fragment) {
        this.playbackFragment = new WeakReference<>(fragment);
    }

    private float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void updateBase() {
        Drawable d = imageView == null ? null : imageView.getDrawable();
        baseMatrix.reset();
        // Without a drawable or before layout (width 0), the base stays identity.
        if (d == null || imageView.getWidth() == 0) {
            apply();
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        // A 1920x1080 picture in a 1080x1920 view scales by 0.5625 to 1080x607.5 and is centred
        // with a top offset of 656.25.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        apply();
    }

    /**
     * Keeps the picture covering the view where it can, then shows base x zoom.
     */
    private void apply() {
        if (imageView == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable d = imageView.getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(r);
            float w = imageView.getWidth(), h = imageView.getHeight();
            // A picture narrower than the view is centred; a wider one is shifted only to close a
            // gap at an edge. At view width 1000, a 1600-wide picture with left edge 100 gets dx =
            // -100; an 800-wide one at left 50 gets dx = 50.
            float dx = r.width() <= w ? (w - r.width()) / 2 - r.left : (r.left > 0 ? -r.left : (r.right < w ? w - r.right : 0));
            float dy = r.height() <= h ? (h - r.height()) / 2 - r.top : (r.top > 0 ? -r.top : (r.bottom < h ? h - r.bottom : 0));
            // The correction goes into suppMatrix so it lasts across gestures, and drawMatrix is
            // then rebuilt from it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // While zoomed, the parent may not take over the touch stream, so drags pan the picture
        // rather than scrolling the container.
        if (getScale() > 1.01f && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Claiming ACTION_DOWN keeps the later events of the gesture coming here.
        return handled || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes refit the base; a move without resizing keeps it.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBase();
        }
    }

    /**
     * Gives the ImageView back its scale type and touch handling and drops the reference.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void cleanup() {
        if (imageView == null) return;
        imageView.setOnTouchListener(null);
        imageView.removeOnLayoutChangeListener(this);
        imageView.setImageMatrix(null);
        imageView.setScaleType(oldScaleType);
        // With imageView null, apply and any repeated cleanup become no-ops.
        imageView = null;
    }
}
