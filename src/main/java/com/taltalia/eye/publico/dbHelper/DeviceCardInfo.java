/*
 * Plain holder for one row of the local device table; every field is private with a getter and a
 * setter, and none of them checks or converts a value. The long constructor fills every field
 * except id, loginUserName, httpPort and httpsPort, which stay 0 or null until their setters run.
 */
package com.taltalia.eye.publico.dbHelper;

/**
 * A row of the local device table (MyDataBaseHelper): a device added by IP or LAN under the
 * signed-in user, with its login, streams and ports. deviceBindStatus 0 while the device still has
 * to be bound, 5 once that gave up.
 */
public class DeviceCardInfo {
    /**
     * Row id; 0 on a new object until setId is called.
     */
    private int id;
    /**
     * Null unless setLoginUserName is called; neither constructor sets it.
     */
    private String loginUserName;
    private String devName;
    private int cloudType;
    private String uId;
    private String username;
    private String password;
    private int previewStream;
    private int playbackStream;
    private String outAuthCode;
    private int deviceCategory;
    private int streamPort;
    /**
     * httpPort and httpsPort are set only through their setters, and both start at 0.
     */
    private int httpPort;
    private int httpsPort;
    private int addType;
    private int channelNum;
    private int deviceBindStatus;

    public DeviceCardInfo() {
    }

    /**
     * Takes its values in field order, skipping the four fields left unset. Argument order matters
     * because several neighbouring parameters are ints, such as previewStream and playbackStream,
     * or streamPort, addType and channelNum, and swapping them still compiles.
     */
    public DeviceCardInfo(String devName, int cloudType, String uId, String username, String password, int previewStream,
                          int playbackStream, String outAuthCode, int deviceCategory, int streamPort, int addType,
                          int channelNum, int deviceBindStatus) {
        this.devName = devName;
        this.cloudType = cloudType;
        this.uId = uId;
        this.username = username;
        this.password = password;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
        this.outAuthCode = outAuthCode;
        this.deviceCategory = deviceCategory;
        this.streamPort = streamPort;
        this.addType = addType;
        this.channelNum = channelNum;
        this.deviceBindStatus = deviceBindStatus;
    }

    public int getId() {
        return id;
    }

    /**
     * Overwrites any id; no constructor sets one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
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

    public String getOutAuthCode() {
        return outAuthCode;
    }

    public void setOutAuthCode(String outAuthCode) {
        this.outAuthCode = outAuthCode;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getStreamPort() {
        return streamPort;
    }

    /**
     * No range check; any int is kept as the port.
     */
    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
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

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    /**
     * Kept as given; a zero or negative count is not rejected here.
     */
    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getDeviceBindStatus() {
        return deviceBindStatus;
    }

    /**
     * Any int is stored; nothing here holds it to the 0 and 5 named in the class comment.
     */
    public void setDeviceBindStatus(int deviceBindStatus) {
        this.deviceBindStatus = deviceBindStatus;
    }
}
