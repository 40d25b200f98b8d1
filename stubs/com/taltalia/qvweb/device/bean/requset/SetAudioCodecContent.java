// Stand-in for the maker's SDK: the audio coding setting of a device channel.
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.Audioformat;

import java.io.Serializable;

public class SetAudioCodecContent {
    public Channel channel;

    public SetAudioCodecContent(Channel channel) {
        this.channel = channel;
    }

    public static class Channel implements Serializable {
        public String id;
        public Audioformat audioformat;
    }
}
