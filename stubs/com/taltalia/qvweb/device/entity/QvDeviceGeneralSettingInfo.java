// Stand-in for the maker's SDK: a device's general settings (time zone, summer time).
package com.taltalia.qvweb.device.entity;

public class QvDeviceGeneralSettingInfo {
    public String timeZone;
    public QvDeviceSummerTime dst;
}
