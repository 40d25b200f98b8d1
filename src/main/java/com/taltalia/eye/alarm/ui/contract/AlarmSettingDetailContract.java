/*
 * Declares the MVP interfaces for the alarm settings screen of one channel. The model extends the
 * device-info-check model and mixes two styles: listener-based calls that read or write push state
 * on a device channel or a sub-device, and Observable-based calls that list the supported alarm
 * events and save their enabled state. The presenter drives push switching, event queries and
 * select-all toggling, while the view renders push state, the event list and the select-all
 * indicator.
 */
package com.taltalia.eye.alarm.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

import java.util.List;

public interface AlarmSettingDetailContract {

    interface View extends IView {
        void showAlarmPushStateView(boolean isEnable);

        void showAlarmEventListView(List<AlarmEvent> alarmEvents);

        void refreshLocalData(@NonNull SubChannel channel);

        void initAlarmEventAdapter(List<AlarmEvent> alarmEvents);

        void showAllSelectAlarmTypeView(boolean isSelect);
    }

    interface Model extends QvDeviceInfoCheckContract.Model {
        void setAlarmPushState(String deviceId, Integer deviceChannelNo, QvAlarmStatus alarmStatus, SimpleLoadListener listener);

        void queryAlarmPushState(String deviceId, Integer deviceChannelNo, LoadListener<QvAlarmStatus> listener);

        void setSubDeviceAlarmPushState(String deviceId, Integer deviceChannelNo, String subDeviceId, QvAlarmStatus alarmStatus, SimpleLoadListener listener);

        void querySubDeviceAlarmPushState(String deviceId, Integer deviceChannelNo, String subDeviceId, LoadListener<QvAlarmStatus> listener);

        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel channel);

        /**
         * In AlarmSettingDetailModel this writes back the full event list cached by the last
         * successful querySupportAlarmEventList, so that query has to run first on the same model
         * instance.
         */
        Observable<Integer> setAlarmEventState(SubChannel channel, List<AlarmEvent> alarmEvents);
    }

    interface Presenter extends IPresenter {
        void switchPushState(boolean isOnOff);

        void queryAlarmPushState(String deviceId, Integer deviceChannelNo);

        void setSubDeviceAlarmPushState(String deviceId, Integer deviceChannelNo, String subDeviceId);

        void querySubDeviceAlarmPushState(String deviceId, Integer deviceChannelNo, String subDeviceId);

        void queryAlarmEventList(SubChannel channel);

        void updateAlarmSetting(SubChannel channel, Integer selectNum);

        void clickAlarmEventListItem(int position);

        void switchAllSelectAlarmTypeState(boolean isSelect);

        void updateAllSelectPic();
    }
}
