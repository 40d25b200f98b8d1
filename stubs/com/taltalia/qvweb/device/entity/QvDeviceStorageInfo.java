// Stand-in for the maker's SDK: a device's answer: its storage (memory card or hard disks).
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceStorageInfo {
    public List<Disk> disk;

    public static class Disk {
        public int id;
        /**
         * "sd" or "hdd".
         */
        public String type;
        /**
         * "normal", "formatting", "unformatted" or "error".
         */
        public String status;
        /**
         * MB.
         */
        public long capacity;
        public long free;
    }
}
