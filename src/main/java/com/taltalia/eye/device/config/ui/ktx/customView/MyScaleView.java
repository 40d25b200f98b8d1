/*
 * Draws an hourly ruler from 0 to 24 along the bottom of the view. Major ticks on even hours carry
 * a number, and shorter ticks mark the odd hours. The ruler is inset from each side by the text
 * size so the end labels are not cut off. When the parent does not set an exact height, the view
 * asks for 24 dp.
 */
package com.taltalia.eye.device.config.ui.ktx.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Hour ruler above the recording plan bars: 0 to 24 with a tall tick and a label every 2 hours
 * and a short tick between.
 */
public class MyScaleView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyScaleView(Context context) {
        this(context, null);
    }

    public MyScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.GRAY);
        // A stroke width of one dp, converted to pixels.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.GRAY);
        // A 10 sp text size, converted with scaledDensity so it follows the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (24 * getResources().getDisplayMetrics().density);
        // An exact height from the parent is kept; any other mode is replaced with an exact 24 dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 480 px, no padding and 30 px text give left 30, right 450, and a step of
        // 17.5 px per hour.
        float left = getPaddingLeft() + textPaint.getTextSize();
        float right = getWidth() - getPaddingRight() - textPaint.getTextSize();
        float bottom = getHeight() - getPaddingBottom();
        float step = (right - left) / 24;
        canvas.drawLine(left, bottom, right, bottom, linePaint);
        for (int hour = 0; hour <= 24; hour++) {
            float x = left + step * hour;
            boolean major = hour % 2 == 0;
            // Tick lengths are fractions of the view height: 35% for even hours and 20% for odd
            // hours.
            float tick = getHeight() * (major ? 0.35f : 0.2f);
            canvas.drawLine(x, bottom - tick, x, bottom, linePaint);
            if (major) {
                // The baseline is raised by the font descent, so the label sits just above the
                // tick top.
                canvas.drawText(String.valueOf(hour), x, bottom - tick - textPaint.descent(), textPaint);
            }
        }
    }
}
