// Stand-in for the maker's SDK: the cloud's answer on which devices and channels push alarms.
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import java.util.List;

public class QvAlarmQueryDeviceConfig {
    private List<DeviceAlarmQueryResp.AlarmDevice> deviceList;

    public QvAlarmQueryDeviceConfig(List<DeviceAlarmQueryResp.AlarmDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public List<DeviceAlarmQueryResp.AlarmDevice> getDeviceList() {
        return deviceList;
    }
}
