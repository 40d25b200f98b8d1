// Stand-in for the cameras and recorders on the network: only the devices a test or a try switches on here answer.
package com.taltalia.qvnet.device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The switched-on devices, found by uid (or serial) or by IP. The cloud stand-in asks it for bind and
 * online checks; the device stand-in keeps each device's state in its {@link Device}.
 */
public final class DeviceNetwork {

    /** A raised alarm goes to whoever listens (the cloud stand-in keeps it as an alarm message). */
    public interface AlarmListener {
        void onAlarm(Device device, int channel, int alarmType, long timeMillis);
    }

    public static class Device {
        public final String uid;
        public final String ip;
        /** the SDK's device type/model code */
        public final int type;
        public final int channels;
        public final String adminUser;
        public volatile String adminPassword;
        public volatile boolean online = true;

        Device(String uid, String ip, int type, int channels, String adminUser, String adminPassword) {
            this.uid = uid;
            this.ip = ip;
            this.type = type;
            this.channels = channels;
            this.adminUser = adminUser;
            this.adminPassword = adminPassword;
        }
    }

    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static AlarmListener alarmListener;

    private DeviceNetwork() {
    }

    /** Switches a device on: uid or serial, IP, type, channel count, admin user and password. */
    public static synchronized Device switchOn(String uid, String ip, int type, int channels, String adminUser, String adminPassword) {
        Device device = new Device(uid, ip, type, channels, adminUser, adminPassword);
        DEVICES.put(uid, device);
        return device;
    }

    public static synchronized void switchOff(String uid) {
        DEVICES.remove(uid);
    }

    /** Every device switched off: the network is empty again. */
    public static synchronized void clear() {
        DEVICES.clear();
        alarmListener = null;
    }

    /** The switched-on device with this uid, or with this IP; null when none answers. */
    public static synchronized Device find(String uidOrIp) {
        if (uidOrIp == null) return null;
        Device device = DEVICES.get(uidOrIp);
        if (device != null) return device;
        for (Device d : DEVICES.values()) {
            if (uidOrIp.equals(d.ip)) return d;
        }
        return null;
    }

    public static synchronized boolean isOnline(String uidOrIp) {
        Device device = find(uidOrIp);
        return device != null && device.online;
    }

    public static synchronized List<Device> all() {
        return new ArrayList<>(DEVICES.values());
    }

    public static synchronized void setAlarmListener(AlarmListener listener) {
        alarmListener = listener;
    }

    /** The device raises an alarm on a channel. */
    public static void raiseAlarm(String uid, int channel, int alarmType) {
        AlarmListener listener;
        Device device;
        synchronized (DeviceNetwork.class) {
            listener = alarmListener;
            device = DEVICES.get(uid);
        }
        if (device != null && listener != null) {
            listener.onAlarm(device, channel, alarmType, System.currentTimeMillis());
        }
    }
}
