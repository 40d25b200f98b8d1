/*
 * Implements the contract's model by passing the device ID and listener straight to
 * getDeviceAbility on the shared QvDeviceSDK instance. It adds no checks, caching or conversion,
 * and all other behaviour comes from BaseDeviceModel.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

public class DeviceConfigVModel extends BaseDeviceModel implements DeviceConfigVContract.Model {
    @Override
    public void getDeviceAbility(String id,LoadListener<DeviceSystemAudioResp> listener) {
        QvDeviceSDK.getInstance().getDeviceAbility(id,listener);
    }
}
