package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * Base of the add steps' models: keeps the device being added.
 */
public class BaseDeviceAddModel extends BaseModel implements IDeviceAddModel {
    private DeviceAddInfo deviceAddInfo;

    @Override
    public void setDeviceAddInfo(DeviceAddInfo deviceAddInfo) {
        this.deviceAddInfo = deviceAddInfo;
    }

    protected DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }
}
