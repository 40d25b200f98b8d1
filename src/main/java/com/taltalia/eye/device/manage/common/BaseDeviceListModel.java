package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BaseModel;

/**
 * Model of a device-list screen; each screen's contract names the queries it makes.
 */
public class BaseDeviceListModel extends BaseModel implements BaseDeviceListContract.Model {
}
