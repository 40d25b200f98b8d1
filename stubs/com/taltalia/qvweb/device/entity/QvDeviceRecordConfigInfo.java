// Stand-in for the maker's SDK: a channel's recording setting and weekly recording schedule.
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceRecordConfigInfo {
    public int channelNo;
    public String recordStream;
    public String prerecord;
    public String redundancy;
    public String packetLength;
    /**
     * "schedule", "always" or "off".
     */
    public String recordControl;
    public RecordSchedule recordSchedule;

    public QvDeviceRecordConfigInfo(int channelNo, String recordStream, String prerecord, String redundancy,
                                    String packetLength, String recordControl, RecordSchedule recordSchedule) {
        this.channelNo = channelNo;
        this.recordStream = recordStream;
        this.prerecord = prerecord;
        this.redundancy = redundancy;
        this.packetLength = packetLength;
        this.recordControl = recordControl;
        this.recordSchedule = recordSchedule;
    }

    public static class RecordSchedule {
        public List<QvScheduleTimeInfo> sundayScheduleList;
        public List<QvScheduleTimeInfo> mondayScheduleList;
        public List<QvScheduleTimeInfo> tuesdayScheduleList;
        public List<QvScheduleTimeInfo> wednesdayScheduleList;
        public List<QvScheduleTimeInfo> thursdayScheduleList;
        public List<QvScheduleTimeInfo> fridayScheduleList;
        public List<QvScheduleTimeInfo> saturdayScheduleList;
    }

    /**
     * A period of a day ("H:m:s") and its record types, e.g. "standard,md,alarm".
     */
    public static class QvScheduleTimeInfo {
        public String start;
        public String end;
        public String type;
    }

    @Override
    public String toString() {
        return "QvDeviceRecordConfigInfo{channelNo=" + channelNo + ", recordStream=" + recordStream + ", prerecord="
                + prerecord + ", redundancy=" + redundancy + ", packetLength=" + packetLength + ", recordControl="
                + recordControl + '}';
    }
}
