package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * Model side of an add step: it works on the device the step is adding.
 */
public interface IDeviceAddModel extends IModel {
    void setDeviceAddInfo(DeviceAddInfo deviceAddInfo);
}
