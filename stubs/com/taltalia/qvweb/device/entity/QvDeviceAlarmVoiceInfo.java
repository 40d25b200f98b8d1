// Stand-in for the maker's SDK: the alarm sound files a device holds and its room for more.
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceAlarmVoiceInfo {
    public long freespace;
    public int filenum;
    public int filemax;
    public int namemax;
    /**
     * The file in use.
     */
    public String alarmlink;
    public List<File> fileList;

    public static class File {
        public String name;
        public boolean readOnly;
    }
}
