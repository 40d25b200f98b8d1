/*
 * Carries one device through adding and binding: the identity, login or auth code, ports and
 * streams it is reached with, plus bind results set afterwards through setters. It can start
 * empty, from a login, from an auth code, from a stored Device, or from the add form's
 * DeviceAddInfo, and each path fills a different subset of fields. convertToQvDevice copies the
 * connection fields into a new QvDevice. isIpAdd, isHsCloudDevice, isQvCloudDevice and
 * isEncryptData classify the card from addType, cloudType, password and auth code. Being
 * Serializable, the whole card can be stored or passed as one value.
 */
package com.taltalia.eye.device.manage.entity.card;

import android.text.TextUtils;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.entity.QvDevice;

import java.io.Serializable;

/**
 * A device on its way into the account: what the add screens gathered (uid, name, login or auth
 * code, ports, streams) and what the cloud answered about it (bind state, reset code, weak bind).
 * IP-added devices have add type 5.
 */
public class DeviceCard implements Serializable {
    private String uId;
    private String devName;
    private String username;
    private String password;
    private String outAuthCode;
    private int addType;
    /**
     * Defaults to 1, so cards from the no-argument, login and auth-code constructors count one
     * channel; the Device and DeviceAddInfo constructors overwrite it.
     */
    private int channelNum = 1;
    /** 1 for the Qv cloud, 2 for the HS cloud. */
    private int cloudType;
    private int deviceCategory;
    private int deviceModel;
    private int streamPort;
    private int httpPort;
    private int httpsPort;
    private int previewStream;
    private int playbackStream;
    /**
     * Null until the Device constructor or setDeviceBindState fills it.
     */
    private Integer deviceBindState;
    private String resetCode;
    /**
     * Boxed, so null stands apart from false until setSupportWeekBind is called.
     */
    private Boolean supportWeekBind;
    private boolean upperLimit;
    private String qvDeviceCid;
    private String transparentData;

    public DeviceCard() {
    }

    /** A device added with its login. */
    public DeviceCard(String devName, String uId, String username, String password, int previewStream, int playbackStream) {
        // addType stays 0 here, so isIpAdd is false for such a card until setAddType is called.
        this.devName = devName;
        this.uId = uId;
        this.username = username;
        this.password = password;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
    }

    /** A device added to the cloud with the auth code on its label. */
    public DeviceCard(String devName, String uId, String outAuthCode, int previewStream, int playbackStream) {
        this.devName = devName;
        this.uId = uId;
        this.outAuthCode = outAuthCode;
        this.previewStream = previewStream;
        this.playbackStream = playbackStream;
    }

    public DeviceCard(Device device) {
        // resetCode, supportWeekBind, upperLimit, qvDeviceCid and transparentData are not copied
        // from the device and keep their defaults.
        uId = device.getCid();
        devName = device.getDeviceName();
        username = device.getDevUserName();
        password = device.getDevPassword();
        outAuthCode = device.getDefaultOutAuthCode();
        addType = device.getAddType();
        channelNum = device.getChannelNum();
        cloudType = device.getCloudType();
        deviceCategory = device.getDeviceCategory();
        deviceModel = device.getDeviceModel();
        // The device's port is kept as streamPort, which convertToQvDevice writes back through
        // setPort.
        streamPort = device.getPort();
        httpPort = device.getHttpPort();
        httpsPort = device.getHttpsPort();
        previewStream = device.getPreviewStream();
        playbackStream = device.getPlaybackStream();
        deviceBindState = device.getDeviceBindState();
    }

