// Stand-in for the maker's SDK: an alarm push message as the push service delivers it.
package com.taltalia.publico.entity;

public class QvPushInfo {
    private String alarmId;
    private String cid;
    private int channelNo;
    private String cameraName;
    private int notReadCount;
    private int alarmEvent;
    private String alarmTime;
    private String source;
    private String alarmInfo;
    private int cloudType;
    private String title;
    private String body;
    private String recordSubResUrl;

    public QvPushInfo() {
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getCid() {
        return cid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getSource() {
        return source;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getRecordSubResUrl() {
        return recordSubResUrl;
    }
}
