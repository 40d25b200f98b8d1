// Stand-in for the maker's SDK: a request to a device: the audio coding of its channels.
package com.taltalia.qvweb.device.bean.requset;

import java.util.List;

public class SetAudioCodecInfoContent {
    public List<SetAudioCodecContent.Channel> channel;
}