    /**
     * The device the add screens gathered. One added by IP is reached at its address with the auth
     * code (no login); its name defaults to its uid. Streams start as the add form's defaults.
     */
    public DeviceCard(DeviceAddInfo info) {
        addType = info.getAddType();
        // For an IP add, uId holds the address, so getuId and the QvDevice umid carry the IP, not
        // a uid.
        uId = info.isIpAdd() ? info.getIp() : info.getUid();
        // The fallback reads info.getUid() even for an IP add, so a blank name does not become the
        // address; TextUtils.isEmpty treats null and empty alike.
        devName = TextUtils.isEmpty(info.getDeviceName()) ? info.getUid() : info.getDeviceName();
        outAuthCode = info.getAuthCode();
        resetCode = info.getResetCode();
        cloudType = info.getCloudType();
        channelNum = info.getChannelNum();
        deviceModel = info.isIotDevice() ? Device.MODEL_IOT : 0;
        // Category is 0 when the add info has no config info, which also avoids dereferencing
        // null.
        deviceCategory = info.getDeviceConfigInfo() != null ? info.getDeviceConfigInfo().getCategory() : 0;
        streamPort = info.getStreamPort();
        httpPort = info.getHttpPort();
        httpsPort = info.getHttpsPort();
        // There are no setters for the two streams, so these values hold for the card's life.
        previewStream = 2;
        playbackStream = 1;
    }

    /** The SDK's record of the device. */
    public QvDevice convertToQvDevice() {
        // Each call builds a new QvDevice; addType, the two streams, bind state, reset code,
        // weak-bind flag, upper limit and qvDeviceCid stay on the card only.
        QvDevice device = new QvDevice();
        device.setUmid(uId);
        device.setDevName(devName);
        device.setUsername(username);
        device.setPassword(password);
        device.setAuthCode(outAuthCode);
        device.setChannelNum(channelNum);
        device.setCloudType(cloudType);
        device.setDeviceCategory(deviceCategory);
        device.setDeviceModel(deviceModel);
        device.setPort(streamPort);
        device.setHttpPort(httpPort);
        device.setHttpsPort(httpsPort);
        device.setTransparentBasedata(transparentData);
        return device;
    }

    public boolean isIpAdd() {
        return addType == 5;
    }

    public boolean isHsCloudDevice() {
        return cloudType == QvDevice.CLOUD_TYPE_HS;
    }

    public boolean isQvCloudDevice() {
        // Any card that is neither IP-added nor HS counts as Qv: addType 5 gives false whatever
        // the cloud type, and addType 0 with a non-HS cloud type gives true.
        return !isIpAdd() && !isHsCloudDevice();
    }

    /**
     * An IP device added with its auth code and no login: the device then takes the code in place
     * of the password and encrypts what it sends.
     */
    public boolean isEncryptData() {
        // Only these two fields are read, and addType plays no part: a null or empty password with
        // auth code "abc" gives true, while any non-empty password gives false.
        return TextUtils.isEmpty(password) && !TextUtils.isEmpty(outAuthCode);
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /** The same as getuId, for Kotlin callers (card.uId). */
    public String getUId() {
        return uId;
    }

    /**
     * setUId writes the same field as setuId, so either setter changes what both getters return.
     */
    public void setUId(String uId) {
        this.uId = uId;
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

    /**
     * There is no setter for password; only the login and Device constructors set it.
     */
    public String getPassword() {
        return password;
    }

    public String getOutAuthCode() {
        return outAuthCode;
    }

    public void setOutAuthCode(String outAuthCode) {
        this.outAuthCode = outAuthCode;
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

    public int getStreamPort() {
        return streamPort;
    }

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

    public int getPreviewStream() {
        return previewStream;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public Integer getDeviceBindState() {
        return deviceBindState;
    }

    public void setDeviceBindState(Integer deviceBindState) {
        this.deviceBindState = deviceBindState;
    }

    public String getResetCode() {
        return resetCode;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public Boolean getSupportWeekBind() {
        return supportWeekBind;
    }

    public void setSupportWeekBind(Boolean supportWeekBind) {
        this.supportWeekBind = supportWeekBind;
    }

    public boolean isUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(boolean upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getQvDeviceCid() {
        return qvDeviceCid;
    }

    public void setQvDeviceCid(String qvDeviceCid) {
        this.qvDeviceCid = qvDeviceCid;
    }

    public String getTransparentData() {
        return transparentData;
    }

    public void setTransparentData(String transparentData) {
        this.transparentData = transparentData;
    }
}
