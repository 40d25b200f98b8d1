package com.taltalia.eye.device.add.common;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;

/**
 * The device the LAN search picked, handed from screen to screen of the add (too much to put in
 * an intent).
 */
public class DeviceAddVariate {
    private static Device device;
    private static DeviceLanSearchInfo deviceLanSearchInfo;

    private DeviceAddVariate() {
    }

    public static Device getDevice() {
        return device;
    }

    public static void setDevice(Device device) {
        DeviceAddVariate.device = device;
    }

    public static DeviceLanSearchInfo getDeviceLanSearchInfo() {
        return deviceLanSearchInfo;
    }

    public static void setDeviceLanSearchInfo(DeviceLanSearchInfo deviceLanSearchInfo) {
        DeviceAddVariate.deviceLanSearchInfo = deviceLanSearchInfo;
    }

    /** The add is over: nothing is handed on any more. */
    public static void clear() {
        device = null;
        deviceLanSearchInfo = null;
    }
}
