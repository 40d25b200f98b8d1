/*
 * Declares the MVP interfaces for choosing device channels for alarms, on top of the base
 * device-list contract. The model loads the device list, reads and updates per-device alarm switch
 * states, and lists the supported alarm events of a channel. The view shows the selected count, a
 * tip when a limit is exceeded, and visibility changes.
 */
package com.taltalia.eye.alarm.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SelectChannelContract {
    interface View extends BaseDeviceListContract.View{
        void showAlarmDeviceSuccessView();

        void showSelectChannelNumView(int num);

        void showOrHideView(boolean isShow);

        void showExceedNumLimitTip(int limit);

        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> devices);
    }

    interface Model extends BaseDeviceListContract.Model {
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean showProgressDialog);

        void updateAlarmSwitchStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, SimpleLoadListener listener);

        /**
         * Switch states travel as a map from String to Boolean: the caller passes its current map
         * in and gets a map back through the listener.
         */
        void queryAlarmSwitchStatus(Map<String, Boolean> alarmSwitchStatusMap, AlarmQueryDeviceContent deviceContent, LoadListener<Map<String, Boolean>> listener);

        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel channel);
    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        void queryDeviceList(boolean isPullToFresh, boolean cacheFirst);

        void queryAlarmStatus(List<Device> deviceList);

        void updateAlarmSwitchStatus(Device device, SimpleLoadListener listener);

        void queryAlarmEventList(SubChannel channel, SimpleLoadListener listener);
    }
}
