package com.taltalia.eye.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A kind of device the manual add offers (see DeviceTypeUtil): its id and name.
 */
public class DeviceConfigInfo implements Parcelable {
    private final int id;
    private final String name;

    public DeviceConfigInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected DeviceConfigInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<DeviceConfigInfo> CREATOR = new Creator<DeviceConfigInfo>() {
        @Override
        public DeviceConfigInfo createFromParcel(Parcel in) {
            return new DeviceConfigInfo(in);
        }

        @Override
        public DeviceConfigInfo[] newArray(int size) {
            return new DeviceConfigInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
