package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A device of the current account (or added by IP) as stored in the Device table. addType is the
 * auth mode it was added under, 5 for IP devices and 4 for LAN ones. The channel and sub-channel
 * lists are filled at run time and not stored.
 */
@Table
public class Device extends BaseModel implements IType {
    /**
     * Device categories the screens tell apart, as the code gives them: 6 a camera (the add form's
     * IP camera, a model "IPC" or "IPD"), 5 a UVR, 11 an NVR. Battery and fisheye cameras take
     * numbers of the camera range 6-10 that no other kind uses.
     */
    public static final int CATEGORY_IPC = 6;
    public static final int CATEGORY_BATTERY_IPC = 7;
    public static final int CATEGORY_FISHEYE = 8;
    public static final int CATEGORY_NVR = 11;
    public static final int CATEGORY_UVR = 5;
    /** Device models: 0 common, 2 IoT, 3 VSU. */
    public static final int MODEL_IOT = 2;
    public static final int MODEL_VSU = 3;

    private Long no;
    private String cid;
    private int addType;
    private String deviceName;
    private String memoName;
    private String devUserName;
    private String devPassword;
    private String authCode;
    private String defaultOutAuthCode;
    private int channelNum;
    /** 1 for the Qv cloud, 2 for the HS cloud. */
    private int cloudType;
    private String deviceType;
    private int deviceCategory;
    private int deviceModel;
    private String fisheyeDeviceModel;
    private int port;
    private int httpPort;
    private int httpsPort;
    private int cgiPort;
    /** The streams a device gets when made or bound (as the add form's defaults): sub and main. */
    private int previewStream = 2;
    private int playbackStream = 1;
    private Integer audioSet;
    private Integer disarm;
    private boolean alarmOpenSwitch;
    /** For a device shared with this account: 0 while the share waits to be accepted. */
    private int shareStatus;
    private Integer deviceBindState;
    private String isSupportConfig;

    private String ip;
    private boolean bindToServer;
    private boolean localMode;
    /** 1 while the device is online. */
    private int devOnlineState;
    private boolean expand;
    private boolean openStatus;
    private boolean showRightArrow;
    private boolean switchPermission;
    /** 0 for an own device, else how it was shared with this account (2: some channels only). */
    private int fromShare;
    /** The share's permissions (see DevicePermissionInfo); null for an own device. */
    private String permission;
    /** The share's times of day and weekdays, where a share of the device is described. */
    private String periods;
    private String weekdays;
    private boolean lanConnect;
    private String currentVersion;
    private String gateWay;
    private String mask;
    /** The network card setting last read from the device; not stored. */
    private QvNetworkConfigInfo networkConfigInfo;
    private final List<Channel> channelList = new ArrayList<>();
    private final List<SubChannel> subChannelList = new ArrayList<>();
    private List<SubChannel> showSubChannel;

    public Device() {
    }

    /** The app's device for a device of the SDK, with a channel and a sub-channel per channel. */
    public Device(QvDevice qvDevice) {
        this.cid = qvDevice.getUmid();
        this.deviceName = qvDevice.getDevName();
        this.devUserName = qvDevice.getUsername();
        this.devPassword = qvDevice.getPassword();
        this.authCode = qvDevice.getAuthCode();
        this.ip = qvDevice.getIp();
        this.port = qvDevice.getPort();
        this.httpPort = qvDevice.getHttpPort();
        this.httpsPort = qvDevice.getHttpsPort();
        this.cgiPort = qvDevice.getCgiPort();
        this.channelNum = qvDevice.getChannelNum();
        this.cloudType = qvDevice.getCloudType();
        this.deviceCategory = qvDevice.getDeviceCategory();
        this.deviceModel = qvDevice.getDeviceModel();
        this.isSupportConfig = qvDevice.getIsSupportConfig();
        this.localMode = qvDevice.isLocalMode();
        this.lanConnect = qvDevice.isLanConnect();
        this.fromShare = qvDevice.isShareDevice() ? 1 : 0;
        this.shareStatus = qvDevice.getShareStatus();
        this.permission = qvDevice.getPermission();
        // the sharer's name, where another account shares the device
        this.memoName = qvDevice.getSrcName();
        generateChannels(qvDevice);
    }

