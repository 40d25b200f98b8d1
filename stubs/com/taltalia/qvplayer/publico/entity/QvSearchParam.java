// Stand-in for the maker's SDK: what a record search on a device asks for.
package com.taltalia.qvplayer.publico.entity;

public class QvSearchParam {
    /**
     * 1 recordings, 2 pictures.
     */
    private int mediaType;
    private int recordType;
    /**
     * 0 main stream, 1 sub stream.
     */
    private int streamType;
    private int chNo;
    private QvDateTime startTime;
    private QvDateTime endTime;
    /**
     * The sub device (channel) of a recorder the search is for.
     */
    private String subCode;

    public QvSearchParam() {
    }

    public QvSearchParam(int mediaType, int recordType, int streamType, int chNo, QvDateTime startTime, QvDateTime endTime) {
        this.mediaType = mediaType;
        this.recordType = recordType;
        this.streamType = streamType;
        this.chNo = chNo;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(QvDateTime startTime) {
        this.startTime = startTime;
    }

    public QvDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(QvDateTime endTime) {
        this.endTime = endTime;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }
}
