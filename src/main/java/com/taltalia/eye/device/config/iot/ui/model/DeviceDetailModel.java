/*
 * Forwards the two reads of the detail screen to the SDK by uid: system info, which holds the
 * model and version, and upgrade status. They answer through separate listeners, so callers cannot
 * count on either one arriving first.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceDetailModel extends BaseDeviceModel implements DeviceDetailContract.Model {

    @Override
    public void getSystemInfo(String uid, LoadListener<QvSystemInfo> listener) {
        QvDeviceSDK.getInstance().getSystemInfo(uid, listener);
    }

    @Override
    public void getUpgradeStatus(String uid, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // Returns a status code. The presenter treats 4, 2 and 7 as states worth opening the
        // version row for.
        QvDeviceSDK.getInstance().getUpgradeStatus(uid, listener);
    }
}
