package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;

/**
 * A playable channel (or sub-device) of a Device: the device cid and the 1-based channel id,
 * with the share permissions and player state the screens keep on it.
 */
public class SubChannel {
    private Device device;
    private String cid;
    private int id;
    private String name;
    private String code;
    private int subType;
    private String ability;
    private String powers;
    private String periods;
    private String weekdays;
    private int previewStream;
    private int playbackStream;
    private boolean pause;
    private boolean stop;
    private int playerStateConnecting;
    private int playerStatePlaying;
    private int fillLightMode;
    private int redAndBuleLightState;
    private int sirenState;
    private boolean openStatus;
    /** True while the channel is armed. */
    private boolean armingState;

    /** False for a fisheye channel that is switched off. */
    public boolean isFishEyeEnable = true;

    public SubChannel() {
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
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

    public int getPreviewStream() {
        return previewStream;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public int getPlayerStateConnecting() {
        return playerStateConnecting;
    }

    public void setPlayerStateConnecting(int playerStateConnecting) {
        this.playerStateConnecting = playerStateConnecting;
    }

    public int getPlayerStatePlaying() {
        return playerStatePlaying;
    }

    public void setPlayerStatePlaying(int playerStatePlaying) {
        this.playerStatePlaying = playerStatePlaying;
    }

    public int getFillLightMode() {
        return fillLightMode;
    }

    public void setFillLightMode(int fillLightMode) {
        this.fillLightMode = fillLightMode;
    }

    public int getRedAndBuleLightState() {
        return redAndBuleLightState;
    }

    public void setRedAndBuleLightState(int redAndBuleLightState) {
        this.redAndBuleLightState = redAndBuleLightState;
    }

    public int getSirenState() {
        return sirenState;
    }

    public void setSirenState(int sirenState) {
        this.sirenState = sirenState;
    }

    public boolean getOpenStatus() {
        return openStatus;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public boolean isArmingState() {
        return armingState;
    }

    public void setArmingState(boolean armingState) {
        this.armingState = armingState;
    }

    public boolean isHsCloudDevice() {
        return device != null && device.isHsCloudDevice();
    }

    public boolean isLocalMode() {
        return device != null && device.isLocalMode();
    }

    public boolean isShowOnline() {
        return device != null && device.isShowOnline();
    }
}
