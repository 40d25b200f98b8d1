/*
 * Filter criteria for querying alarm messages: device, time range, event types, node name,
 * channel, cloud type, device id list and an optional message state. It can be passed between
 * components as a Parcelable, and writeToParcel must keep the field order that the Parcel
 * constructor reads. updateDeviceInfo copies the device-related part of another filter, and reset
 * clears every criterion except msgstate.
 */
package com.taltalia.eye.alarm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmMsgFilter implements Serializable, Parcelable {
	public static final int FILTER_CLOUD_TYPE_ALL = 0;
	public static final int FILTER_CLOUD_TYPE_QV = 1;
	public static final int FILTER_CLOUD_TYPE_HS = 2;
	
	private String deviceId;
	private String beginTime;
	private String endTime;
	/**
	 * Kept free of duplicates when changed through setEventType(int, boolean); the list setter
	 * stores whatever list it is given.
	 */
	private List<Integer> eventType = new ArrayList<>();
	private String nodeName;
	private int channelNo;
	private int filterCloudType = FILTER_CLOUD_TYPE_ALL;
	private List<String> qvDevIdList = new ArrayList<>();
	/**
	 * Boxed so it can hold null; reset does not touch it, and the parcel round trip keeps null.
	 */
	private Integer msgstate;
	
	public AlarmMsgFilter(){
		reset();
	}
	
	public String getBeginTime() {
		if(this.beginTime == null){
			this.beginTime = "";
		}
		return beginTime;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public String getDeviceId() {
		if(this.deviceId == null){
			this.deviceId = "";
		}
		return deviceId;
	}

	public String getEndTime() {
		if(this.endTime == null){
			this.endTime = "";
		}
		return endTime;
	}

	public List<Integer> getEventType() {
		return eventType;
	}
	
	public int getFilterCloudType() {
		return filterCloudType;
	}

	public Integer getMsgstate() {
		return msgstate;
	}

	public String getNodeName() {
		if(this.nodeName == null){
			this.nodeName = "";
		}
		return nodeName;
	}

	public List<String> getQvDevIdList() {
		if (qvDevIdList == null){
			qvDevIdList = new ArrayList<>();
		}
		return qvDevIdList;
	}

	/**
	 * The two lists are cleared in place rather than replaced, so a list reference obtained
	 * earlier from getEventType or getQvDevIdList is emptied too. msgstate keeps its value.
	 */
	public void reset(){
		deviceId = "";
		beginTime = "";
		endTime = "";
		eventType.clear();
		nodeName = "";
		channelNo = 0;
		qvDevIdList.clear();
		filterCloudType = FILTER_CLOUD_TYPE_ALL;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Adds the type only when absent and removes it only when present, so repeated calls change
	 * nothing. For example, with [3, 5], setEventType(5, true) leaves the list unchanged and
	 * setEventType(5, false) leaves [3].
	 */
	public void setEventType(int eventType, boolean isAdd) {
		if(isAdd){
			if(!this.eventType.contains(eventType)){
				this.eventType.add(eventType);
			}
		}else{
			if(this.eventType.contains(eventType)){
				// The cast selects remove(Object), so the value is removed; remove(int) would
				// treat eventType as an index, and with [3, 5] a call for 5 would throw
				// IndexOutOfBoundsException.
				this.eventType.remove((Integer)eventType);
			}
		}
	}

	public void setFilterCloudType(int filterCloudType) {
		this.filterCloudType = filterCloudType;
	}

	public void setMsgstate(Integer msgstate) {
		this.msgstate = msgstate;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public void setQvDevIdList(List<String> qvDevIdList) {
		this.qvDevIdList = qvDevIdList;
	}

	@Override
	public String toString() {
		return "AlarmInfo [deviceId=" + deviceId + ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", eventType = " + eventType + ", nodeName = "+ nodeName +"]";
	}

	/**
	 * Copies cloud type, device id, node name and msgstate, but not times or event types. For the
	 * HS cloud type the channel is copied; for any other type qvDevIdList is replaced in place by
	 * the single copied device id, which getDeviceId makes "" rather than null.
	 */
	public void updateDeviceInfo(AlarmMsgFilter filter) {
		filterCloudType = filter.getFilterCloudType();
		deviceId = filter.getDeviceId();
		nodeName = filter.getNodeName();
		msgstate = filter.msgstate;
		if (filterCloudType == FILTER_CLOUD_TYPE_HS) {
			channelNo = filter.getChannelNo();
		}else{
			qvDevIdList.clear();
			qvDevIdList.add(deviceId);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is begin time, end time, event types, device id list, node name, device id,
		// channel, cloud type, msgstate, and the Parcel constructor reads in exactly this order.
		dest.writeString(this.beginTime);
		dest.writeString(this.endTime);
		dest.writeList(this.eventType);
		dest.writeStringList(this.qvDevIdList);
		dest.writeString(this.nodeName);
		dest.writeString(this.deviceId);
		dest.writeInt(this.channelNo);
		dest.writeInt(this.filterCloudType);
		dest.writeValue(this.msgstate);
	}

	public void setEventType(List<Integer> eventType) {
		this.eventType = eventType;
	}

	/**
	 * reset is not called here; readList appends into the empty list set by the field initializer,
	 * while qvDevIdList is replaced by a new list read from the parcel.
	 */
	protected AlarmMsgFilter(Parcel in) {
		this.beginTime = in.readString();
		this.endTime = in.readString();
		in.readList(this.eventType, Integer.class.getClassLoader());
		this.qvDevIdList = in.createStringArrayList();
		this.nodeName = in.readString();
		this.deviceId = in.readString();
		this.channelNo = in.readInt();
		this.filterCloudType = in.readInt();
		// readValue returns null when null was written, so an unset msgstate stays unset.
		this.msgstate = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Parcelable requires this CREATOR to rebuild filters, and arrays of filters, from a Parcel.
	 */
	public static final Parcelable.Creator<AlarmMsgFilter> CREATOR = new Parcelable.Creator<AlarmMsgFilter>() {
		@Override
		public AlarmMsgFilter createFromParcel(Parcel source) {
			return new AlarmMsgFilter(source);
		}

		@Override
		public AlarmMsgFilter[] newArray(int size) {
			return new AlarmMsgFilter[size];
		}
	};
}
