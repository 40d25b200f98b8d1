// Stand-in for the maker's SDK: the siren and light one-key control of a device's channels.
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceSoundLightControlInfo {
    public List<Channel> channelList;

    public static class Channel {
        public String id;
        public SoundAndLightOneKeyCtrl soundAndLightOneKeyCtrl;
    }

    /**
     * ctrlState: 1 on, 0 off, -1 not supported.
     */
    public static class SoundAndLightOneKeyCtrl {
        public int ctrlState;
    }
}
