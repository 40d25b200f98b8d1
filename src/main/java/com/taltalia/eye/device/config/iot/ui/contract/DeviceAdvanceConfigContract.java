package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * Advanced settings of an IoT device: talk mode, Wi-Fi and time from the phone.
 */
public interface DeviceAdvanceConfigContract {
    interface View extends IDeviceView {
        void showOrHideView(int index, boolean show);

        /** 0 hold to talk, 1 full duplex. */
        void showTalkMode(int mode);

        void showWifiConfig(DeviceAddInfo deviceAddInfo);

        void showResult(int errorCode);
    }

    interface Model extends IDeviceModel {
        /** The talk mode is kept on the phone, per device; 0 when never set. */
        int getTalkMode(String uid);

        void saveTalkMode(String uid, int mode);

        void timeSync(String uid, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();

        void setTalkMode(int mode);

        void timeSync();
    }
}
