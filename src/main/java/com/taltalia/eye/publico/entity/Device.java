package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * A device of the current account (or added by IP) as stored in the Device table. addType is the
 * auth mode it was added under, 5 for IP devices and 4 for LAN ones. The channel and sub-channel
 * lists are filled at run time and not stored.
 */
@Table
public class Device extends BaseModel {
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
    private int previewStream;
    private int playbackStream;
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
    private final List<Channel> channelList = new ArrayList<>();
    private final List<SubChannel> subChannelList = new ArrayList<>();
    private List<SubChannel> showSubChannel;

    public Device() {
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
}