    /** Fills the channel lists from the SDK device's channels (or its channel count). */
    public void generateChannels(QvDevice qvDevice) {
        channelList.clear();
        subChannelList.clear();
        List<QvDevice.Channel> channels = qvDevice == null ? null : qvDevice.getChannelList();
        if (channels != null && !channels.isEmpty()) {
            for (QvDevice.Channel c : channels) {
                addChannel(c.getId(), c.getName());
            }
        } else {
            for (int i = 1; i <= channelNum; i++) {
                addChannel(i, null);
            }
        }
    }

    private void addChannel(int no, String name) {
        String chanName = TextUtils.isEmpty(name) ? (channelNum > 1 ? deviceName + ":" + no : deviceName) : name;
        Channel channel = new Channel();
        channel.setCid(cid);
        channel.setAddType(addType);
        channel.setChannelNo(no);
        channel.setChanName(chanName);
        channel.setDevice(this);
        channelList.add(channel);
        subChannelList.add(newSubChannel(no, chanName));
    }

    /** Rebuilds the sub-channels from the channel list (as loaded from the database). */
    public void generateSubChannelsFromChannels() {
        subChannelList.clear();
        for (Channel channel : channelList) {
            channel.setDevice(this);
            subChannelList.add(newSubChannel(channel.getChannelNo(), channel.getChanName()));
        }
    }

    private SubChannel newSubChannel(int no, String name) {
        SubChannel sub = new SubChannel();
        sub.setDevice(this);
        sub.setCid(cid);
        sub.setId(no);
        // No sub-device code, but not null: the stored stream types are looked up by it.
        sub.setCode("");
        sub.setName(name);
        sub.setPreviewStream(previewStream);
        sub.setPlaybackStream(playbackStream);
        sub.setPowers(channelPowers());
        return sub;
    }

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getDevUserName() {
        return devUserName;
    }

