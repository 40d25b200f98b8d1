/*
 * Static factories for the app's pickers. All three createTimePick overloads build a
 * CustomTimePickerView and differ only in date range and whether hour and minute wheels appear.
 * The time zone picker comes from the PickerView library builder, filled with
 * CustomPickerViewData's items; the week-time picker is passed through unchanged.
 */
package com.taltalia.eye.publico.widget.pickerview.helper;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Builds the app's pickers with their common settings.
 */
public class PickerViewHelper {

    /**
     * Type for createTimePick: day only, without the hour and minute wheels.
     */
    public static final int TYPE_DATE = 0;
    /**
     * Type for createTimePick: day, hour and minute.
     */
    public static final int TYPE_DATE_TIME = 1;

    /**
     * Holds only static factories, so no instances.
     */
    private PickerViewHelper() {
    }

    /**
     * Date and time from 2000-01-01 to 2037-12-31, the span the devices keep.
     */
    public static CustomTimePickerView createTimePick(Context context, CalendarMode mode,
                                                      CustomTimePickerView.OnTimeSelectListener listener) {
        // Uses the default range and shows the time wheels.
        return createTimePick(context, mode, new GregorianCalendar(2000, Calendar.JANUARY, 1),
                new GregorianCalendar(2037, Calendar.DECEMBER, 31), listener);
    }

    public static CustomTimePickerView createTimePick(Context context, CalendarMode mode, Calendar start, Calendar end,
                                                      CustomTimePickerView.OnTimeSelectListener listener) {
        // The caller's range applies and the hour and minute wheels are always shown.
        return new CustomTimePickerView(context, mode, start, end, true, listener);
    }

    public static CustomTimePickerView createTimePick(Context context, int type, CalendarMode mode,
                                                      CustomTimePickerView.OnTimeSelectListener listener) {
        // Only TYPE_DATE_TIME shows the time wheels; TYPE_DATE and any other value give a day-only
        // picker.
        return new CustomTimePickerView(context, mode, new GregorianCalendar(2000, Calendar.JANUARY, 1),
                new GregorianCalendar(2037, Calendar.DECEMBER, 31), type == TYPE_DATE_TIME, listener);
    }

    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, OnOptionsSelectListener listener) {
        OptionsPickerView<TimeZoneBean> picker = new OptionsPickerBuilder(context, listener).build();
        // One column of time zones; the listener receives positions in this list.
        picker.setPicker(CustomPickerViewData.INSTANCE.getTimeZoneItems(context));
        return picker;
    }

    public static WeekTimePickerView createWeekTimePicker(Context context, WeekTimePickerView.OnWeekTimeSelectListener listener) {
        return new WeekTimePickerView(context, listener);
    }
}
