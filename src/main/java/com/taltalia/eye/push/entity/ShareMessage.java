/*
 * Carries one share push between Android components as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, with strings and ints interleaved, so
 * a field that is added or moved must change in both places. CREATOR is what Android uses to
 * rebuild the object from a Parcel.
 */
package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share push: who offered (RequestType 1), applied for (4) or cancelled a share, for which
 * device, and when. The fields keep the names of the push message.
 */
public class ShareMessage implements Parcelable {
    public String DestName;
    public String SrcAccountId;
    public String SrcName;
    public int RequestType;
    public String DevInfo;
    public int NotReadCount;
    public String AdditionalInfo;
    public String RequestTime;

    public ShareMessage(String destName, String srcAccountId, String srcName, int requestType, String devInfo,
                        int notReadCount, String additionalInfo, String requestTime) {
        DestName = destName;
        SrcAccountId = srcAccountId;
        SrcName = srcName;
        RequestType = requestType;
        DevInfo = devInfo;
        NotReadCount = notReadCount;
        AdditionalInfo = additionalInfo;
        RequestTime = requestTime;
    }

    /**
     * The order must mirror writeToParcel, because one mismatch shifts every later value into the
     * wrong field.
     */
    protected ShareMessage(Parcel in) {
        DestName = in.readString();
        SrcAccountId = in.readString();
        SrcName = in.readString();
        RequestType = in.readInt();
        DevInfo = in.readString();
        NotReadCount = in.readInt();
        AdditionalInfo = in.readString();
        RequestTime = in.readString();
    }

    /**
     * Android finds this through its public static name CREATOR when unparcelling.
     */
    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel in) {
            return new ShareMessage(in);
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };

    public String getDevInfo() {
        return DevInfo;
    }

    /**
     * The only setter; the other fields are public and are set directly.
     */
    public void setRequestTime(String requestTime) {
        RequestTime = requestTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DestName);
        dest.writeString(SrcAccountId);
        dest.writeString(SrcName);
        dest.writeInt(RequestType);
        dest.writeString(DevInfo);
        dest.writeInt(NotReadCount);
        dest.writeString(AdditionalInfo);
        dest.writeString(RequestTime);
    }

    /**
     * Leaves out SrcAccountId, NotReadCount and AdditionalInfo.
     */
    @Override
    public String toString() {
        return "ShareMessage{DestName='" + DestName + "', SrcName='" + SrcName + "', RequestType=" + RequestType
                + ", DevInfo='" + DevInfo + "', RequestTime='" + RequestTime + "'}";
    }
}
