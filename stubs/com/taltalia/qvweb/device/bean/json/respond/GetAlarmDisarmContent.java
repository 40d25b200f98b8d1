// Stand-in for the maker's SDK: a device's answer: its arm / disarm setting (as it is set).
package com.taltalia.qvweb.device.bean.json.respond;

import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;

public class GetAlarmDisarmContent {
    public SetAlarmDisarmRequest content;
}
