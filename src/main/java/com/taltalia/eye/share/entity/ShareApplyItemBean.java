/*
 * Holds one shareable item, with a code, memo, powers, weekdays and periods as strings plus a
 * checked flag, and carries it between Android components through Parcelable. The parcel
 * constructor and writeToParcel must read and write the same fields in the same order and with the
 * same types, so a new field has to be added at the same position in both.
 */
package com.taltalia.eye.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ShareApplyItemBean implements Parcelable {

    private String subcode;
    private String submemo;
    private String powers;
    private String weekdays;
    private String periods;
    /**
     * Starts true, so an item built with the no-arg constructor is selected until setCheck(false);
     * the parcel constructor overwrites it with the stored value.
     */
    private boolean isCheck = true;

    public String getPeriods() {
        return periods;
    }

    public String getPowers() {
        return powers;
    }

    public String getSubcode() {
        return subcode;
    }

    public String getSubmemo() {
        return submemo;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public void setSubcode(String subcode) {
        this.subcode = subcode;
    }

    public void setSubmemo(String submemo) {
        this.submemo = submemo;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public ShareApplyItemBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; the flag comes back from a byte, where any
     * nonzero value means true.
     */
    protected ShareApplyItemBean(Parcel in) {
        subcode = in.readString();
        submemo = in.readString();
        powers = in.readString();
        weekdays = in.readString();
        periods = in.readString();
        isCheck = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single instances and arrays of this type from a parcel.
     */
    public static final Creator<ShareApplyItemBean> CREATOR = new Creator<ShareApplyItemBean>() {
        @Override
        public ShareApplyItemBean createFromParcel(Parcel in) {
            return new ShareApplyItemBean(in);
        }

        @Override
        public ShareApplyItemBean[] newArray(int size) {
            return new ShareApplyItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(subcode);
        dest.writeString(submemo);
        dest.writeString(powers);
        dest.writeString(weekdays);
        dest.writeString(periods);
        // The boolean is written as the byte 1 or 0 because the parcel constructor reads it back
        // with readByte.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }
}
