// Stand-in for the maker's SDK: a device's channels with their names (for renaming and alarm channels).
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvAlarmChannelInfo {
    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public static class Channel {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
