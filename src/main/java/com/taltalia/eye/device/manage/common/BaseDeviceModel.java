package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BaseModel;

/**
 * Model of a screen about one device.
 */
public class BaseDeviceModel extends BaseModel implements IDeviceModel {
}
