// Stand-in for the maker's SDK: a device's answer whether a channel has a switchable fill light.
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

public class DeviceIsSupportFillLightModeResp {
    public Body body;

    public static class Body {
        public Integer error;
        public Content content;

        public static class Content {
            public List<Channel> channel;

            public static class Channel {
                public int id;
                public Ability ability;

                public static class Ability {
                    /**
                     * 1 when the fill light mode can be set.
                     */
                    public int filllightmode;
                }
            }
        }
    }
}
