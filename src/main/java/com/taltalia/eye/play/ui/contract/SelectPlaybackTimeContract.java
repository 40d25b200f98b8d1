package com.taltalia.eye.play.ui.contract;

import androidx.annotation.NonNull;

import com.haibin.calendarview.Calendar;
import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.publico.common.LoadListener;

import java.util.HashSet;
import java.util.Map;

/**
 * Picking the day (and time span) to play back: the calendar marks the days the device recorded.
 */
public interface SelectPlaybackTimeContract {

    interface View extends IView {
        /** Marks the recorded days of the Gregorian calendar (keys yyyyMMdd). */
        void showSchemeCalendarView(Map<String, Calendar> schemeMap);

        /** Marks the recorded days of the Persian calendar (Julian day numbers). */
        void showSchemeCalendarView(HashSet<Long> eventDaysSet);

        void showSelectedDateView(@NonNull String date);

        /** 1 when the device answered the month search, 0 when it could not. */
        void updateSearchParamAbilityState(int abilityState);
    }

    interface Model extends IModel {
        /** The recorded days of one Gregorian month. */
        void searchRecordFileDays(SearchFileDaysParam param, int year, int month, LoadListener<SearchFileDaysResult> listener);
    }

    interface Presenter extends IPresenter {
        void searchRecordFileDays(SearchFileDaysParam param);
    }
}
