package com.taltalia.eye.publico.entity;

/**
 * A device found by the LAN search, as a Device holding what it answered (cid, IP, ports, type).
 */
public class DeviceLanSearchInfo {
    private Device device;

    public DeviceLanSearchInfo(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
