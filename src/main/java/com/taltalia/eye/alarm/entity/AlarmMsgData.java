/*
 * Pairs a list of AlarmInfo records with a maxId string and an unread count. The getters replace a
 * null list with a new ArrayList and a null maxId with "", storing the result, so callers can
 * iterate or compare without null checks.
 */
package com.taltalia.eye.alarm.entity;

import java.util.ArrayList;
import java.util.List;

public class AlarmMsgData {
	private String maxId;
	private List<AlarmInfo> alarmInfoList;
	private int unreadCnt;
	
	/**
	 * This constructor leaves unreadCnt at its default of 0.
	 */
	public AlarmMsgData(String maxId, List<AlarmInfo> alarmInfoList) {
		this.maxId = maxId;
		this.alarmInfoList = alarmInfoList;
	}

	public List<AlarmInfo> getAlarmInfoList() {
		if (alarmInfoList == null){
			// The new empty list is stored, so items a caller adds to it remain in this object.
			alarmInfoList = new ArrayList<>();
		}
		return alarmInfoList;
	}
	
	public String getMaxId() {
		if(maxId == null){
			maxId = "";
		}
		return maxId;
	}
	
	public int getUnreadCnt() {
		return unreadCnt;
	}

	public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) {
		this.alarmInfoList = alarmInfoList;
	}

	public void setMaxId(String maxId) {
		this.maxId = maxId;
	}

	public void setUnreadCnt(int unreadCnt) {
		this.unreadCnt = unreadCnt;
	}

	public AlarmMsgData(String maxId, List<AlarmInfo> alarmInfoList, int unreadCnt){
		this.maxId = maxId;
		this.alarmInfoList = alarmInfoList;
		this.unreadCnt = unreadCnt;
	}
}
