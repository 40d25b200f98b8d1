/*
 * Splits its height into 27 equal cells, one per entry of LETTERS, and uses that one mapping both
 * to draw the letters and to turn a touch's y into an index. The touched cell's index is kept in
 * choose, -1 for none: touch sets it and redraws, and drawing highlights that cell.
 */
package com.taltalia.eye.account.tool.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index strip beside the country list. Touching or dragging over it reports the letter under
 * the finger, highlights it and shows it in the optional overlay text view.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView overlay;
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 12 sp in pixels; scaledDensity also follows the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView overlay) {
        this.overlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF1E88E5 : Color.GRAY);
            paint.setFakeBoldText(i == choose);
            // Subtracting half of ascent plus descent (ascent is negative) centres the glyph on
            // the cell's middle: a height of 540 gives 20 px cells, so "A" is centred on y = 30.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Height 540 and y 95 give 95 / 540 * 27 = 4.75, so index 4, "D". The cast truncates
        // toward zero, so a y just above the top still maps to 0, while y at the bottom or below
        // gives 27 or more and is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) overlay.setVisibility(INVISIBLE);
                invalidate();
                break;
            default:
                // The listener and overlay are told only when the finger enters a new cell, not on
                // each move inside one.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Taking every action keeps the whole gesture, including the up that clears the highlight,
        // coming to this view.
        return true;
    }
}
