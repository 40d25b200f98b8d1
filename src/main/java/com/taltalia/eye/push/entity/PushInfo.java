/*
 * Carries what one notification needs from AlarmPushProcessor.alarm to createNotification: the
 * notification id, channel id, title and text. It also holds the device uid, alarm time and
 * channel number that go into the tap intent, and the optional image URL.
 */
package com.taltalia.eye.push.entity;

public class PushInfo {
    private int notifyId;
    private String cId;
    private int channelNo;
    private String alarmTime;
    /**
     * Set after construction; when it is null or empty, no picture is loaded.
     */
    public String recordSubResUrl;
    /**
     * Leaves notifyId at 0, cId and alarmTime null, and channelNo 0.
     */
    public PushInfo(String channelId,String title,String content){
        this.channelId=channelId;
        this.title=title;
        this.content=content;
    }
    public PushInfo(int notifyId,String channelId,String title,String content){
        this.notifyId=notifyId;
        this.channelId=channelId;
        this.title=title;
        this.content=content;
    }
    /**
     * The only form the processor posts with; cId is the device uid, sent as push_c_id.
     */
    public PushInfo(int notifyId,String channelId,String title,String content,String cId,String alarmTime,int channelNo){
        this.notifyId=notifyId;
        this.channelId=channelId;
        this.title=title;
        this.content=content;
        this.cId=cId;
        this.alarmTime=alarmTime;
        this.channelNo=channelNo;
    }
    public String getAlarmTime() {
        return alarmTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getcId() {
        return cId;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    private String title;
    private String content;
    private String channelId;
}
