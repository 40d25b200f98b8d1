// Stand-in for haibin CalendarView: a month grid (weeks from Sunday) with a selected day and marked (scheme) days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts on today. A tapped day is reported with isClick true; a day chosen by l(), o() or n() with
 * isClick false. Changing month selects today when the month holds it, else its first day.
 */
public class CalendarView extends View {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;
    private int itemHeight;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    /** Days to mark, keyed by yyyyMMdd. */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes.clear();
        if (schemeDate != null) {
            schemes.putAll(schemeDate);
        }
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setCalendarItemHeight(int height) {
        this.itemHeight = height;
        requestLayout();
        invalidate();
    }

    /** Shows and selects that day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (listener != null) {
                listener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, false);
    }

    /**
     * smoothScroll is ignored in this stub, and the month changes at once. The library animates
     * its month pager when smoothScroll is true; the same holds for scrollToNext.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        boolean holdsToday = today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month;
        select(day(year, month, holdsToday ? today.get(java.util.Calendar.DAY_OF_MONTH) : 1), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        shownYear = calendar.getYear();
        shownMonth = calendar.getMonth();
        invalidate();
        if (listener != null) {
            listener.onCalendarSelect(calendar, isClick);
        }
    }

    private java.util.Calendar firstOfMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        return first;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        java.util.Calendar first = firstOfMonth();
        // The grid here always starts its weeks on Sunday. The library can be set to start them on
        // Monday or Saturday.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float cellWidth = getWidth() / (float) COLUMNS;
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            float cx = (cell % COLUMNS + 0.5f) * cellWidth;
            float cy = (cell / COLUMNS + 0.5f) * itemHeight;
            Calendar calendar = day(shownYear, shownMonth, d);
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                markPaint.setColor(0xFF1E88E5);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, itemHeight) * 0.4f, markPaint);
            }
            if (schemes.containsKey(calendar.toString())) {
                markPaint.setColor(isSelected ? Color.WHITE : 0xFF1E88E5);
                canvas.drawCircle(cx, cy + itemHeight * 0.28f, itemHeight * 0.05f, markPaint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
            int row = (int) (event.getY() / itemHeight);
            java.util.Calendar first = firstOfMonth();
            int d = row * COLUMNS + column - (first.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
            if (d >= 1 && d <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
                select(day(shownYear, shownMonth, d), true);
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
