/*
 * Reads and writes a device's third-party push settings through the SDK, by uid.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

public class DevicePushModel extends BaseDeviceModel implements DevicePushContract.Model {

    @Override
    public void requestThirdPushInfo(String uid, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        QvDeviceSDK.getInstance().getPushMessageInfo(uid, listener);
    }

    @Override
    public void requestUpdatePushMessage(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        // The whole info object is written back, so any field left unchanged is sent as it was
        // read.
        QvDeviceSDK.getInstance().setPushMessageInfo(uid, info, listener);
    }
}
