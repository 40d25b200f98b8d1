// Stand-in for the maker's SDK: a device's recording state on a channel, reported while streaming.
package com.taltalia.publico.entity;

public class QvDeviceRecordInfo {
    /**
     * The player the report came through (QvPlayerCore.getAddr()).
     */
    private final long pCamera;
    private final int channelNo;
    private final int recordState;

    public QvDeviceRecordInfo(long pCamera, int channelNo, int recordState) {
        this.pCamera = pCamera;
        this.channelNo = channelNo;
        this.recordState = recordState;
    }

    public long getpCamera() {
        return pCamera;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getRecordState() {
        return recordState;
    }
}
