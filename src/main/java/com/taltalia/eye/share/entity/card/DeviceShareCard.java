package com.taltalia.eye.share.entity.card;

import com.taltalia.eye.publico.entity.Device;

/**
 * What the main screen asks about a device another account shares: which device and from whom.
 */
public class DeviceShareCard {
    private final String devUid;
    private final String devName;
    /** The sharer: the device keeps the name of the account that shares it as its memo name. */
    private final String srcName;

    public DeviceShareCard(Device device) {
        devUid = device.getCid();
        devName = device.getDeviceName();
        srcName = device.getMemoName();
    }

    public String getDevUid() {
        return devUid;
    }

    public String getDevName() {
        return devName;
    }

    public String getSrcName() {
        return srcName;
    }
}
