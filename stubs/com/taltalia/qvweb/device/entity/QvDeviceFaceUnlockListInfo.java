// Stand-in for the maker's SDK: a device's answer: device face unlock list (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvDeviceFaceUnlockListInfo {
    public static class Facepics {
    }

}
