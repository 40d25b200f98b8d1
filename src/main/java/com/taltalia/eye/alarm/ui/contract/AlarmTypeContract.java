/*
 * Declares the MVP interfaces for a filter screen that selects alarm types and a time range. The
 * view shows start and end times, a time picker dialog, the filter parameters, and a selectable
 * event list with a select-all indicator. The model can build the supported event list in three
 * ways: from one device, from every known type given a Context, or from a saved list of event type
 * numbers. Each result comes wrapped in a QvResult Observable.
 */
package com.taltalia.eye.alarm.ui.contract;

import android.content.Context;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface AlarmTypeContract {
    interface View extends IView {
        void showAllSelectAlarmTypeView(boolean isSelect);

        void showStartTimeView(Date date);

        void showEndTimeView(Date date);

        void showMsgFilterParamView(AlarmMsgFilter filter);

        void showAlarmEventListView(List<AlarmEvent> alarmEvents);

        void initAlarmEventAdapter(List<AlarmEvent> alarmEvents);

        void initTimePicker();

        void showSelectTimeDialog(Date date);
    }

    interface Model extends QvDeviceInfoCheckContract.Model {
        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device);

        Observable<QvResult<List<AlarmEvent>>> querySupportAllAlarmEventList(Context context);

        Observable<QvResult<List<AlarmEvent>>> querySupportSaveAlarmEventList(Context context, ArrayList<Integer> data);
    }

    interface Presenter extends IPresenter {
        void queryAlarmEventList(Device device, ArrayList<Integer> data);

        void switchAllSelectAlarmTypeState(boolean isSelect);

        void updateAllSelectPic();
    }
}
