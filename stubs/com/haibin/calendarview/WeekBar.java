// Stand-in for haibin CalendarView: the week-day header a calendar tells of selections and of its first week day.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/** weekStart: 1 Sunday, 2 Monday, 7 Saturday. */
public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    /** The child index (0 to 6) of the calendar's week day. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.getWeek();
        if (weekStart == 1) {
            return week;
        }
        if (weekStart == 2) {
            return week == 0 ? 6 : week - 1;
        }
        return week == 6 ? 0 : week + 1;
    }
}