    public void setDevUserName(String devUserName) {
        this.devUserName = devUserName;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDefaultOutAuthCode() {
        return defaultOutAuthCode;
    }

    public void setDefaultOutAuthCode(String defaultOutAuthCode) {
        this.defaultOutAuthCode = defaultOutAuthCode;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getFisheyeDeviceModel() {
        return fisheyeDeviceModel;
    }

    public void setFisheyeDeviceModel(String fisheyeDeviceModel) {
        this.fisheyeDeviceModel = fisheyeDeviceModel;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /** The stream (media) port, the one the port column holds. */
    public int getStreamPort() {
        return port;
    }

    public void setStreamPort(int streamPort) {
        this.port = streamPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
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

    /** Null until the device's ability has been read; 1 when audio can be configured. */
    public Integer getAudioSet() {
        return audioSet;
    }

    public void setAudioSet(Integer audioSet) {
        this.audioSet = audioSet;
    }

    /** Null until the device's ability has been read; 1 when it can be disarmed. */
    public Integer getDisarm() {
        return disarm;
    }

    public void setDisarm(Integer disarm) {
        this.disarm = disarm;
    }

    public boolean getAlarmOpenSwitch() {
        return alarmOpenSwitch;
    }

    public boolean isAlarmOpenSwitch() {
        return alarmOpenSwitch;
    }

    public void setAlarmOpenSwitch(boolean alarmOpenSwitch) {
        this.alarmOpenSwitch = alarmOpenSwitch;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    /** Null for a device not bound to any account. */
    public Integer getDeviceBindState() {
        return deviceBindState;
    }

    public void setDeviceBindState(Integer deviceBindState) {
        this.deviceBindState = deviceBindState;
    }

    public String getIsSupportConfig() {
        return isSupportConfig;
    }

    public void setIsSupportConfig(String isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /** The IP for a device that has one, else the cid. */
    public String getShowCid() {
        return TextUtils.isEmpty(ip) ? cid : ip;
    }

    public void setBingToSever(boolean bindToServer) {
        this.bindToServer = bindToServer;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public int getDevOnlineState() {
        return devOnlineState;
    }

    public void setDevOnlineState(int devOnlineState) {
        this.devOnlineState = devOnlineState;
    }

    public void updateDevOnlineState(int devOnlineState) {
        this.devOnlineState = devOnlineState;
    }

    public boolean isShowOnline() {
        return devOnlineState == 1;
    }

    public boolean isIpAdd() {
        return addType == 5;
    }

    public boolean isLanAddType() {
        return addType == 4;
    }

    public boolean isIpOrBindToServer() {
        return isIpAdd() || bindToServer;
    }

    public boolean isHsCloudDevice() {
        return cloudType == 2;
    }

    /** Category 11 or a type naming NVR. */
    public boolean isNvrDevice() {
        return deviceCategory == 11 || (deviceType != null && deviceType.contains("NVR"));
    }

    public boolean getExpand() {
        return expand;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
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

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public boolean isSwitchPermission() {
        return switchPermission;
    }

    public void setSwitchPermission(boolean switchPermission) {
        this.switchPermission = switchPermission;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public List<SubChannel> getSubChannelList() {
        return subChannelList;
    }

    public List<SubChannel> getShowSubChannel() {
        return showSubChannel;
    }

    public void setShowSubChannel(List<SubChannel> showSubChannel) {
        this.showSubChannel = showSubChannel;
    }

    /** The sub-channels picked for showing, or all of them when none were picked. */
    public List<SubChannel> getShowSubChannelList() {
        return showSubChannel != null ? showSubChannel : subChannelList;
    }
    @Override
    public int getItemType() {
        return TypeEnum.TYPE_PARENT;
    }

    /** The online state the SDK reported (online over P2P or on the LAN). */
    public void setStatus(QvDeviceOnlineStatus status) {
        if (status == null) return;
        this.devOnlineState = status.getStatus();
        this.lanConnect = status.isLanOnline();
    }

    /** The key the device list's order is saved under. */
    public String getKey() {
        return cid;
    }

    private QvDevice qvDevice() {
        return cid == null ? null : QvVariates.getDevice(cid);
    }

    /** What the device can do, from the ability data the SDK holds for it. */
    public DeviceAbility getDeviceAbility() {
        QvDevice qvDevice = qvDevice();
        return new DeviceAbility(qvDevice == null ? null : qvDevice.getQvDeviceAbility());
    }

    /** Whether the device's ability data has been read (the full device info was queried). */
    public boolean haveQueryConfigAbilityInfo() {
        QvDevice qvDevice = qvDevice();
        return qvDevice != null && !TextUtils.isEmpty(qvDevice.getTransparentBasedata());
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /** The share's permissions; an own device allows everything. */
    public DevicePermissionInfo getSubDevicePermissionInfo() {
        return new DevicePermissionInfo(permission);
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

    /** A device shared with this account whose share it accepted. */
    public boolean isAcceptShare() {
        return isShareDevice() && shareStatus == 1;
    }

    public boolean isShareDevice() {
        return fromShare != 0;
    }

    /** Shared with this account by channel (or sub-device), not whole. */
    public boolean isSubShareDevice() {
        return fromShare == 2;
    }

    public void setFromShare(int fromShare) {
        this.fromShare = fromShare;
    }

    /** An own device, or a share this account has accepted. */
    public boolean isBindOrAcceptShare() {
        return !isShareDevice() || shareStatus != 0;
    }

    public boolean isLanConnect() {
        return lanConnect;
    }

    public void setLanConnect(boolean lanConnect) {
        this.lanConnect = lanConnect;
    }

    public boolean isFishDevice() {
        return deviceCategory == CATEGORY_FISHEYE;
    }

    public boolean isIotDevice() {
        return deviceModel == MODEL_IOT;
    }

    public boolean isVsuDevice() {
        return cloudType == 1 && deviceModel == MODEL_VSU;
    }

    public boolean isUvrDevice() {
        return deviceCategory == CATEGORY_UVR;
    }

    public boolean isBatterDevice() {
        return deviceCategory == CATEGORY_BATTERY_IPC;
    }

    /** A camera: one channel and no recorder. */
    public boolean isIpcDevice() {
        return channelNum <= 1 && !isNvrDevice() && !isUvrDevice();
    }

    public boolean isIpcForCategory() {
        return deviceCategory == CATEGORY_IPC || deviceCategory == CATEGORY_BATTERY_IPC;
    }

    public boolean isSingleChannelDevice() {
        return channelNum == 1;
    }

    public boolean isQvSingleChannelDevice() {
        return cloudType == 1 && channelNum == 1;
    }

    public boolean isHaveMultiChannel() {
        return channelNum > 1;
    }

    /** A device whose channels are its only sub-devices: camera, IoT camera or fisheye. */
    public boolean isIpcOrIotOrFishEyeNoAttachDevice() {
        return (isIpcDevice() || isIotDevice() || isFishDevice()) && getDeviceServiceAttachmentInfo().getChannelList().size() <= 1;
    }

    /** Whether alarm settings apply to it (not to a share without the alarm permission). */
    public boolean isSupportAlarm() {
        return getSubDevicePermissionInfo().allowAlarm();
    }

    /** Newly added devices of the maker's cloud take the phone's time. */
    public boolean isNeedTimeSync() {
        return cloudType == 1 && !isShareDevice();
    }

    /** Reachable straight on the LAN (found with an IP). */
    public boolean isSupportDirectConn() {
        return !TextUtils.isEmpty(ip);
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public QvNetworkConfigInfo getNetworkConfigInfo() {
        return networkConfigInfo;
    }

    public void setNetworkConfigInfo(QvNetworkConfigInfo networkConfigInfo) {
        this.networkConfigInfo = networkConfigInfo;
    }

    /** A channel's share rule: "" for an own device, whose channels no share limits. */
    private String channelPowers() {
        return permission == null ? "" : permission;
    }

    /** The row for the device's alarm input in alarm channel lists. */
    public SubChannel generateAlarmInSubChannel() {
        SubChannel sub = new SubChannel();
        sub.setDevice(this);
        sub.setCid(cid);
        sub.setId(1);
        sub.setSubType(SubChannel.SUB_TYPE_ALARM_IN);
        sub.setName(deviceName);
        sub.setPowers(channelPowers());
        return sub;
    }

    /** The device's playable parts: its channels and the sub-devices attached to it. */
    public ServiceAttachmentInfo getDeviceServiceAttachmentInfo() {
        List<SubChannel> list = new ArrayList<>(getShowSubChannelList());
        QvDevice qvDevice = qvDevice();
        QvDeviceAttachmentInfo info = qvDevice == null ? null : qvDevice.getQvDeviceAttachmentInfo();
        if (info != null && info.getSubDeviceList() != null) {
            for (QvDeviceAttachmentInfo.SubDevice subDevice : info.getSubDeviceList()) {
                if (!subDevice.isVisible()) continue;
                boolean known = false;
                for (SubChannel sub : list) {
                    if (sub.getId() == subDevice.getChannelNo()) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    SubChannel sub = newSubChannel(subDevice.getChannelNo(), subDevice.getName());
                    list.add(sub);
                }
            }
        }
        return new ServiceAttachmentInfo(list);
    }

    /** The channels and attached sub-devices of a device. */
    public static class ServiceAttachmentInfo {
        private final List<SubChannel> channelList;

        public ServiceAttachmentInfo(List<SubChannel> channelList) {
            this.channelList = channelList;
        }

        public List<SubChannel> getChannelList() {
            return channelList;
        }
    }
}
