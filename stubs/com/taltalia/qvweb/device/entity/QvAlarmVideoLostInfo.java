// Stand-in for the maker's SDK: a channel's video loss and video cover (shelter) alarm setting.
package com.taltalia.qvweb.device.entity;

public class QvAlarmVideoLostInfo {
    public int id;
    public Item videolost;
    public Item videoshelter;

    public static class Item {
        public boolean enabled;
        public int sensitivity;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
