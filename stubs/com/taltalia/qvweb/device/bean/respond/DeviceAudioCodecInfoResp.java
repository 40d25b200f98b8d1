// Stand-in for the maker's SDK: a device's answer: device audio codec info (only passed on by the app).
package com.taltalia.qvweb.device.bean.respond;

public class DeviceAudioCodecInfoResp {
}
