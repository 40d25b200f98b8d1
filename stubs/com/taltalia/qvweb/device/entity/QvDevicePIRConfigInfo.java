// Stand-in for the maker's SDK: a device's answer: device PIR config.
package com.taltalia.qvweb.device.entity;

public class QvDevicePIRConfigInfo {
    /** 1 when the PIR sensor raises alarms. */
    public int enable;
}
