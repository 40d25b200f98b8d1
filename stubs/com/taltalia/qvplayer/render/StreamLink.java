// Stand-in for the native player's connection: reaches a device's stream port (directly or through the P2P client) and logs in.
package com.taltalia.qvplayer.render;

import android.text.TextUtils;

import com.taltalia.openapi.QvVariates;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.DeviceNetwork;

/**
 * The result of a connect: the device, or the code the player reports (-47 nothing answered, 401
 * login refused, -41 no such channel).
 */
public final class StreamLink {
    public static final int CONNECT_FAIL = -47;
    public static final int AUTH_FAILED = 401;
    public static final int NO_CHANNEL = -41;
    private static final String LOOPBACK = "127.0.0.1";

    public final DeviceNetwork.Device device;
    public final int code;

    private StreamLink(DeviceNetwork.Device device, int code) {
        this.device = device;
        this.code = code;
    }

    /**
     * @param direct  connect at ip:port (a device added by IP or on the LAN); else the P2P client
     *                opens the link to the uid
     */
    public static StreamLink connect(String uid, String ip, int port, boolean direct, int channel,
                                     String user, String password, String authCode) {
        DeviceNetwork.Device device = null;
        if (direct && !TextUtils.isEmpty(ip) && !LOOPBACK.equals(ip)) {
            device = DeviceNetwork.reach(ip, port);
        } else {
            QvP2PManager p2p = SDKVariates.getP2PManager();
            int tunnel = p2p == null || uid == null ? -1 : p2p.queryDevicePort(uid, true, true);
            if (tunnel > 0) {
                device = DeviceNetwork.reach(LOOPBACK, tunnel);
            }
        }
        if (device == null) {
            return new StreamLink(null, CONNECT_FAIL);
        }
        if (!device.checkLogin(user, password, authCode)) {
            return new StreamLink(null, AUTH_FAILED);
        }
        if (channel < 1 || channel > device.channels) {
            return new StreamLink(null, NO_CHANNEL);
        }
        return new StreamLink(device, 0);
    }

    /** A link to a device the SDK knows (as the file cores open one): its address and credentials. */
    public static StreamLink connect(String uid, int channel) {
        QvDevice device = QvVariates.getDevice(uid);
        if (device == null) {
            return new StreamLink(null, CONNECT_FAIL);
        }
        return connect(device.getUmid(), device.getIp(), device.getPort(), device.isLocalMode(), channel,
                device.getUsername(), device.getSubDevicePassword(channel), device.getAuthCode());
    }
}
