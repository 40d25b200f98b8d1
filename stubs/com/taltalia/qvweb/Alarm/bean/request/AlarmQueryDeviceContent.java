// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.qvweb.Alarm.bean.request;

public class AlarmQueryDeviceContent {
    public static class Channel {
    }

    public static class Device {
    }

}
