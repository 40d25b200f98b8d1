// Stand-in for the maker's SDK: the P2P client (relay to devices, local port mapping, device state); the native P2P library and relay are not rebuilt.
package com.taltalia.p2p;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvweb.userauth.QvLocationManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The P2P host answers at queryDevicePort, preConnect and deleteDevicePort: a link to a switched-on,
 * online device is a loopback port (DeviceNetwork's tunnel) through which the SDK reaches the
 * device's stream or web port; no port opens to any other device (-1, "not connected").
 */
public abstract class QvP2PManager {
    private final Set<String> statusQueryUids = Collections.synchronizedSet(new LinkedHashSet<>());
    protected OnDeviceConnectListener deviceConnectListener;

    public interface OnDeviceConnectListener {
        /**
         * @param type the port that changed: 1 the stream port, 2 the CGI port
         */
        void onConnect(String uid, int type);
    }

    /**
     * 1 or 2, the generation of the client.
     */
    public abstract int getVersion();

    public void setDeviceConnectListener(OnDeviceConnectListener listener) {
        deviceConnectListener = listener;
    }

    /**
     * The relay server the client uses: on the stand-in hosts' machine, empty when that is unknown.
     */
    public String getAddress() {
        return QvLocationManager.hostAddress();
    }

    public String getAppId() {
        return SDKVariates.APP_ID == null ? null : String.valueOf(SDKVariates.APP_ID);
    }

    public String getOem() {
        return SDKVariates.OEM_ID;
    }

    /**
     * Whether the client connects through the relay ("UST") instead of directly.
     */
    public boolean isConnectUst() {
        return false;
    }

    /**
     * Asks for the online state of these devices to be followed.
     */
    public void addDeviceListStatusQuery(String... uids) {
        if (uids != null) {
            Collections.addAll(statusQueryUids, uids);
        }
    }

    public void clearDeviceListStatusQuery() {
        statusQueryUids.clear();
    }

    /**
     * The local port that reaches the device's stream (isStream) or web port; -1 while the link is
     * not up.
     */
    public int queryDevicePort(String uid, boolean isStream, boolean isOnline) {
        return DeviceNetwork.openTunnel(uid, isStream);
    }

    public void deleteDevicePort(String uid, boolean isStream) {
        LogUtil.d("p2p delete port " + uid + (isStream ? " stream" : " cgi"));
        DeviceNetwork.closeTunnel(uid, isStream);
    }

    /**
     * Opens the device's web link ahead of use, when the device is online.
     */
    public void preConnect(String uid) {
        int port = DeviceNetwork.openTunnel(uid, false);
        LogUtil.d("p2p pre-connect " + uid + (port > 0 ? " at " + port : ": not online"));
    }
}
