/*
 * One alarm message record, built either field by field or from a QvAlarmMsgItem. The item
 * constructor delegates to the field constructor, derives the day section from the time text, then
 * fills source, cloud type and sub-resource URL and adjusts the channel number by cloud type.
 * Getters for source and time substitute "" for null and store it.
 */
package com.taltalia.eye.alarm.entity;

import com.taltalia.publico.entity.QvAlarmMsgItem;

public class AlarmInfo {
	/**
	 * Values compared against msgState: unread is 0 and read is 1.
	 */
	public static final int MSG_STATE_UNREAD = 0;
	public static final int MSG_STATE_READ = 1;
	public static final int MESSAGE_STATE_CALL_ACCEPT = 11;
	
	private String id;// 消息id
	private String chName;// 通道名称
	private String alarmId;// 报警消息id
	private String devId;
	private int chNum;
	private int event;// 事件
	private String time;// 事件发生时间
	private String source;// 消息来源
	private int msgState;// 消息状态
	private int cloudType;// 消息所属云类型
	private int msgSaveType;// 消息保存类型
	private int alarmState;
	/**
	 * Day bucket held as an int of the form yyyyMMdd, derived from time in the item constructor.
	 */
	private int section;// 时间段分类信息 格式yyyyMMdd
	private String alarmInfo;// 报警信息
	public String subResUrl;

	private int sensorChannel;// 探测器所在通道
	private String sensorId;// 探测器ID
	private String sensorName;// 探测器名称

	public AlarmInfo() {
	}

	public AlarmInfo(String id, String alarmId, String devId, int chNum, String chName, int event, String time, int alarmState, String alarmInfo, int msgState, int msgSaveType, int section,
			int sensorChannel, String sensorId, String sensorName) {
		this.id = id;
		this.alarmId = alarmId;
		this.devId = devId;
		this.chNum = chNum;
		this.chName = chName;
		this.event = event;
		this.time = time;
		this.alarmState = alarmState;
		this.alarmInfo = alarmInfo;

		this.msgState = msgState;
		this.msgSaveType = msgSaveType;
		this.section = section;

		this.sensorChannel = sensorChannel;
		this.sensorId = sensorId;
		this.sensorName = sensorName;

	}

	/**
	 * item.getTime() must be non-null, and its text before the first space must be digits and
	 * hyphens only, or construction throws NullPointerException or NumberFormatException.
	 */
	public AlarmInfo(QvAlarmMsgItem item){
		// The section argument takes the date part of time ("yyyy-MM-dd HH:mm:ss" gives
		// "yyyy-MM-dd"), strips the hyphens and parses the yyyyMMdd digits as an int.
		this(item.getId(), item.getAlarmId(), item.getDevId(),
				item.getChNum(), item.getChName(), item.getEvent(), item.getTime(),
				item.getAlarmState(), item.getAlarmInfo(), item.getMsgState(),
				item.getMsgSaveType(), Integer.parseInt(item.getTime().split(" ")[0].replace("-","")),
				item.getSensorChannel(), item.getSensorId(), item.getSensorName());
		// These three fields are not parameters of the field constructor, so they are set after
		// delegation.
		this.source = item.getSource();
		this.cloudType = item.getCloudType();
		this.subResUrl = item.getSubResUrl();

		// Only for cloud type 1 is the stored channel one higher than the item's (item channel 0
		// becomes 1); other cloud types keep the item's value.
		if (cloudType == 1){
			chNum += 1;
		}
	}

	public String getId() {
		return id;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public String getChName() {
		return chName;
	}

	public int getChNum() {
		return chNum;
	}

	public String getDevId() {
		return devId;
	}

	public int getEvent() {
		return event;
	}

	public String getSource() {
		// A null source is replaced by "" and stored, so callers never receive null.
		if(source == null){
			source = "";
		}
		return source;
	}

	public String getTime() {
		// The same null-to-"" substitution as getSource; the item constructor has already used
		// time, so that path fails earlier on null.
		if(time == null){
			time = "";
		}
		return time;
	}

	public int getMsgState() {
		return msgState;
	}

	public int getCloudType() {
		return cloudType;
	}

	public int getMsgSaveType() {
		return msgSaveType;
	}

	public int getAlarmState() {
		return alarmState;
	}

	public String getAlarmInfo() {
		return alarmInfo;
	}

	public int getSection() {
		return section;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public void setAlarmInfo(String alarmInfo) {
		this.alarmInfo = alarmInfo;
	}

	public void setAlarmState(int alarmState) {
		this.alarmState = alarmState;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public void setChNum(int chNum) {
		this.chNum = chNum;
	}

	public void setCloudType(int cloudType) {
		this.cloudType = cloudType;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public void setEvent(int event) {
		this.event = event;
	}

	public void setMsgSaveType(int msgSaveType) {
		this.msgSaveType = msgSaveType;
	}

	public void setMsgState(int msgState) {
		this.msgState = msgState;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public void setSensorChannel(int sensorChannel) {
		this.sensorChannel = sensorChannel;
	}

	public void setSensorId(String sensorId) {
		this.sensorId = sensorId;
	}

	public void setSensorName(String sensorName) {
		this.sensorName = sensorName;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
