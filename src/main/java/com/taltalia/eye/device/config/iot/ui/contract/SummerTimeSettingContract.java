/*
 * Summer time is read and written as part of one general settings object. The presenter holds that
 * object, exposes it through getDeviceGeneralInfoState, and loads it with
 * queryDeviceTimeConfigInfo. It changes the start or end time with either the date setter or the
 * week setter, and writes the object back with saveDeviceGeneralSettingInfo.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import android.content.Context;

import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;

import java.util.Date;

/**
 * Summer time of a device, read and saved with its general settings.
 */
public interface SummerTimeSettingContract {
    interface View extends IDeviceView {
        void showDaylightTimeSetting(QvDeviceGeneralSettingInfo info);
    }

    interface Model extends IDeviceModel {
        void getDeviceGeneralSettingInfo(String uid, LoadListener<QvDeviceGeneralSettingInfo> listener);

        /**
         * Sends the whole settings object, not only the summer time fields.
         */
        void saveDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        QvDeviceGeneralSettingInfo getDeviceGeneralInfoState();

        void queryDeviceTimeConfigInfo();

        void saveDeviceGeneralSettingInfo();

        /**
         * The flag chooses the time to change: true sets the start time, false sets the end time.
         */
        void setDstTimeByDateType(boolean isStartTimeSetting, Date startOrEndTime);

        /**
         * Only the week-based setter takes a Context.
         */
        void setDstTimeByWeekType(Context context, boolean isStartTimeSetting, WeekTimeBean start2WeekTimeBean);
    }
}
