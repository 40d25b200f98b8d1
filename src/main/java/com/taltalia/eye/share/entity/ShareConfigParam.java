/*
 * Carries the three strings of a share's limits between screens as a Parcelable. It can be built
 * from raw strings, copied from a User or from a SubDevice's bean, or read back from a Parcel. The
 * setters let a screen edit each part before passing it on. No format is checked; the strings are
 * stored exactly as given.
 */
package com.taltalia.eye.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;

/**
 * What a share allows: the permissions (comma-separated ids), the time of day
 * ("HH:mm:ss-HH:mm:ss") and the weekdays (comma-separated, 0 to 6).
 */
public class ShareConfigParam implements Parcelable {
    private String powers;
    private String periods;
    private String weekdays;

    public ShareConfigParam() {
    }

    public ShareConfigParam(String powers, String periods, String weekdays) {
        this.powers = powers;
        this.periods = periods;
        this.weekdays = weekdays;
    }

    /** The share a user was given. */
    public ShareConfigParam(User user) {
        // user must not be null, because its getters are called directly.
        this(user.getPowers(), user.getPeriods(), user.getWeekdays());
    }

    /** The share stored for a channel or sub-device. */
    public ShareConfigParam(SubDevice subDevice) {
        // A sub-device without a bean leaves all three fields null instead of failing.
        SubDeviceBean bean = subDevice.getBean();
        if (bean != null) {
            powers = bean.getPowers();
            periods = bean.getPeriods();
            weekdays = bean.getWeekdays();
        }
    }

    protected ShareConfigParam(Parcel in) {
        // Read in the same order that writeToParcel writes: powers, periods, weekdays. Changing
        // one order without the other mixes up the fields.
        powers = in.readString();
        periods = in.readString();
        weekdays = in.readString();
    }

    public static final Creator<ShareConfigParam> CREATOR = new Creator<ShareConfigParam>() {
        @Override
        public ShareConfigParam createFromParcel(Parcel in) {
            return new ShareConfigParam(in);
        }

        @Override
        public ShareConfigParam[] newArray(int size) {
            return new ShareConfigParam[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(powers);
        dest.writeString(periods);
        dest.writeString(weekdays);
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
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
}
