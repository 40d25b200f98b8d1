/*
 * Forwards firmware calls to the SDK with the bound device's uid. Status and latest version come
 * back through listeners. Starting an upgrade and following a running one each return a
 * QvObservable, and progress arrives on the callback.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

/**
 * Asks the device about its firmware through the SDK.
 */
public class DeviceUpgradeModel extends BaseDeviceModel implements DeviceUpgradeContract.Model {

    @Override
    public void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        QvDeviceSDK.getInstance().getUpgradeStatus(getUid(), listener);
    }

    @Override
    public void getUpgradeVersion(LoadListener<QvDeviceLatestVersionInfo> listener) {
        QvDeviceSDK.getInstance().getUpgradeVersion(getUid(), listener);
    }

    /**
     * The caller holds the returned handle to stop progress reporting later. getUpgradeProcess
     * returns the same kind of handle for an upgrade already under way.
     */
    @Override
    public QvObservable startUpgrade(QvProgressCallBack callBack) {
        return QvDeviceSDK.getInstance().startUpgrade(getUid(), callBack);
    }

    @Override
    public QvObservable getUpgradeProcess(QvProgressCallBack callBack) {
        return QvDeviceSDK.getInstance().getUpgradeProcess(getUid(), callBack);
    }
}
