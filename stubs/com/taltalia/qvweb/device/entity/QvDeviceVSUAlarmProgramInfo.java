// Stand-in for the maker's SDK: a day of a channel's alarm guard schedule (VSU devices).
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceVSUAlarmProgramInfo {
    private int week;
    private List<DateTime> dateTimeList;

    public int getWeek() {
        return week;
    }

    public List<DateTime> getDateTimeList() {
        return dateTimeList;
    }

    /**
     * A period, "H:m:s" to "H:m:s", and whether it is on.
     */
    public static class DateTime {
        private String startTime;
        private String endTime;
        private boolean enabled;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
