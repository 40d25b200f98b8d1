package com.taltalia.eye.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device share offered by another account, as a share QR code or copied share text carries it:
 * the login mode it was made in, the owner, the code that accepts it and the shared device.
 */
public class DeviceShareInfo implements Parcelable {
    /** The login mode of the owner's app (SDKConfig.getLoginMode()). */
    private int type;
    private String ownerId;
    private String shareCode;
    private String uid;

    public DeviceShareInfo() {
    }

    public DeviceShareInfo(int type, String ownerId, String shareCode) {
        this.type = type;
        this.ownerId = ownerId;
        this.shareCode = shareCode;
    }

    protected DeviceShareInfo(Parcel in) {
        type = in.readInt();
        ownerId = in.readString();
        shareCode = in.readString();
        uid = in.readString();
    }

    public static final Creator<DeviceShareInfo> CREATOR = new Creator<DeviceShareInfo>() {
        @Override
        public DeviceShareInfo createFromParcel(Parcel in) {
            return new DeviceShareInfo(in);
        }

        @Override
        public DeviceShareInfo[] newArray(int size) {
            return new DeviceShareInfo[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(ownerId);
        dest.writeString(shareCode);
        dest.writeString(uid);
    }

    @Override
    public String toString() {
        return "DeviceShareInfo{type=" + type + ", ownerId='" + ownerId + "', shareCode='" + shareCode + "', uid='" + uid + "'}";
    }
}
