// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.qvweb.device.entity;

public class QvDeviceVSUAlarmProgramInfo {
    public static class DateTime {
    }

}
