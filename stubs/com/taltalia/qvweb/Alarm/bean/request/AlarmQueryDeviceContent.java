// Stand-in for the maker's SDK: the devices (and channels) whose alarm push is asked about or set.
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

public class AlarmQueryDeviceContent {
    private List<Device> device;

    public List<Device> getDevice() {
        return device;
    }

    public void setDevice(List<Device> device) {
        this.device = device;
    }

    /**
     * The 0/1 flags: ifpush push on, ifshare a shared device, ifhsdev an HS device, ifdetail the
     * channels are listed.
     */
    public static class Device {
        private String devid;
        private int ifpush;
        private int ifshare;
        private int ifhsdev;
        private int ifdetail;
        private List<Channel> channel;

        public String getDevid() {
            return devid;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public int getIfpush() {
            return ifpush;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

        public int getIfshare() {
            return ifshare;
        }

        public void setIfshare(int ifshare) {
            this.ifshare = ifshare;
        }

        public int getIfhsdev() {
            return ifhsdev;
        }

        public void setIfhsdev(int ifhsdev) {
            this.ifhsdev = ifhsdev;
        }

        public int getIfdetail() {
            return ifdetail;
        }

        public void setIfdetail(int ifdetail) {
            this.ifdetail = ifdetail;
        }

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    public static class Channel {
        private int chno;
        private int ifpush;

        public Channel(int chno) {
            this.chno = chno;
        }

        public Channel(int chno, int ifpush) {
            this.chno = chno;
            this.ifpush = ifpush;
        }

        public int getChno() {
            return chno;
        }

        public void setChno(int chno) {
            this.chno = chno;
        }

        public int getIfpush() {
            return ifpush;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }
    }
}
