// Stand-in for the maker's SDK: an alarm output (relay) of a device and how it is driven.
package com.taltalia.qvnet.device.entity;

public class QvAlarmOut {
    private String name;
    /**
     * "schedule", "manual" or "stop".
     */
    private String type;
    /**
     * Whether its controls are unfolded in the list (kept by the screen, not sent).
     */
    public transient boolean showControl;

    public QvAlarmOut(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
