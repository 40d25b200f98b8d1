// Stand-in for the maker's SDK: a device's answer whether a channel has a siren and custom alarm sounds.
package com.taltalia.qvweb.device.bean.respond;

public class DeviceIsSupportAlarmVoiceResp {
    public Ability ability;

    /**
     * 1 when supported: a siren list, and uploading own sounds.
     */
    public static class Ability {
        public int sirenlist;
        public int uploadsiren;
    }
}
