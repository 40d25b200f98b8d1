package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One channel of a device, stored per cid and addType. The owning Device is linked at run time
 * (AppDatabase.getDeviceAllInfoList) and not stored.
 */
@Table
public class Channel extends BaseModel {
    private Long id;
    private String cid;
    private int addType;
    /** 1-based. */
    private int channelNo;
    private String chanName;

    /** False for a fisheye channel that is switched off. */
    public boolean isFishEyeEnable = true;
    private Device device;

    public Channel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getChanName() {
        return chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * A channel of a camera (its device is an IPC).
     */
    public boolean isIpcDevice() {
        return device != null && device.isIpcDevice();
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
