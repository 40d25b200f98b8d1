// Stand-in for the maker's SDK: a device's alarm push switch and which alarm events it pushes.
package com.taltalia.publico.entity;

public class QvAlarmStatus {
    /**
     * Bit n set: alarm event type n is pushed.
     */
    private long status;
    private boolean isShare;
    private boolean enable;

    public QvAlarmStatus(long status, boolean isShare, boolean enable) {
        this.status = status;
        this.isShare = isShare;
        this.enable = enable;
    }

    public long getStatus() {
        return status;
    }

    public boolean getStatus(int eventType) {
        return eventType >= 0 && eventType < 64 && ((status >> eventType) & 1L) == 1L;
    }

    public void setStatus(int eventType, boolean on) {
        if (eventType < 0 || eventType >= 64) {
            return;
        }
        status = on ? status | (1L << eventType) : status & ~(1L << eventType);
    }

    public boolean isShare() {
        return isShare;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
