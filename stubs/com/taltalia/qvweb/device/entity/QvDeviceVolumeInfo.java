// Stand-in for the maker's SDK: a device's speaker levels (talk and prompt).
package com.taltalia.qvweb.device.entity;

public class QvDeviceVolumeInfo {
    public Info talk;
    public Info prompt;

    public static class Info {
        public int level;
        public int minLevel;
        public int maxLevel;
    }
}
