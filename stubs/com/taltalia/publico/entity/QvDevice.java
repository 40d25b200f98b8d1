// Stand-in for the maker's SDK: the SDK's device record (ids, address, credentials, cloud type, ability).
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

public class QvDevice {
    /**
     * Cloud types: 1 the maker's cloud (and encrypted IP devices), 2 HS devices, 3 LT devices.
     */
    public static final int CLOUD_TYPE_QV = 1;
    public static final int CLOUD_TYPE_HS = 2;
    public static final int CLOUD_TYPE_LT = 3;

    private String umid;
    private String devName;
    private String username;
    private String password;
    private String authCode;
    private String ip;
    private String parsedIp;
    private int port;
    private int cgiPort;
    /**
     * -1: not known yet, 0: http, 1: https.
     */
    private int cgiScheme = -1;
    /**
     * 0: not known yet, 1 or 2: the CGI protocol generation the device answered to.
     */
    private int cgiType = 0;
    private int httpPort;
    private int httpsPort;
    private int channelNum;
    private int cloudType;
    private int deviceCategory;
    private int deviceModel;
    private String model;
    private String dataEncodeKey;
    private long pwdExpiredTime;
    private int protocolType;
    private String transparentBasedata;
    private String isSupportConfig;
    private String ipAddUid;
    private boolean localMode;
    private boolean lanConnect;
    private boolean useOldApi;
    private boolean canIotControl;
    private int fromShare;
    /**
     * A device shared to the user: 0 waiting for the user's answer, 1 accepted, 2 refused; the
     * permissions given ("0,1,3") and the account that shared it.
     */
    private int shareStatus;
    private String permission;
    private String srcName;
    private int passwordSHA256;
    private QvDeviceAbility qvDeviceAbility;
    private QvDeviceAttachmentInfo qvDeviceAttachmentInfo;
    private List<Channel> channelList;

    public QvDevice() {
    }

    /**
     * A throwaway device used only to build a request body in another CGI scheme and type.
     */
    public QvDevice(int cgiScheme, String username, String password, int cgiType) {
        this.cgiScheme = cgiScheme;
        this.username = username;
        this.password = password;
        this.cgiType = cgiType;
    }

    public static class Channel {
        private int id;
        private String name;

        public Channel(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public String getUmid() {
        return umid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The password of a channel's own sub device when it has one, else the device password.
     */
    public String getSubDevicePassword(int channelNo) {
        if (qvDeviceAttachmentInfo != null && qvDeviceAttachmentInfo.getSubDeviceList() != null) {
            for (QvDeviceAttachmentInfo.SubDevice subDevice : qvDeviceAttachmentInfo.getSubDeviceList()) {
                if (subDevice.getChannelNo() == channelNo && !TextUtils.isEmpty(subDevice.getPassword())) {
                    return subDevice.getPassword();
                }
            }
        }
        return password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getParsedIp() {
        return parsedIp;
    }

    public void setParsedIp(String parsedIp) {
        this.parsedIp = parsedIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public int getCgiScheme() {
        return cgiScheme;
    }

    public void setCgiScheme(int cgiScheme) {
        this.cgiScheme = cgiScheme;
    }

    public int getCgiType() {
        return cgiType;
    }

    public void setCgiType(int cgiType) {
        this.cgiType = cgiType;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public long getPwdExpiredTime() {
        return pwdExpiredTime;
    }

    public void setPwdExpiredTime(long pwdExpiredTime) {
        this.pwdExpiredTime = pwdExpiredTime;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public String getTransparentBasedata() {
        return transparentBasedata;
    }

    /**
     * New ability data also replaces the parsed ability.
     */
    public void setTransparentBasedata(String transparentBasedata) {
        this.transparentBasedata = transparentBasedata;
        this.qvDeviceAbility = null;
    }

    public String getIsSupportConfig() {
        return isSupportConfig;
    }

    public void setIsSupportConfig(String isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    public String getIpAddUid() {
        return ipAddUid;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public boolean isLanConnect() {
        return lanConnect;
    }

    public void setLanConnect(boolean lanConnect) {
        this.lanConnect = lanConnect;
    }

    public boolean isUseOldApi() {
        return useOldApi;
    }

    public void setUseOldApi(boolean useOldApi) {
        this.useOldApi = useOldApi;
    }

    /**
     * Devices driven through the IoT control channel instead of CGI.
     */
    public boolean isCanIotControl() {
        return canIotControl;
    }

    public void setCanIotControl(boolean canIotControl) {
        this.canIotControl = canIotControl;
    }

    /**
     * What the cloud is told of the device's cloud when it is renamed: its cloud type.
     */
    public int getDeviceCloudTypeInfo() {
        return cloudType;
    }

    public void setFromShare(int fromShare) {
        this.fromShare = fromShare;
    }

    public boolean isShareDevice() {
        return fromShare != 0;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public void setPasswordSHA256(int passwordSHA256) {
        this.passwordSHA256 = passwordSHA256;
    }

    public boolean isHsDevice() {
        return cloudType == CLOUD_TYPE_HS;
    }

    public boolean isLtDevice() {
        return cloudType == CLOUD_TYPE_LT;
    }

    /**
     * Model 3 devices of the maker's cloud speak the VSU (3.x) CGI.
     */
    public boolean isVsuDevice() {
        return cloudType == CLOUD_TYPE_QV && deviceModel == 3;
    }

    public QvDeviceAbility getQvDeviceAbility() {
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility(umid, transparentBasedata);
        }
        return qvDeviceAbility;
    }

    public void setQvDeviceAbility(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
    }

    public QvDeviceAttachmentInfo getQvDeviceAttachmentInfo() {
        return qvDeviceAttachmentInfo;
    }

    public void setQvDeviceAttachmentInfo(QvDeviceAttachmentInfo qvDeviceAttachmentInfo) {
        this.qvDeviceAttachmentInfo = qvDeviceAttachmentInfo;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void clearChannelList() {
        if (channelList != null) {
            channelList = new ArrayList<>();
        }
    }
}
