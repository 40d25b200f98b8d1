// Stand-in for the maker's SDK: the alarm push state of devices and their channels as the cloud reports it.
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

public class DeviceAlarmQueryResp {

    public static class AlarmDevice {
        private String devid;
        /**
         * 1 push on.
         */
        private int ifpush;
        private List<AlarmChannel> channel;

        public AlarmDevice(String devid, int ifpush, List<AlarmChannel> channel) {
            this.devid = devid;
            this.ifpush = ifpush;
            this.channel = channel;
        }

        public String getDevid() {
            return devid;
        }

        public int getIfpush() {
            return ifpush;
        }

        public List<AlarmChannel> getChannel() {
            return channel;
        }
    }

    public static class AlarmChannel {
        private int chno;
        private int ifpush;

        public AlarmChannel(int chno, int ifpush) {
            this.chno = chno;
            this.ifpush = ifpush;
        }

        public int getChno() {
            return chno;
        }

        public int getIfpush() {
            return ifpush;
        }
    }
}
