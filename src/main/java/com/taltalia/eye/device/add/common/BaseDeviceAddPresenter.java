package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * Base of the add steps' presenters: the device being added and the add type are taken from the
 * view when the presenter is made, and the model works on the same device. A screen opened
 * without one adds a new, empty one.
 */
public abstract class BaseDeviceAddPresenter<M extends IDeviceAddModel, V extends IDeviceAddView> extends BasePresenter<M, V> {
    private final DeviceAddInfo deviceAddInfo;
    private final int addType;

    public BaseDeviceAddPresenter(M model, V view) {
        super(model, view);
        DeviceAddInfo info = view.getDeviceAddInfo();
        deviceAddInfo = info != null ? info : new DeviceAddInfo();
        addType = view.getAddType();
        if (model != null) {
            model.setDeviceAddInfo(deviceAddInfo);
        }
    }

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    public int getAddType() {
        return addType;
    }
}
