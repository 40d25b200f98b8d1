// Stand-in for the maker's SDK: a device's answer: the video coding of its channels, per stream.
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvVideoConfigInfo {
    public List<Channel> channel;

    public static class Channel {
        public String id;
        public List<Stream> stream;
    }

    /**
     * One stream ("0" main, "1" sub). The *supported fields list the choices, comma separated;
     * resolutions as "id:WxH".
     */
    public static class Stream {
        public String id;
        public String codec;
        public String codecsupported;
        public String profile;
        public String profilesupported;
        public String resolution;
        public String resolutionsupported;
        public int fps;
        /**
         * "cbr" or "vbr".
         */
        public String bitratecontrol;
        /**
         * 1 (lowest) to 6, for vbr.
         */
        public int quality;
        /**
         * "predefined" (one of the list) or "custom" (any value in bitraterange).
         */
        public String bitratemode;
        /**
         * kbit/s.
         */
        public int bitrate;
        public String bitraterange;
        public int gop;
        /**
         * The stream carries video.
         */
        public boolean videoformat;
        /**
         * The stream carries sound.
         */
        public boolean audioformat;
        public boolean h264plus;
    }
}
