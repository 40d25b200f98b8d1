package com.taltalia.eye.play.entity;

import java.util.Objects;

/**
 * A playback speed: the direction (1 forward, -1 rewind), the times (a negative value is a
 * fraction: -2 half speed, -4 a quarter) and its label ("x2", "x\u00bd").
 */
public class SpeedCtrl {
    private int ctrlType = 1;
    private int speedTimes = 1;
    private String speedTimesDes = "x1";

    /** Normal forward playback. */
    public SpeedCtrl() {
    }

    public SpeedCtrl(int ctrlType, int speedTimes, String speedTimesDes) {
        this.ctrlType = ctrlType;
        this.speedTimes = speedTimes;
        this.speedTimesDes = speedTimesDes;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public int getSpeedTimes() {
        return speedTimes;
    }

    public String getSpeedTimesDes() {
        return speedTimesDes;
    }

    public boolean isNormalForward() {
        return ctrlType == 1 && speedTimes == 1;
    }

    /** Two speeds are the same when direction and times are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpeedCtrl)) return false;
        SpeedCtrl other = (SpeedCtrl) o;
        return ctrlType == other.ctrlType && speedTimes == other.speedTimes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ctrlType, speedTimes);
    }
}
