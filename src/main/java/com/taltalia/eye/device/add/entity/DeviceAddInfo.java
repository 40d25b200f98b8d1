/*
 * Carries one device through the add screens as a Parcelable, so it can be passed between
 * activities in an Intent extra. It is built empty and filled through setters, or built from a LAN
 * search result that replaces a default only where the search has a usable value. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. The nullable
 * weak-bind flag travels as a single byte.
 */
package com.taltalia.eye.device.add.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvDevice;

/**
 * A device on its way through the add screens: what the QR code, the input or the LAN search gave
 * (uid, auth code, address, kind) and what the steps learned (weak bind, reset code). Add type 5
 * is an add by IP address.
 */
public class DeviceAddInfo implements Parcelable {
    private int addType;
    private String uid;
    private String deviceName;
    private String authCode;
    private String resetCode;
    private String ip;
    /** The model the QR code names (e.g. "IPC", "NVR-8"). */
    private String model;
    /**
     * Defaults to the Qv cloud; isHsDevice is true only when this holds the HS constant.
     */
    private int cloudType = QvDevice.CLOUD_TYPE_QV;
    /**
     * The HTTP and HTTPS defaults, 80 and 443, are kept when the search reports a port of 0 or
     * less.
     */
    private int httpPort = 80;
    private int httpsPort = 443;
    private int streamPort;
    /**
     * Never below 1 when built from a search, because the LAN constructor raises a reported 0 to
     * 1.
     */
    private int channelNum = 1;
    private boolean iotDevice;
    private boolean vsuDevice;
    /**
     * Boxed so that null can mean not known yet, apart from true and false. The parcel codes these
     * three states as 2, 1 and 0.
     */
    private Boolean supportWeakBind;
    private DeviceConfigInfo deviceConfigInfo;

    public DeviceAddInfo() {
    }

    /** A device the LAN search found, added the given way. */
    public DeviceAddInfo(int addType, DeviceLanSearchInfo info, boolean vsuDevice) {
        this.addType = addType;
        this.vsuDevice = vsuDevice;
        // A null info, or one without a device, leaves every field but addType and vsuDevice at
        // its default.
        Device device = info == null ? null : info.getDevice();
        if (device != null) {
            uid = device.getCid();
            deviceName = device.getDeviceName();
            ip = device.getIp();
            model = device.getDeviceType();
            // A cloud type of 0 means the search named none, so the Qv default stays.
            if (device.getCloudType() != 0) cloudType = device.getCloudType();
            if (device.getHttpPort() > 0) httpPort = device.getHttpPort();
            if (device.getHttpsPort() > 0) httpsPort = device.getHttpsPort();
            // Unlike the HTTP ports, this is taken as is, so a 0 from the search stays 0.
            streamPort = device.getPort();
            // For example, a reported channel count of 0 gives 1 and a count of 8 stays 8.
            channelNum = Math.max(1, device.getChannelNum());
        }
    }

    /**
     * Must read the same fields, with the same types and in the same order, as writeToParcel
     * writes them; one mismatch shifts every field after it.
     */
    protected DeviceAddInfo(Parcel in) {
        addType = in.readInt();
        uid = in.readString();
        deviceName = in.readString();
        authCode = in.readString();
        resetCode = in.readString();
        ip = in.readString();
        model = in.readString();
        cloudType = in.readInt();
        httpPort = in.readInt();
        httpsPort = in.readInt();
        streamPort = in.readInt();
        channelNum = in.readInt();
        iotDevice = in.readByte() != 0;
        vsuDevice = in.readByte() != 0;
        byte weak = in.readByte();
        // Byte 2 reads as null and 1 as true; any other byte, 0 included, reads as false.
        supportWeakBind = weak == 2 ? null : weak == 1;
        // Uses DeviceConfigInfo's class loader so the nested Parcelable can be rebuilt; null comes
        // back when null was written.
        deviceConfigInfo = in.readParcelable(DeviceConfigInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addType);
        dest.writeString(uid);
        dest.writeString(deviceName);
        dest.writeString(authCode);
        dest.writeString(resetCode);
        dest.writeString(ip);
        dest.writeString(model);
        dest.writeInt(cloudType);
        dest.writeInt(httpPort);
        dest.writeInt(httpsPort);
        dest.writeInt(streamPort);
        dest.writeInt(channelNum);
        dest.writeByte((byte) (iotDevice ? 1 : 0));
        dest.writeByte((byte) (vsuDevice ? 1 : 0));
        // For example, null writes 2, TRUE writes 1 and FALSE writes 0, matching the read in the
        // parcel constructor.
        dest.writeByte((byte) (supportWeakBind == null ? 2 : supportWeakBind ? 1 : 0));
        dest.writeParcelable(deviceConfigInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceAddInfo> CREATOR = new Creator<DeviceAddInfo>() {
        @Override
        public DeviceAddInfo createFromParcel(Parcel in) {
            return new DeviceAddInfo(in);
        }

        @Override
        public DeviceAddInfo[] newArray(int size) {
            return new DeviceAddInfo[size];
        }
    };

    public boolean isIpAdd() {
        // Compares against the raw code 5; no named constant is used.
        return addType == 5;
    }

    public boolean isHsDevice() {
        return cloudType == QvDevice.CLOUD_TYPE_HS;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getResetCode() {
        return resetCode;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public boolean isIotDevice() {
        return iotDevice;
    }

    public void setIotDevice(boolean iotDevice) {
        this.iotDevice = iotDevice;
    }

    public boolean isVsuDevice() {
        return vsuDevice;
    }

    public Boolean getSupportWeakBind() {
        return supportWeakBind;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        this.supportWeakBind = supportWeakBind;
    }

    public DeviceConfigInfo getDeviceConfigInfo() {
        return deviceConfigInfo;
    }

    public void setDeviceConfigInfo(DeviceConfigInfo deviceConfigInfo) {
        this.deviceConfigInfo = deviceConfigInfo;
    }

    @Override
    public String toString() {
        // Leaves out the auth code, the reset code, the name and the ports.
        return "DeviceAddInfo{addType=" + addType + ", uid=" + uid + ", ip=" + ip + ", model=" + model
                + ", cloudType=" + cloudType + ", iot=" + iotDevice + ", vsu=" + vsuDevice + "}";
    }
}
