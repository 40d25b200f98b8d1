/*
 * Declares the three roles of the device detail screen. The presenter asks the model for system
 * info and upgrade status by uid, and each answer arrives through its own LoadListener. The
 * presenter then passes each row's value or visibility to the view.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

/**
 * Details of an IoT device: model, uid, address, version and battery.
 */
public interface DeviceDetailContract {
    interface View extends IDeviceView {
        void showBatterInfo(int batteryResId, int power);

        void showIpAddressInfo(boolean clickable, String deviceIp);

        void showModelInfo(String deviceModel);

        /**
         * The index picks a row by position. The presenter for this screen uses 0 for the model
         * row, 1 for the address, 2 for the version and 3 for the battery.
         */
        void showOrHideView(int index, boolean show);

        void showUid(String uid);

        /**
         * The presenter makes the row clickable when upgradeStatus is 4, 2 or 7.
         */
        void showVersionInfo(int upgradeStatus, boolean clickable, String version);
    }

    interface Model extends IDeviceModel {
        void getSystemInfo(String uid, LoadListener<QvSystemInfo> listener);

        void getUpgradeStatus(String uid, LoadListener<QvDeviceUpgradeStatusInfo> listener);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();

        void showDeviceInfo();
    }
}
