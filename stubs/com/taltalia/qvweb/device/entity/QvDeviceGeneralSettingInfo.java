// Stand-in for the maker's SDK: a device's general settings (time zone, its clock, summer time).
package com.taltalia.qvweb.device.entity;

public class QvDeviceGeneralSettingInfo {
    /**
     * "gmt+08:00" (lower case, as the picker's keys).
     */
    public String timeZone;
    /**
     * The device's wall time in its zone, "2024-03-01t08:30:00".
     */
    public String dateTime;
    public QvDeviceSummerTime dst;
}
