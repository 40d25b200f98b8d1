package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DevicePasswordModifyContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * The device password is the auth code the app logs in with; the SDK logs in with the new one once
 * the device took it.
 */
public class DevicePasswordModifyModel extends BaseDeviceModel implements DevicePasswordModifyContract.Model {
    @Override
    public void modifyPassword(String oldPassword, String newPassword, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyAuthCode(getUid(), oldPassword, newPassword, listener);
    }
}
