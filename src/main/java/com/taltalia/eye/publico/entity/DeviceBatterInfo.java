package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/** The last battery level known for a battery device, by its uid (the device cid). */
@Table
public class DeviceBatterInfo extends BaseModel {
    private String uid;
    private int power;

    public DeviceBatterInfo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
