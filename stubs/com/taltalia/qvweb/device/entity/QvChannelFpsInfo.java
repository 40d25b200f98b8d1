// Stand-in for the maker's SDK: a device's answer: channel FPS (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvChannelFpsInfo {
    public static class Content {
    }

}
