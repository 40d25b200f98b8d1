package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * View side of an add step: the screen holds the device being added and the way it is added
 * ("device_add_info" and "intent_device_add_type" of its intent).
 */
public interface IDeviceAddView extends IView {
    DeviceAddInfo getDeviceAddInfo();

    int getAddType();

    /** A result code of the SDK or the cloud, shown as its message. */
    void showResult(int code);
}
