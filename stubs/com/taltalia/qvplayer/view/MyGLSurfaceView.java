// Stand-in for the maker's SDK: the view a player draws its video into; the native GL renderer is not rebuilt.
package com.taltalia.qvplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

/**
 * A surface the player's frames go to, with the gestures a play window needs: down and double tap
 * go to the listener, and pinching zooms the picture when zooming is on. The renderer here draws
 * the last frame on the view's canvas, stretched to the view, instead of on a GL surface.
 */
public class MyGLSurfaceView extends SurfaceView {
    private static final float MAX_SCALE = 4f;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnSurfaceTouchEvent onSurfaceTouchEvent;
    private boolean touchAble = true;
    private boolean zoomEnabled;
    private float scale = 1f;
    private Bitmap frame;
    private final Rect frameBounds = new Rect();

    public interface OnSurfaceTouchEvent {
        void onDoubleTap();

        void onDown();
    }

    public MyGLSurfaceView(Context context) {
        this(context, null);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (onSurfaceTouchEvent != null) {
                    onSurfaceTouchEvent.onDown();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onSurfaceTouchEvent != null) {
                    onSurfaceTouchEvent.onDoubleTap();
                }
                return true;
            }
        });
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /**
     * The player hands over its newest frame (on the main thread).
     */
    public void showFrame(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    /**
     * The window goes blank (the player stopped and its last picture is wiped).
     */
    public void clearFrame() {
        frame = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap current = frame;
        if (current != null && !current.isRecycled()) {
            frameBounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(current, null, frameBounds, null);
        }
    }

    public void setOnSurfaceTouchEvent(OnSurfaceTouchEvent onSurfaceTouchEvent) {
        this.onSurfaceTouchEvent = onSurfaceTouchEvent;
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    /**
     * Turning zoom off also resets the picture to its normal size.
     */
    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        if (!zoomEnabled && scale != 1f) {
            scale = 1f;
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchAble) {
            return super.onTouchEvent(event);
        }
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
