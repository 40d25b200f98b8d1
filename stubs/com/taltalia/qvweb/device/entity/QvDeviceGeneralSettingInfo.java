// Stand-in for the maker's SDK: a device's general settings (time zone, its clock, summer time).
package com.taltalia.qvweb.device.entity;

public class QvDeviceGeneralSettingInfo {
    /**
     * "GMT+08:00".
     */
    public String timeZone;
    /**
     * The device's wall time in its zone, "2024-03-01T08:30:00".
     */
    public String dateTime;
    public QvDeviceSummerTime dst;
}
