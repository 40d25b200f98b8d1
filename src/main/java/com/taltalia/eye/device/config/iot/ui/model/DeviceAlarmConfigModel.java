/*
 * Reads every detector's state of an IoT device in one SDK call. It switches one detector at a
 * time, choosing the SDK call from a type code.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;

public class DeviceAlarmConfigModel extends BaseDeviceModel implements DeviceAlarmConfigContract.Model {

    @Override
    public void getAllInfo(String uid, LoadListener<DeviceAllInfoResp> listener) {
        // A single response carries the cry, human and PIR states together.
        QvDeviceSDK.getInstance().getDeviceAllInfoIot(uid, listener);
    }

    @Override
    public void setDetection(String uid, int type, boolean on, int crySensitivity, SimpleLoadListener listener) {
        switch (type) {
            case 1:
                QvDeviceSDK.getInstance().setCryDetection(uid, on, crySensitivity, listener);
                break;
            case 2:
                QvDeviceSDK.getInstance().setHumanDetection(uid, on, listener);
                break;
            // Takes 3 and every other value, including 0.
            default:
                // A fresh config with only enable set. On true it sends 1, on false it sends 0.
                QvDevicePIRConfigInfo info = new QvDevicePIRConfigInfo();
                info.enable = on ? 1 : 0;
                QvDeviceSDK.getInstance().setPIRConfig(uid, info, listener);
                break;
        }
    }
}
