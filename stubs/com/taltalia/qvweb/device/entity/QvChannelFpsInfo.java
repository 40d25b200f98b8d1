// Stand-in for the maker's SDK: a device's answer: the bitrates a stream can have at a coding.
package com.taltalia.qvweb.device.entity;

public class QvChannelFpsInfo {
    /**
     * kbit/s, comma separated.
     */
    public String bitratelist;

    public static class Content {
        public String channel;
        public String stream;
        public String codec;
        public String resolution;
        public int fps;
    }
}
