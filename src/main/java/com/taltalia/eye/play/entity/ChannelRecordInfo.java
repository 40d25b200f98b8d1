package com.taltalia.eye.play.entity;

import com.taltalia.publico.entity.QvDeviceRecordInfo;

/**
 * The device's own recording of a playing channel, as its player reported it. The record state
 * is the kind of recording (0 none).
 */
public class ChannelRecordInfo {
    private final long pCamera;
    private final int channelNo;
    private final int recordState;

    public ChannelRecordInfo(QvDeviceRecordInfo info) {
        this.pCamera = info.getpCamera();
        this.channelNo = info.getChannelNo();
        this.recordState = info.getRecordState();
    }

    /** The player that reported (QvPlayerCore.getAddr()). */
    public long getpCamera() {
        return pCamera;
    }

    public int getRecordState() {
        return recordState;
    }

    /** The kind of the device's recording, -1 when it does not record. */
    public int getRecordType() {
        return recordState == 0 ? -1 : recordState;
    }
}
