// Stand-in for the maker's SDK: frame rates to set on a device, per channel and stream.
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceFpsInfo {
    private List<Channel> channelList;

    public QvDeviceFpsInfo() {
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public static class Channel {
        private int channelId;
        private int streamType;
        private int fps;

        public Channel(int channelId, int streamType, int fps) {
            this.channelId = channelId;
            this.streamType = streamType;
            this.fps = fps;
        }

        public int getChannelId() {
            return channelId;
        }

        public int getStreamType() {
            return streamType;
        }

        public int getFps() {
            return fps;
        }

    }
}
