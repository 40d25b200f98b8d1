package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.qing.mvpart.base.QvActivity;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;

/**
 * Alarm settings of an IoT device: one row per alarm type; the cry, human and PIR rows open a
 * screen that switches that detector.
 */
public interface DeviceAlarmConfigContract {
    interface View extends IDeviceView {
        void showAlarmQuery(Class<?> activityClass, QvActivity.IntentCallBack intentCallback);

        void showOrHideView(int index, boolean show);

        /** The detector's switch, on the screen of one detector. */
        default void showDetection(boolean on) {
        }
    }

    interface Model extends IDeviceModel {
        /** What the camera reports of its detectors. */
        void getAllInfo(String uid, LoadListener<DeviceAllInfoResp> listener);

        /** 1 cry (at the sensitivity the camera has), 2 human, 3 PIR. */
        void setDetection(String uid, int type, boolean on, int crySensitivity, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void queryStatus();

        /** 0 motion, 1 cry, 2 human, 3 PIR. */
        void queryAlarm(int type);

        /** The switch of one detector (1 cry, 2 human, 3 PIR). */
        void queryDetection(int type);

        void switchDetection(int type);
    }
}
