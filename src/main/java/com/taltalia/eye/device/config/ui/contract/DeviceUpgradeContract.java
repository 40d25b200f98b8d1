package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

/**
 * Contract of the firmware upgrade screen: whether the device has a newer version waiting, and
 * the upgrade to it with its progress.
 */
public interface DeviceUpgradeContract {
    interface View extends IDeviceView {
        /** The version the device can upgrade to. */
        void showDeviceVersion(String version);

        /** 0: an upgrade is available, 1: upgrading, 2: already the latest version. */
        void showStatus(int status);

        void showUpgradeFail();

        void showUpgradeHint();

        /** 0-100. */
        void showUpgradeProcess(int process);

        void showUpgradeSuccess();
    }

    interface Model extends IDeviceModel {
        void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener);

        void getUpgradeVersion(LoadListener<QvDeviceLatestVersionInfo> listener);

        /** Starts the upgrade and reports its progress; stop the handle to stop listening. */
        QvObservable startUpgrade(QvProgressCallBack callBack);

        /** Follows an upgrade the device is already running. */
        QvObservable getUpgradeProcess(QvProgressCallBack callBack);
    }

    interface Presenter extends IDevicePresenter {
        void queryDeviceInfo();

        void upgrade();
    }
}
