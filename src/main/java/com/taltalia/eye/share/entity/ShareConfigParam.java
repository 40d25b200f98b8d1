package com.taltalia.eye.share.entity;

import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;

import java.io.Serializable;

/**
 * What a share allows: the permissions (comma-separated ids), the time of day
 * ("HH:mm:ss-HH:mm:ss") and the weekdays (comma-separated, 0 to 6).
 */
public class ShareConfigParam implements Serializable {
    private String powers;
    private String periods;
    private String weekdays;

    public ShareConfigParam() {
    }

    public ShareConfigParam(String powers, String periods, String weekdays) {
        this.powers = powers;
        this.periods = periods;
        this.weekdays = weekdays;
    }

    /** The share a user was given. */
    public ShareConfigParam(User user) {
        this(user.getPowers(), user.getPeriods(), user.getWeekdays());
    }

    /** The share stored for a channel or sub-device. */
    public ShareConfigParam(SubDevice subDevice) {
        SubDeviceBean bean = subDevice.getBean();
        if (bean != null) {
            powers = bean.getPowers();
            periods = bean.getPeriods();
            weekdays = bean.getWeekdays();
        }
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }
}
