package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;

/**
 * The view of a screen about one device: the device it was opened for.
 */
public interface IDeviceView extends IView {
    /** Null when the device is not (or no longer) in the device list. */
    Device getDevice();
}
