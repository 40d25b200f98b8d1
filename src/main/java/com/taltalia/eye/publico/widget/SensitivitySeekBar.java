/*
 * Draws a horizontal stepped bar with one dot and label for each string from initData, and a
 * larger thumb at the current index. On release, a touch is mapped to the closest stop. If an
 * owner callback is set, the move waits until the owner invokes the SensitivitySeekBarListener it
 * was passed; otherwise the bar moves at once. stopX is the single mapping from index to x, shared
 * by drawing and hit testing, so the two stay in step.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stepped sensitivity bar: one labelled stop per entry of initData. A touch picks the nearest
 * stop and reports it through ResponseOnTouch; the bar moves there only when the owner calls the
 * listener it was given, or setProgress.
 */
public class SensitivitySeekBar extends View {

    public interface ResponseOnTouch {
        void onTouchResponse(int progress, SensitivitySeekBarListener setProgress);
    }

    private final List<String> labels = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ResponseOnTouch responseOnTouch;
    /**
     * Index of the thumb, kept between 0 and labels.size() - 1, and 0 when there are no labels.
     */
    private int progress;

    public SensitivitySeekBar(Context context) {
        this(context, null);
    }

    public SensitivitySeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SensitivitySeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFF1E88E5);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void initData(List<String> list) {
        labels.clear();
        if (list != null) {
            labels.addAll(list);
        }
        // Clamps the old index to the new list, e.g. progress 4 with three labels becomes 2. An
        // empty list gives 0.
        progress = Math.min(progress, Math.max(labels.size() - 1, 0));
        invalidate();
    }

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, Math.max(labels.size() - 1, 0)));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stops are spread evenly between insets of a quarter of the height on each side. Example:
     * width 400, height 80, no padding and five labels give left 20 and right 380, so index 2 sits
     * at 20 + 360 * 2 / 4 = 200. A single label sits at left.
     */
    private float stopX(int index) {
        float left = getPaddingLeft() + getHeight() / 4f;
        float right = getWidth() - getPaddingRight() - getHeight() / 4f;
        int n = labels.size();
        return n <= 1 ? left : left + (right - left) * index / (n - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels.isEmpty()) return;
        // The line and dots sit at a third of the height and the labels along the bottom edge. The
        // thumb radius is twice the dot radius.
        float y = getHeight() / 3f;
        canvas.drawLine(stopX(0), y, stopX(labels.size() - 1), y, linePaint);
        float r = getHeight() / 8f;
        for (int i = 0; i < labels.size(); i++) {
            canvas.drawCircle(stopX(i), y, r / 2, linePaint);
            canvas.drawText(labels.get(i), stopX(i), getHeight() - textPaint.descent(), textPaint);
        }
        canvas.drawCircle(stopX(progress), y, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || labels.isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Strict less-than keeps the lower index when a touch falls exactly between two stops.
            int nearest = 0;
            for (int i = 1; i < labels.size(); i++) {
                if (Math.abs(stopX(i) - event.getX()) < Math.abs(stopX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            final int touched = nearest;
            if (responseOnTouch != null) {
                // The lambda captures this touch's index, so calling it later moves the bar to
                // that stop even if more touches came in between.
                responseOnTouch.onTouchResponse(touched, () -> setProgress(touched));
            } else {
                setProgress(touched);
            }
            performClick();
        }
        // Returning true for every event while enabled keeps the gesture flowing here, so
        // ACTION_UP arrives.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
