package com.taltalia.eye.publico.widget.timescaleshaft;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One stretch of recording on the playback time axis: its begin and end and how it was recorded
 * (the create mode picks its colour on the axis).
 */
public class TimeShaftRegionItem {
    private static final String TAG = "TimeShaftRegionItem";

    private Calendar beginCalendar;
    private Calendar endCalendar;
    private int iCreateMode;

    public TimeShaftRegionItem() {
    }

    public Calendar getBeginCalendar() {
        return beginCalendar;
    }

    public void setBeginCalendar(Calendar beginCalendar) {
        this.beginCalendar = beginCalendar;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public void setEndCalendar(Calendar endCalendar) {
        this.endCalendar = endCalendar;
    }

    public int getiCreateMode() {
        return iCreateMode;
    }

    public void setiCreateMode(int iCreateMode) {
        this.iCreateMode = iCreateMode;
    }

    /**
     * Logs the stretch, e.g. "2024-05-01 08:00:00 ~ 2024-05-01 08:15:00 mode 1".
     */
    public void showInfo() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Log.i(TAG, (beginCalendar == null ? "null" : f.format(beginCalendar.getTime())) + " ~ "
                + (endCalendar == null ? "null" : f.format(endCalendar.getTime())) + " mode " + iCreateMode);
    }
}
