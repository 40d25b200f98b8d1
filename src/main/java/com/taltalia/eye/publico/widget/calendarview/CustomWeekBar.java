/*
 * Week header for the com.haibin calendar view: it inflates one TextView per weekday, marks the
 * column of the selected date as selected, and relabels the columns when the week start changes.
 * mPreSelectedIndex carries the last marked column so the next selection can clear it first.
 */
package com.taltalia.eye.publico.widget.calendarview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.haibin.calendarview.Calendar;
import com.taltalia.core.R;

public class CustomWeekBar extends WeekBar {
    /**
     * Starts at 0, so the first selection clears child 0 before marking the new column.
     */
    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.publico_custom_week_bar, this, true);
        // 设置背景色
        setBackgroundColor(getResources().getColor(R.color.public_cardview_bg));

    }

    /**
     * 根据已选中的日期更新WeekBar
     */
    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Clearing the old column before marking the new one keeps at most one column selected.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int viewIndex = getViewIndexByCalendar(calendar,weekStart);
        // 设置选中状态
        getChildAt(viewIndex).setSelected(true);
        mPreSelectedIndex = viewIndex;
    }

    /**
     * 一周起始变更时，更新WeekBar
     */
    @Override
    protected void onWeekStartChange(int weekStart) {
        // Every child is cast to TextView, so the inflated layout may contain only TextViews.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            // 更新文字
            textView.setText(getWeekString(i,weekStart));
        }
    }

    /**
     * 获取所在下标的星期文字
     *
     * @param index 下标
     * @param weekStart 一周起始
     * @return 星期文字
     */
    private String getWeekString(int index,int weekStart) {
        String weekString ;
        // Expects 7 labels in the order used when weekStart is 1; it is reloaded on each call.
        String[] weekStringArray = getContext().getResources().getStringArray(R.array.week_string_array);

        if(weekStart == 1){     //周日为一周起始
            weekString =  weekStringArray[index];
        } else if(weekStart == 2){   //周一为一周起始
            // Shifts labels forward one: index 0 shows element 1 and index 6 wraps to element 0.
            weekString =  weekStringArray[(index == 6) ? 0 : ++index];
        } else {      //周六为一周起始
            // Any weekStart other than 1 or 2 lands here and shifts back one: index 0 wraps to
            // element 6 and index 3 shows element 2.
            weekString =  weekStringArray[(index == 0) ? 6 : --index];
        }

        return weekString;
    }
}
