/*
 * Mutable holder for one alarm event type, with its display name, enable and subscribe states, and
 * two UI flags for expanded and open. The value -1 in enableState and subscribeState marks a state
 * that has not been set, and isSubscribe treats only 1 as subscribed.
 */
package com.taltalia.eye.alarm.entity;

public class AlarmEvent {
	private int eventType;
	private String eventName;
	private int enableState;
	private int subscribeState;
	private boolean isExpand;
	private boolean isOpen;

	/**
	 * Every constructor starts enableState at -1; isOpen is left at its false default.
	 */
	public AlarmEvent(){
		enableState = -1;
		subscribeState = -1;
		isExpand = false;
	};

	public AlarmEvent(int eventType, String name){
		enableState = -1;
		subscribeState = -1;
		isExpand = false;
		this.eventType = eventType;
		this.eventName = name;
	};
	
	/**
	 * Only this constructor takes a subscribe state; enableState still starts at -1.
	 */
	public AlarmEvent(int eventType, String eventName, int subscribeState){
		enableState = -1;
		this.isExpand = false;
		this.eventType = eventType;
		this.eventName = eventName;
		this.subscribeState = subscribeState;
	}

	/**
	 * The copy carries type, name, enable and subscribe state but not isExpand or isOpen, so it
	 * always starts collapsed and closed. Because getEventName turns null into "", copying an
	 * unnamed event stores "" in both objects.
	 */
	public AlarmEvent copy(){
		AlarmEvent event = new AlarmEvent();
		event.setEventType(getEventType());
		event.setEventName(getEventName());
		event.setEnableState(getEnableState());
		event.setSubscribeState(getSubscribeState());
		return event;
	}

	public int getEnableState() {
		return enableState;
	}
	
	public String getEventName() {
		// A null name is replaced by "" and stored, so this getter can change the field.
		if(this.eventName == null){
			this.eventName = "";
		}
		return eventName;
	}
	
	public int getEventType() {
		return eventType;
	}
	
	public int getSubscribeState() {
		return subscribeState;
	}
	
	public boolean isExpand() {
		return isExpand;
	}
	
	public boolean isOpen() {
		return isOpen;
	}
	
	public boolean isSubscribe() {
		// Any other value, including the unset -1, counts as not subscribed.
		return this.subscribeState == 1;
	}

	public void setEnableState(int enableState) {
		this.enableState = enableState;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
	
	public void setExpand(boolean expand) {
		this.isExpand = expand;
	}

	public void setOpen(boolean open) {
		this.isOpen = open;
	}

	public void setSubscribeState(int subscribeState) {
		this.subscribeState = subscribeState;
	}

}
