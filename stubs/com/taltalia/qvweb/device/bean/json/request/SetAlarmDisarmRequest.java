// Stand-in for the maker's SDK: a device's disarm (alarm off) setting: mode, period, weekly schedule and which actions stay on.
package com.taltalia.qvweb.device.bean.json.request;

import java.io.Serializable;

/**
 * Fields as the device's JSON names them.
 */
public class SetAlarmDisarmRequest implements Serializable {
    /**
     * 0 off, 1 for a period of dates, 2 on the weekly schedule.
     */
    public int mode;
    public String channel;
    /**
     * Bit mask of the alarm actions kept while disarmed, and those the device supports.
     */
    public int handlermask;
    public int handlersupport;
    public PeriodBean Period;
    public ScheduleBean Schedule;

    public static class PeriodBean implements Serializable {
        /**
         * Start and end, "yyyy-MM-dd HH:mm:ss".
         */
        public String s;
        public String e;
    }

    /**
     * Six time slots a day.
     */
    public static class ScheduleBean implements Serializable {
        public SunBean Sun;
        public MonBean Mon;
        public TuesBean Tues;
        public WedBean Wed;
        public ThursBean Thurs;
        public FriBean Fri;
        public SatBean Sat;

        /**
         * A slot: start and end time, and "true" when it is on.
         */
        public static class TBean implements Serializable {
            public String s;
            public String e;
            public String en;
        }

        public static class SunBean implements Serializable {
            public TBean t1;
            public TBean t2;
            public TBean t3;
            public TBean t4;
            public TBean t5;
            public TBean t6;
        }

        public static class MonBean implements Serializable {
            public TBean t1;
            public TBean t2;
            public TBean t3;
            public TBean t4;
            public TBean t5;
            public TBean t6;
        }

        public static class TuesBean implements Serializable {
            public TBean t1;
            public TBean t2;
            public TBean t3;
            public TBean t4;
            public TBean t5;
            public TBean t6;
        }

        public static class WedBean implements Serializable {
            public TBean t1;
            public TBean t2;
            public TBean t3;
            public TBean t4;
            public TBean t5;
            public TBean t6;
        }

        public static class ThursBean implements Serializable {
            public TBean t1;
            public TBean t2;
            public TBean t3;
            public TBean t4;
            public TBean t5;
            public TBean t6;
        }

        public static class FriBean implements Serializable {
            public TBean t1;
            public TBean t2;
            public TBean t3;
            public TBean t4;
            public TBean t5;
            public TBean t6;
        }

        public static class SatBean implements Serializable {
            public TBean t1;
            public TBean t2;
            public TBean t3;
            public TBean t4;
            public TBean t5;
            public TBean t6;
        }
    }
}
