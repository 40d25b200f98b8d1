/*
 * Turns a device's ability record into yes/no answers for single functions. Each isSupport method
 * passes one fixed index constant to getSupportStatus, which forwards it to the wrapped
 * QvDeviceAbility. The wrapper holds no other state and is never reassigned after construction, so
 * its answers follow whatever that record reports.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvDeviceAbility;

/**
 * The app's reading of a device's ability bitmap (QvDeviceAbility): which functions the screens
 * offer for it. A device without ability data supports none of them.
 */
public class DeviceAbility {
    /**
     * These values go unchanged to QvDeviceAbility.getSupportStatus as the index; changing a
     * number makes the matching isSupport method read a different entry of the record.
     */
    public static final int ABILITY_PTZ = 3;
    public static final int ABILITY_TALK = 4;
    public static final int ABILITY_ALARM_IN = 5;
    public static final int ABILITY_ALARM_OUT = 6;
    public static final int ABILITY_PRESET = 7;
    public static final int ABILITY_PLAYBACK_SPEED = 8;
    public static final int ABILITY_PLAYBACK_BACKWARD = 9;
    public static final int ABILITY_PLAYBACK_SKIP = 10;
    public static final int ABILITY_SMART_LIGHT = 11;
    public static final int ABILITY_CHANNEL_TALK = 12;
    public static final int ABILITY_DEVICE_INTERCOM = 13;
    public static final int ABILITY_NO_LOGIN_SHARE = 14;
    public static final int ABILITY_ALARM_VOICE_PUSH = 15;
    public static final int ABILITY_LIGHT_SETTING = 16;
    public static final int ABILITY_SOUND_AND_LIGHT = 17;
    /** The device drops its cloud binding when its admin tells it on the LAN. */
    public static final int ABILITY_LAN_UNBIND = 18;

    /**
     * May be null; every read below checks for null first instead of failing.
     */
    private final QvDeviceAbility ability;

    public DeviceAbility(QvDeviceAbility ability) {
        this.ability = ability;
    }

    /**
     * Answers false for a null record before asking it, so getSupportStatus(ABILITY_PTZ) on a
     * wrapper built with null gives false instead of throwing; any int, including one not declared
     * above, is passed through as is.
     */
    public boolean getSupportStatus(int index) {
        return ability != null && ability.getSupportStatus(index);
    }

    /**
     * Does nothing when there is no record to show.
     */
    public void showInfo() {
        if (ability != null) ability.showInfo();
    }

    public boolean isSupportPtz() {
        return getSupportStatus(ABILITY_PTZ);
    }

    public boolean isSupportTalk() {
        return getSupportStatus(ABILITY_TALK);
    }

    public boolean isSupportAlarmIn() {
        return getSupportStatus(ABILITY_ALARM_IN);
    }

    public boolean isSupportAlarmOut() {
        return getSupportStatus(ABILITY_ALARM_OUT);
    }

    public boolean isSupportPreset() {
        return getSupportStatus(ABILITY_PRESET);
    }

    public boolean isSupportPlaybackSpeed() {
        return getSupportStatus(ABILITY_PLAYBACK_SPEED);
    }

    public boolean isSupportPlaybackward() {
        return getSupportStatus(ABILITY_PLAYBACK_BACKWARD);
    }

    public boolean isSupportPlaybackSkip() {
        return getSupportStatus(ABILITY_PLAYBACK_SKIP);
    }

    public boolean isSupportSmartLight() {
        return getSupportStatus(ABILITY_SMART_LIGHT);
    }

    public boolean isSupportChannelTalk() {
        return getSupportStatus(ABILITY_CHANNEL_TALK);
    }

    public boolean isSupportDeviceIntercom() {
        return getSupportStatus(ABILITY_DEVICE_INTERCOM);
    }

    public boolean isSupportNoLoginShare() {
        return getSupportStatus(ABILITY_NO_LOGIN_SHARE);
    }

    public boolean isSupportAlarmVoicePush() {
        return getSupportStatus(ABILITY_ALARM_VOICE_PUSH);
    }

    public boolean isSupportLightSetting() {
        return getSupportStatus(ABILITY_LIGHT_SETTING);
    }

    /**
     * Reads index 18 (ABILITY_LAN_UNBIND); no other unbind index is checked.
     */
    public boolean isSupportUnBind() {
        return getSupportStatus(ABILITY_LAN_UNBIND);
    }

    public boolean isSupportSoundAndLightControl() {
        return getSupportStatus(ABILITY_SOUND_AND_LIGHT);
    }
}
