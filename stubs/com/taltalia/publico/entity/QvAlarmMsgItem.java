// Stand-in for the maker's SDK: one alarm message of the cloud.
package com.taltalia.publico.entity;

public class QvAlarmMsgItem {
    private String id;
    private String alarmId;
    private String devId;
    private int chNum;
    private String chName;
    private int event;
    private String time;
    private int alarmState;
    private String alarmInfo;
    private int msgState;
    private int msgSaveType;
    private int sensorChannel;
    private String sensorId;
    private String sensorName;
    private String source;
    private int cloudType;
    private String subResUrl;

    public QvAlarmMsgItem() {
    }

    /**
     * An alarm message as the cloud lists it: msgState 0 unread, 1 read; alarmState 1 waiting to
     * be confirmed, 2 confirmed.
     */
    public QvAlarmMsgItem(String id, String devId, int chNum, String chName, int event, String time, int alarmState,
                          int msgState, int cloudType) {
        this.id = id;
        this.alarmId = id;
        this.devId = devId;
        this.chNum = chNum;
        this.chName = chName;
        this.event = event;
        this.time = time;
        this.alarmState = alarmState;
        this.msgState = msgState;
        this.cloudType = cloudType;
    }

    public String getId() {
        return id;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getDevId() {
        return devId;
    }

    public int getChNum() {
        return chNum;
    }

    public String getChName() {
        return chName;
    }

    public int getEvent() {
        return event;
    }

    public String getTime() {
        return time;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public int getMsgState() {
        return msgState;
    }

    public int getMsgSaveType() {
        return msgSaveType;
    }

    public int getSensorChannel() {
        return sensorChannel;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSource() {
        return source;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getSubResUrl() {
        return subResUrl;
    }

    public void setSubResUrl(String subResUrl) {
        this.subResUrl = subResUrl;
    }
}
