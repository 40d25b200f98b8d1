// Stand-in for the maker's SDK: stored row of a device the SDK keeps locally (IP devices, no-login devices).
package com.taltalia.publico.db.entity;

import com.taltalia.publico.entity.QvDevice;

/**
 * The maker keeps these rows in a DBFlow table; here QvDeviceBean_Table keeps them (plain Java,
 * saved in the app's preferences). addType: 1 a device kept for no-login mode, 5 an IP device.
 */
public class QvDeviceBean {
    private String uid;
    private String name;
    private String userName;
    private String password;
    private String authCode;
    private String ip;
    private int streamPort;
    private int cgiPort;
    /**
     * http and https ports.
     */
    private int intValue1;
    private int intValue2;
    private int channelNum;
    private String model;
    private String abilityInfo;
    /**
     * isSupportConfig and ipAddUid of the device.
     */
    private String stringValue1;
    private String stringValue2;
    private int addType = 1;
    private int deviceCategory;
    private int deviceModel;
    private int cloudType;
    private String dataEncodeKey;
    private long passwordExpired;
    private int protocolType;

    public QvDeviceBean() {
    }

    public QvDeviceBean(QvDevice device) {
        uid = device.getUmid();
        name = device.getDevName();
        userName = device.getUsername();
        password = device.getPassword();
        authCode = device.getAuthCode();
        ip = device.getIp();
        streamPort = device.getPort();
        cgiPort = device.getCgiPort();
        intValue1 = device.getHttpPort();
        intValue2 = device.getHttpsPort();
        channelNum = device.getChannelNum();
        model = device.getModel();
        abilityInfo = device.getTransparentBasedata();
        stringValue1 = device.getIsSupportConfig();
        stringValue2 = device.getIpAddUid();
        deviceCategory = device.getDeviceCategory();
        deviceModel = device.getDeviceModel();
        cloudType = device.getCloudType();
        dataEncodeKey = device.getDataEncodeKey();
        passwordExpired = device.getPwdExpiredTime();
        protocolType = device.getProtocolType();
    }

    /**
     * Rebuilds the device this row was stored from.
     */
    public QvDevice toDevice() {
        QvDevice device = new QvDevice();
        device.setUmid(uid);
        device.setDevName(name);
        device.setUsername(userName);
        device.setPassword(password);
        device.setAuthCode(authCode);
        device.setIp(ip);
        device.setPort(streamPort);
        device.setCgiPort(cgiPort);
        device.setHttpPort(intValue1);
        device.setHttpsPort(intValue2);
        device.setChannelNum(channelNum);
        device.setModel(model);
        device.setTransparentBasedata(abilityInfo);
        device.setIsSupportConfig(stringValue1);
        device.setIpAddUid(stringValue2);
        device.setDeviceCategory(deviceCategory);
        device.setDeviceModel(deviceModel);
        device.setCloudType(cloudType);
        device.setDataEncodeKey(dataEncodeKey);
        device.setPwdExpiredTime(passwordExpired);
        device.setProtocolType(protocolType);
        device.setLocalMode(addType == 5);
        return device;
    }

    public void save() {
        QvDeviceBean_Table.save(this);
    }

    public void update() {
        QvDeviceBean_Table.update(this);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public int getIntValue1() {
        return intValue1;
    }

    public void setIntValue1(int intValue1) {
        this.intValue1 = intValue1;
    }

    public int getIntValue2() {
        return intValue2;
    }

    public void setIntValue2(int intValue2) {
        this.intValue2 = intValue2;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAbilityInfo() {
        return abilityInfo;
    }

    public void setAbilityInfo(String abilityInfo) {
        this.abilityInfo = abilityInfo;
    }

    public String getStringValue1() {
        return stringValue1;
    }

    public void setStringValue1(String stringValue1) {
        this.stringValue1 = stringValue1;
    }

    public void setStringValue2(String stringValue2) {
        this.stringValue2 = stringValue2;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public long getPasswordExpired() {
        return passwordExpired;
    }

    public int getProtocolType() {
        return protocolType;
    }
}
