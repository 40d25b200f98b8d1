package com.taltalia.eye.device.manage.entity.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;

/**
 * A channel as passed between screens (and saved for the next start): the device cid and channel
 * number it is found again by, with its name, type, sub-device code and preview stream.
 */
public class ChannelCard implements Parcelable {
    private String cid;
    private int channelNo;
    private String chanName;
    /** The sub-channel's type; 7 for the alarm input, which the device's channel list doesn't hold. */
    private int channelType;
    private String subCode;
    private int previewStream;

    public ChannelCard(SubChannel channel) {
        this.cid = channel.getCid();
        this.channelNo = channel.getId();
        this.chanName = channel.getName();
        this.channelType = channel.getSubType();
        this.subCode = channel.getCode();
        this.previewStream = channel.getPreviewStream();
    }

    public ChannelCard(Channel channel) {
        this.cid = channel.getCid();
        this.channelNo = channel.getChannelNo();
        this.chanName = channel.getChanName();
    }

    protected ChannelCard(Parcel in) {
        cid = in.readString();
        channelNo = in.readInt();
        chanName = in.readString();
        channelType = in.readInt();
        subCode = in.readString();
        previewStream = in.readInt();
    }

    public static final Creator<ChannelCard> CREATOR = new Creator<ChannelCard>() {
        @Override
        public ChannelCard createFromParcel(Parcel in) {
            return new ChannelCard(in);
        }

        @Override
        public ChannelCard[] newArray(int size) {
            return new ChannelCard[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeInt(channelNo);
        dest.writeString(chanName);
        dest.writeInt(channelType);
        dest.writeString(subCode);
        dest.writeInt(previewStream);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A sub-channel rebuilt from the card, on the device it belongs to (used for sub-devices,
     * which the device's channel list doesn't hold).
     */
    public SubChannel convertToChannel() {
        SubChannel channel = new SubChannel();
        channel.setDevice(DeviceManager.getDevice(cid));
        channel.setCid(cid);
        channel.setId(channelNo);
        channel.setName(chanName);
        channel.setSubType(channelType);
        channel.setCode(subCode);
        channel.setPreviewStream(previewStream);
        return channel;
    }

    public String getCid() {
        return cid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getChanName() {
        return chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getSubCode() {
        return subCode;
    }

    public int getPreviewStream() {
        return previewStream;
    }
}
