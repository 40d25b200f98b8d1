package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.qing.mvpart.base.QvActivity;

/**
 * Alarm settings of an IoT device: one row per alarm type.
 */
public interface DeviceAlarmConfigContract {
    interface View extends IDeviceView {
        void showAlarmQuery(Class<?> activityClass, QvActivity.IntentCallBack intentCallback);

        void showOrHideView(int index, boolean show);
    }

    interface Model extends IDeviceModel {
    }

    interface Presenter extends IDevicePresenter {
        void queryStatus();

        /** 0 motion, 1 cry, 2 human, 3 PIR. */
        void queryAlarm(int type);
    }
}
