package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.Device;

/**
 * Model of a screen about one device; its presenter hands it the screen's device.
 */
public class BaseDeviceModel extends BaseModel implements IDeviceModel {
    private Device device;

    /** Null when the screen has no device. */
    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /** The device's uid, or "" (which the SDK reports as an unknown device). */
    public String getUid() {
        return device == null || device.getCid() == null ? "" : device.getCid();
    }
}
