// Stand-in for the maker's SDK: a device's answer with a channel's fill light setting.
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;

import java.util.List;

public class DeviceFillLightModeResp {
    public Body body;

    public static class Body {
        public Integer error;
        public Content content;

        public static class Content {
            public List<Channel> channel;

            /**
             * The same form the setting is sent in.
             */
            public static class Channel {
                public int id;
                public DeviceFillLightModeRequest.Channel.Ill ill;
            }
        }
    }
}
