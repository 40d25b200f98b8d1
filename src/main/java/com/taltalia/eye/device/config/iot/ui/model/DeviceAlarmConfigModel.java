package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;

/**
 * The alarm rows open the screens that query the device themselves.
 */
public class DeviceAlarmConfigModel extends BaseDeviceModel implements DeviceAlarmConfigContract.Model {
}
