// Stand-in for the cameras and recorders on the network: only the devices a test or a try switches on here answer.
package com.taltalia.qvnet.device;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.QvEncrypt;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The switched-on devices, found by uid (or serial) or by IP. The cloud stand-in asks it for bind and
 * online checks; the device stand-in keeps each device's state in its {@link Device}.
 * <p>
 * A switched-on device is online over P2P and on the phone's LAN (it reports so to
 * {@link QvOnlineDeviceHelper}); the P2P client reaches it through a loopback port ("tunnel") that
 * {@link #openTunnel} opens, the LAN at its IP. {@link CameraHost} answers what it is sent.
 */
public final class DeviceNetwork {

    /** A raised alarm goes to whoever listens (the cloud stand-in keeps it as an alarm message). */
    public interface AlarmListener {
        void onAlarm(Device device, int channel, int alarmType, long timeMillis);
    }

    /** The state a device reports to the cloud (online, its fisheye views) goes to whoever keeps a copy. */
    public interface StateListener {
        void onStateReport(Device device);
    }

    /** The device's fixed LAN stream port (the SDK connects streams there when on the LAN). */
    public static final int STREAM_PORT = 34567;
    /** The user the app logs in as on devices added with an auth code (cloud and encrypted IP adds). */
    public static final String APP_USER = "adminapp2";
    private static final String LOOPBACK = "127.0.0.1";
    /**
     * Ability bits every device here has: live view (1), recordings (2), time zone rules (15),
     * dropping its cloud binding when its admin tells it on the LAN (18).
     */
    private static final int[] BASE_ABILITIES = {1, 2, 15, 18};

    public static class Device {
        public final String uid;
        public final String ip;
        /** the SDK's device type/model code */
        public final int type;
        public final int channels;
        public final String adminUser;
        public volatile String adminPassword;
        public volatile boolean online = true;
        /** On the phone's LAN (found by a LAN search, reachable at its IP); else reachable over P2P only. */
        public volatile boolean onLan = true;
        public final int httpPort = 80;
        public final int httpsPort = 443;
        public final String mac;
        /** The one-time code getResetInfo hands out (the cloud may ask for it when binding). */
        public volatile String resetCode;
        /** When the device was last told on the LAN to drop its cloud binding; -1 never. */
        public volatile long unbindTime = -1;
        /** Switched on, or last rebooted, at this time. */
        public volatile long bootTime = System.currentTimeMillis();
        /** The settings get-calls read and set-calls change, the recordings, the PTZ positions. */
        public final DeviceState state;
        /** The ability bits it reports (a camera with PTZ adds its bit before it is bound). */
        public final java.util.Set<Integer> abilities = new java.util.concurrent.CopyOnWriteArraySet<>();
        /** The kind the cloud lists it as, set before it is bound: 8 a fisheye camera (its channels are the lens's views); 0 none said. */
        public volatile int category;

        Device(String uid, String ip, int type, int channels, String adminUser, String adminPassword) {
            this.uid = uid;
            this.ip = ip;
            this.type = type;
            this.channels = Math.max(1, channels);
            this.adminUser = adminUser;
            this.adminPassword = adminPassword;
            String hash = QvEncrypt.sha256(uid);
            this.mac = String.format(Locale.US, "00:1a:%s:%s:%s:%s", hash.substring(0, 2), hash.substring(2, 4),
                    hash.substring(4, 6), hash.substring(6, 8));
            this.state = new DeviceState(this);
            for (int bit : BASE_ABILITIES) {
                abilities.add(bit);
            }
        }

        /** Model name: a camera ("IPC") or a recorder with its channel count. */
        public String model() {
            return channels > 1 ? "NVR-" + channels : "IPC";
        }

        /** The ability bitmap (hexadecimal) the device reports. */
        public String ability() {
            BigInteger bits = BigInteger.ZERO;
            for (int bit : abilities) {
                bits = bits.setBit(bit);
            }
            return bits.toString(16);
        }

        /**
         * Whether a login is accepted. The app logs in with the admin user and password (plain, as
         * SHA-256 hex or in the encoded form of QvEncrypt.EncodeDevicePassword), or as its own user
         * with the auth code, which is the admin password.
         */
        public boolean checkLogin(String user, String password, String authCode) {
            String secret = adminPassword == null ? "" : adminPassword;
            if (!TextUtils.isEmpty(authCode)) {
                return authCode.equals(secret);
            }
            if (user != null && !user.equals(adminUser) && !user.equals(APP_USER)) {
                return false;
            }
            String given = password == null ? "" : password;
            return given.equals(secret)
                    || given.equalsIgnoreCase(QvEncrypt.sha256(secret))
                    || given.equals(QvEncrypt.EncodeDevicePassword(secret));
        }

        /** Takes the device off the network or back (it reports its new state). */
        public void setOnline(boolean online) {
            this.online = online;
            if (online) {
                bootTime = System.currentTimeMillis();
            }
            report(this);
        }

        public void setOnLan(boolean onLan) {
            this.onLan = onLan;
            report(this);
        }

        String newResetCode() {
            resetCode = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
            return resetCode;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    /** The Wi-Fi networks the devices can see: name and password (empty: open). */
    private static final Map<String, String> WIFI_NETWORKS = new ConcurrentHashMap<>();
    /** P2P tunnels: loopback port to uid, and per uid its stream and web ports. */
    private static final Map<Integer, String> TUNNELS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> STREAM_TUNNELS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> WEB_TUNNELS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_TUNNEL_PORT = new AtomicInteger(40000);
    private static AlarmListener alarmListener;
    private static volatile StateListener stateListener;

    private DeviceNetwork() {
    }

    /** Switches a device on: uid or serial, IP, type, channel count, admin user and password. */
    public static Device switchOn(String uid, String ip, int type, int channels, String adminUser, String adminPassword) {
        Device device = new Device(uid, ip, type, channels, adminUser, adminPassword);
        synchronized (DeviceNetwork.class) {
            DEVICES.put(uid, device);
        }
        report(device);
        return device;
    }

    public static void switchOff(String uid) {
        Device device;
        synchronized (DeviceNetwork.class) {
            device = DEVICES.remove(uid);
        }
        if (device != null) {
            device.online = false;
            closeTunnels(uid);
            report(device);
        }
    }

    /** Every device switched off: the network is empty again. */
    /** A Wi-Fi network comes within the devices' reach. */
    public static void addWifiNetwork(String ssid, String password) {
        WIFI_NETWORKS.put(ssid, password == null ? "" : password);
    }

    /** The networks in reach, in the order they came; null for a name not in reach. */
    public static List<String> wifiNetworks() {
        return new ArrayList<>(WIFI_NETWORKS.keySet());
    }

    public static String wifiPassword(String ssid) {
        return ssid == null ? null : WIFI_NETWORKS.get(ssid);
    }

    public static void clear() {
        List<Device> devices;
        synchronized (DeviceNetwork.class) {
            devices = new ArrayList<>(DEVICES.values());
            DEVICES.clear();
            alarmListener = null;
        }
        WIFI_NETWORKS.clear();
        for (Device device : devices) {
            device.online = false;
            report(device);
        }
        TUNNELS.clear();
        STREAM_TUNNELS.clear();
        WEB_TUNNELS.clear();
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

    /**
     * The online device that answers at host:port: a loopback address is a P2P tunnel (the port
     * tells which device), any other address the device with that IP. Null when nothing answers.
     */
    public static Device reach(String host, int port) {
        Device device;
        if (LOOPBACK.equals(host) || "localhost".equals(host)) {
            String uid = TUNNELS.get(port);
            device = uid == null ? null : find(uid);
        } else {
            device = host == null ? null : find(host);
            if (device != null && !host.equals(device.ip)) {
                device = null;
            }
        }
        return device != null && device.online ? device : null;
    }

    /**
     * The P2P client opens a tunnel to an online device: a loopback port for its stream or its web
     * port; -1 when the device is not online.
     */
    public static int openTunnel(String uid, boolean isStream) {
        if (!isOnline(uid)) {
            return -1;
        }
        Map<String, Integer> tunnels = isStream ? STREAM_TUNNELS : WEB_TUNNELS;
        Integer port = tunnels.get(uid);
        if (port == null) {
            port = NEXT_TUNNEL_PORT.getAndIncrement();
            tunnels.put(uid, port);
            TUNNELS.put(port, uid);
        }
        return port;
    }

    public static void closeTunnel(String uid, boolean isStream) {
        Integer port = (isStream ? STREAM_TUNNELS : WEB_TUNNELS).remove(uid);
        if (port != null) {
            TUNNELS.remove(port);
        }
    }

    private static void closeTunnels(String uid) {
        closeTunnel(uid, true);
        closeTunnel(uid, false);
    }

    public static synchronized void setAlarmListener(AlarmListener listener) {
        alarmListener = listener;
    }

    /**
     * The device raises an alarm on a channel. An event the device has switched off is not raised
     * (false); a raised alarm is kept on the device (alarm recording and picture) and goes to the
     * listener.
     */
    public static boolean raiseAlarm(String uid, int channel, int alarmType) {
        AlarmListener listener;
        Device device;
        synchronized (DeviceNetwork.class) {
            listener = alarmListener;
            device = DEVICES.get(uid);
        }
        if (device == null || !device.online || !device.state.isAlarmEventOn(channel, alarmType)) {
            return false;
        }
        long now = System.currentTimeMillis();
        device.state.addAlarm(channel, alarmType, now);
        if (listener != null) {
            listener.onAlarm(device, channel, alarmType, now);
        }
        return true;
    }

    /** The cloud's copy of the devices' reported state listens (it stays through clear()). */
    public static void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    /** The device tells the cloud its state changed. */
    static void reportState(Device device) {
        StateListener listener = stateListener;
        if (listener != null) {
            listener.onStateReport(device);
        }
    }

    /** The device tells the P2P client and the LAN what state it is in. */
    private static void report(Device device) {
        reportState(device);
        boolean online = device.online;
        boolean lan = online && device.onLan;
        if (!online) {
            closeTunnels(device.uid);
        }
        QvOnlineDeviceHelper.getInstance().onStatusChange(new QvDeviceOnlineStatus(device.uid, online, lan,
                lan ? 1 : 0, lan ? device.ip : null, lan ? device.httpPort : 0));
    }
}
