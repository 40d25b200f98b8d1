// Stand-in for the maker's SDK: a device's answer: video config (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvVideoConfigInfo {
    public static class Channel {
    }

}
