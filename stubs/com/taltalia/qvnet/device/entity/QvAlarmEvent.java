// Stand-in for the maker's SDK: an alarm event type of a device channel and whether it is on.
package com.taltalia.qvnet.device.entity;

public class QvAlarmEvent {
    private int eventType;
    private boolean enable;

    public QvAlarmEvent(int eventType, boolean enable) {
        this.eventType = eventType;
        this.enable = enable;
    }

    public int getEventType() {
        return eventType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
