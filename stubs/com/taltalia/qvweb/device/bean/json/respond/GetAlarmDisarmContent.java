// Stand-in for the maker's SDK: a device's answer: get alarm disarm (only passed on by the app).
package com.taltalia.qvweb.device.bean.json.respond;

public class GetAlarmDisarmContent {
}
