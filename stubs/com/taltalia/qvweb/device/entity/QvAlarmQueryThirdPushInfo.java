// Stand-in for the maker's SDK: a device's push to a third-party app (account, events, schedule).
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvAlarmQueryThirdPushInfo {
    public String account;
    public String pushdevicename;
    /**
     * 1 on, 0 off.
     */
    public int pushenable;
    /**
     * 1 text only, 3 with a picture.
     */
    public int uploadtype;
    public ArrayList<Integer> eventtype;
    public ArrayList<Integer> supporteventtype;
    public List<Schedule> schedule;

    public static class Schedule {
        /**
         * The day as the device names it ("Sun" to "Sat").
         */
        public String week;
        public List<Time> time;
    }

    public static class Time {
        public int enabled;
        public String start;
        public String end;
    }
}
