/*
 * Turns the device's recorded days into calendar marks for the time picker. A Gregorian calendar
 * needs one model search for its month, and the view gets the scheme map as it arrives. A Persian
 * month runs through the Gregorian months named by the param's dates, so one search goes out per
 * distinct month and the answers are merged. Only when the last answer arrives are the days inside
 * the Persian month handed over as Julian day numbers. Answers that come after the view has
 * detached are dropped.
 */
package com.taltalia.eye.play.ui.presenter;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;

import io.github.persiancalendar.calendar.CivilDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Marks the recorded days of the month on show. A Persian month spans two Gregorian months, so
 * both are asked and the days of the Persian month kept.
 */
public class SelectPlaybackTimePresenter extends BasePresenter<SelectPlaybackTimeContract.Model, SelectPlaybackTimeContract.View>
        implements SelectPlaybackTimeContract.Presenter {

    public SelectPlaybackTimePresenter(SelectPlaybackTimeContract.Model model, SelectPlaybackTimeContract.View view) {
        super(model, view);
    }

    @Override
    public void searchRecordFileDays(SearchFileDaysParam param) {
        // Without a device, or for pictures (the card lists no picture days), nothing is asked.
        if (param == null || TextUtils.isEmpty(param.getDevUid()) || param.getFileType() == 2) {
            return;
        }
        if (!param.isUsePersianCalendar()) {
            getM().searchRecordFileDays(param, param.getYear(), param.getMonth(), result -> {
                if (!isViewAttached()) {
                    return;
                }
                // The view gets 1 for code 0 and 0 for any failure, and gets this before the
                // marks.
                getV().updateSearchParamAbilityState(result.getCode() == 0 ? 1 : 0);
                if (result.getCode() == 0) {
                    getV().showSchemeCalendarView(result.getResult().getSchemeCalendarMap());
                }
            });
            return;
        }
        // The dates are strings of the form yyyy-MM-dd, so characters 0 to 3 hold the year and
        // characters 5 to 6 hold the month.
        List<String> dates = param.getYearMonthDates();
        List<int[]> months = new ArrayList<>();
        for (String date : dates) {
            int[] yearMonth = {Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7))};
            // A month that is already listed is skipped, so dates spread over two Gregorian months
            // give two searches rather than one search per day.
            boolean known = false;
            for (int[] month : months) {
                known |= month[0] == yearMonth[0] && month[1] == yearMonth[1];
            }
            if (!known) {
                months.add(yearMonth);
            }
        }
        Map<String, Calendar> days = new HashMap<>();
        // A one-slot array, because a lambda cannot change a local int; each answer adds one,
        // whether or not it succeeded.
        int[] answered = {0};
        for (int[] month : months) {
            getM().searchRecordFileDays(param, month[0], month[1], result -> {
                answered[0]++;
                if (result.getCode() == 0) {
                    days.putAll(result.getResult().getSchemeCalendarMap());
                }
                // Only the last answer to arrive shows the merged days; failed months add nothing
                // to the map.
                if (answered[0] == months.size() && isViewAttached()) {
                    getV().updateSearchParamAbilityState(result.getCode() == 0 ? 1 : 0);
                    getV().showSchemeCalendarView(persianDays(days, dates));
                }
            });
        }
    }

    private static HashSet<Long> persianDays(Map<String, Calendar> days, List<String> dates) {
        HashSet<Long> set = new HashSet<>();
        // Each marked day is put back into yyyy-MM-dd form and kept only when it is one of the
        // Persian month's dates; it is then stored as the Julian day number of that Gregorian day.
        for (Calendar day : days.values()) {
            String date = String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay());
            if (dates.contains(date)) {
                set.add(new CivilDate(day.getYear(), day.getMonth(), day.getDay()).toJdn());
            }
        }
        return set;
    }
}
