// Stand-in for the maker's SDK: a device's summer time rule ("date": from and to a date, "week": from and to a weekday of a month).
package com.taltalia.qvweb.device.entity;

public class QvDeviceSummerTime {
    private boolean enabled;
    private String type;
    private String start;
    private String end;

    public boolean isEnabled() {
        return enabled;
    }

    public String getType() {
        return type;
    }

    public boolean isTypeByDate() {
        return "date".equals(type);
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
