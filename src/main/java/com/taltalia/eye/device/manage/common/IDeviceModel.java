package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;

/**
 * The model of a screen about one device.
 */
public interface IDeviceModel extends IModel {
}
