package com.taltalia.eye.publico.event;

/**
 * Tells the main screen whether unread alarm messages are waiting (its red dot).
 */
public class AlarmPushEvent {
    private final boolean hasNewAlarm;

    public AlarmPushEvent(boolean hasNewAlarm) {
        this.hasNewAlarm = hasNewAlarm;
    }

    public boolean isHasNewAlarm() {
        return hasNewAlarm;
    }
}
