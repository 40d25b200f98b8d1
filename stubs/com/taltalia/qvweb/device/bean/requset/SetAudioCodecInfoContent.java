// Stand-in for the maker's SDK: a request to a device: set audio codec info (only passed on by the app).
package com.taltalia.qvweb.device.bean.requset;

public class SetAudioCodecInfoContent {
}
