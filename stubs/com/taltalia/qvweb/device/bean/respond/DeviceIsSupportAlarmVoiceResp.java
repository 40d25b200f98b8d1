// Stand-in for the maker's SDK: static utility.
package com.taltalia.qvweb.device.bean.respond;

public class DeviceIsSupportAlarmVoiceResp {
    public static class Ability {
    }

}
