package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The permissions of a shared device or channel, from its powers string: a comma separated list
 * of permission numbers (1 preview, 3 playback, 4 alarm). An owned device (no powers) allows all.
 */
public class DevicePermissionInfo {
    public static final String POWER_PREVIEW = "1";
    public static final String POWER_PLAYBACK = "3";
    public static final String POWER_ALARM = "4";

    private final String powers;
    private final List<String> list;

    public DevicePermissionInfo(String powers) {
        this.powers = powers;
        this.list = TextUtils.isEmpty(powers) ? null : Arrays.asList(powers.split(","));
    }

    private boolean allow(String power) {
        return list == null || list.contains(power);
    }

    public boolean allowPreview() {
        return allow(POWER_PREVIEW);
    }

    public boolean allowPlayback() {
        return allow(POWER_PLAYBACK);
    }

    public boolean allowAlarm() {
        return allow(POWER_ALARM);
    }

    public String getPowers() {
        return powers;
    }
}
