// Stand-in for the maker's SDK: a device's answer: an alarm sound file, its data in Base64.
package com.taltalia.qvweb.device.bean.respond;

public class DeviceAlarmAudioInfoResp {
    public Body body;

    public static class Body {
        public Content content;

        public static class Content {
            public Channel channel;

            public static class Channel {
                public int id;
                public Whistlelist whistlelist;

                public static class Whistlelist {
                    public String name;
                    /**
                     * The file's bytes in Base64.
                     */
                    public String whistle;
                }
            }
        }
    }
}
