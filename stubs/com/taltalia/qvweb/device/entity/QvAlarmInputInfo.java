// Stand-in for the maker's SDK: an alarm input (sensor) of a device.
package com.taltalia.qvweb.device.entity;

public class QvAlarmInputInfo {
    public int id;
    public int channelNo;
    public Alarmin alarmin;

    public static class Alarmin {
        public boolean enabled;
        /**
         * "open" (normally open) or "close" (normally closed).
         */
        public String type;
    }
}
