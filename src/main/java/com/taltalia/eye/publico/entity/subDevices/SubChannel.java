package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.IType;
import com.taltalia.eye.publico.entity.TypeEnum;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDevice;

/**
 * A playable channel (or sub-device) of a Device: the device cid and the 1-based channel id,
 * with the share permissions and player state the screens keep on it. Its name, code, id, type,
 * ability and share settings live in its SubDeviceBean (the tb_sub_device row it is kept as).
 */
public class SubChannel implements SubDevice, IType {
    /** The channel row that stands for the device's alarm input. */
    public static final int SUB_TYPE_ALARM_IN = 7;

    private Device device;
    private String cid;
    private String password;
    private final SubDeviceBean bean = new SubDeviceBean();
    private int cctvType;
    private QvChannelAbility channelAbility;
    private final ChanAbility chanAbility = new ChanAbility();
    private int previewStream;
    private int playbackStream;
    private boolean pause;
    private boolean stop;
    private int playerStateConnecting;
    private int playerStatePlaying;
    /** Fill light, red-blue light, siren: 0 on, 1 off, 3 not fitted (until the device reports them). */
    private int fillLightMode = 3;
    private int redAndBuleLightState = 3;
    private int sirenState = 3;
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

    /** Moves the channel onto the device (an analog channel rebuilt for a refreshed device). */
    public void setDeviceInfo(Device device) {
        this.device = device;
        if (device != null) this.cid = device.getCid();
    }

    public String getCid() {
        return cid;
    }

    /** Names the channel among all devices: "cid:channel". */
    public String getKey() {
        return cid + ":" + getId();
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getId() {
        return bean.getId();
    }

    public void setId(int id) {
        bean.setId(id);
    }

    public String getName() {
        return bean.getName();
    }

    public void setName(String name) {
        bean.setName(name);
    }

    public String getCode() {
        return bean.getCode();
    }

    public void setCode(String code) {
        bean.setCode(code);
    }

    public int getSubType() {
        return bean.getSubType();
    }

    public void setSubType(int subType) {
        bean.setSubType(subType);
    }

    public String getAbility() {
        return bean.getAbility();
    }

    public void setAbility(String ability) {
        bean.setAbility(ability);
    }

    /** The password the channel is opened with (a share of the whole device gives the device's). */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPowers() {
        return bean.getPowers();
    }

    public void setPowers(String powers) {
        bean.setPowers(powers);
    }

    public String getPeriods() {
        return bean.getPeriods();
    }

    public void setPeriods(String periods) {
        bean.setPeriods(periods);
    }

    public String getWeekdays() {
        return bean.getWeekdays();
    }

    public void setWeekdays(String weekdays) {
        bean.setWeekdays(weekdays);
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
    @Override
    public SubDeviceBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return TypeEnum.TYPE_CHILD;
    }

    /** 3 for a channel fed by an analog (CCTV) camera. */
    public int getCctvType() {
        return cctvType;
    }

    public void setCctvType(int cctvType) {
        this.cctvType = cctvType;
    }

    /** What the channel reported while streaming; null until it has. */
    public QvChannelAbility getChannelAbility() {
        return channelAbility;
    }

    public void setChannelAbility(QvChannelAbility channelAbility) {
        this.channelAbility = channelAbility;
    }

    /** What the play screen learned the channel can do (its smart light). */
    public ChanAbility getChanAbility() {
        return chanAbility;
    }

    /** The SDK's record of the channel's device. */
    public QvDevice parseQvDevice() {
        return QvVariates.getDevice(cid);
    }

    /** The share permissions of this channel; an owned channel allows everything. */
    public DevicePermissionInfo getSubDevicePermissionInfo() {
        return new DevicePermissionInfo(getPowers());
    }

    public boolean isIotDevice() {
        return device != null && device.isIotDevice();
    }

    /** The zero channel: the device's composite view of all channels. */
    public boolean isZeroChannel() {
        return getId() == 0;
    }

    /** The same channel of the same device (and of the same kind), whichever object stands for it. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubChannel)) return false;
        SubChannel other = (SubChannel) o;
        return java.util.Objects.equals(cid, other.cid) && getId() == other.getId() && getSubType() == other.getSubType();
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(cid, getId(), getSubType());
    }

    /** Whether the player is connected to this channel. */
    public boolean isEqualConnParams(QvPlayerCore pc) {
        return pc != null && cid != null && cid.equals(pc.getCid()) && getId() == pc.getChannelNo();
    }

    /** Keeps the state the player had on the channel this one replaces. */
    public void refreshServerParamInfo(SubChannel old) {
        if (old == null) return;
        setPreviewStream(old.getPreviewStream());
        setPlaybackStream(old.getPlaybackStream());
        channelAbility = old.channelAbility;
        chanAbility.setSmartLight(old.chanAbility.getSmartLight());
        isFishEyeEnable = old.isFishEyeEnable;
    }

    @Override
    public void setShareConfigParam(ShareConfigParam param) {
        if (param == null) return;
        setPowers(param.getPowers());
        setPeriods(param.getPeriods());
        setWeekdays(param.getWeekdays());
    }

    public ChannelCard convertChannelCard() {
        return new ChannelCard(this);
    }

    /**
     * The smart light state of a channel: -1 unknown, 0 not supported or off, 1 supported.
     */
    public static class ChanAbility {
        private int smartLight = -1;

        public int getSmartLight() {
            return smartLight;
        }

        public void setSmartLight(int smartLight) {
            this.smartLight = smartLight;
        }

        public boolean isSupportSmartLight() {
            return smartLight == 1;
        }
    }
}
