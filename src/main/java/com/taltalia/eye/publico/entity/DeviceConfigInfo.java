package com.taltalia.eye.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A kind of device the manual add offers (see DeviceTypeUtil): its id and name, the device
 * category its pictures follow and how a new one joins the network (configDefault: -1 it is wired
 * and online already, else the Wi-Fi configuration it starts with).
 */
public class DeviceConfigInfo implements Parcelable {
    private final int id;
    private final String name;
    private final int category;
    private final int configDefault;

    public DeviceConfigInfo(int id, String name) {
        this(id, name, 0, -1);
    }

    public DeviceConfigInfo(int id, String name, int category, int configDefault) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.configDefault = configDefault;
    }

    protected DeviceConfigInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        category = in.readInt();
        configDefault = in.readInt();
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

    public int getCategory() {
        return category;
    }

    public int getConfigDefault() {
        return configDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(category);
        dest.writeInt(configDefault);
    }
}
