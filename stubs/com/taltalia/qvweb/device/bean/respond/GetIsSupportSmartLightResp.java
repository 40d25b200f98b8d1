// Stand-in for the maker's SDK: a device's answer: get is support smart light (only passed on by the app).
package com.taltalia.qvweb.device.bean.respond;

public class GetIsSupportSmartLightResp {
}
