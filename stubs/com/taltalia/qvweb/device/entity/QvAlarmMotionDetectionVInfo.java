// Stand-in for the maker's SDK: a channel's motion detection setting (switch, sensitivity, detection grid).
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvAlarmMotionDetectionVInfo {
    public int id;
    public boolean enabled;
    /**
     * 1 (low) to 6 (high).
     */
    public int sensitivity;
    /**
     * The grid, a row a text of '0'/'1' cells.
     */
    public List<String> regionDataList;
    public int regionRowNum;
    public int regionColNum;
    /**
     * 1 when motion detection and person/vehicle detection exclude each other.
     */
    public int supportmutex;
    public int pedsEnable;
    public int vehcenable;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
