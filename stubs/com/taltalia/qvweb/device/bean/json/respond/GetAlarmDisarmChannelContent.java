// Stand-in for the maker's SDK: a device's answer: whether each channel is armed now.
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetAlarmDisarmChannelContent {
    public List<Channel> channel;

    public static class Channel {
        public int id;
        /**
         * 1 armed, 0 disarmed.
         */
        public int arming;
    }
}
