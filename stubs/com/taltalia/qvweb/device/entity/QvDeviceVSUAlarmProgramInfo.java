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

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
