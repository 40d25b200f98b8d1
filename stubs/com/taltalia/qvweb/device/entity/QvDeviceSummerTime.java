// Stand-in for the maker's SDK: a device's summer time rule ("date": from and to a date, "week": from and to a weekday of a month).
package com.taltalia.qvweb.device.entity;

public class QvDeviceSummerTime {
    private boolean enabled;
    private String type;
    private String start;
    private String end;
    /**
     * Week type: the week of the month ("1"-"5") and the weekday the rule starts and ends on.
     */
    private String startWeek;
    private String endWeek;
    private String startDay;
    private String endDay;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isTypeByDate() {
        return "date".equals(type);
    }

    /**
     * Each end as "MM-dd HH:mm:ss"; by week only its month and time count.
     */
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }
}
