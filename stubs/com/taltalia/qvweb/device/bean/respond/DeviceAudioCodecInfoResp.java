// Stand-in for the maker's SDK: a device's answer: the audio coding of a channel.
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent;

import java.util.List;

public class DeviceAudioCodecInfoResp {
    public Body body;

    public static class Body {
        public Content content;

        public static class Content {
            public List<SetAudioCodecContent.Channel> channel;
        }
    }
}
