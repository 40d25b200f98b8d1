// Stand-in for the maker's SDK: the P2P client (relay to devices, local port mapping, device state); the native P2P library and relay are not rebuilt.
package com.taltalia.p2p;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The P2P host answers at queryDevicePort, preConnect and deleteDevicePort. No relay or device is
 * reachable in this build: no port opens (queryDevicePort gives -1, "not connected"); a stand-in
 * device fills these in and reports connects through the listener.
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
     * The relay server the client uses, empty until it has connected.
     */
    public String getAddress() {
        return "";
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
        return -1;
    }

    public void deleteDevicePort(String uid, boolean isStream) {
        LogUtil.d("p2p delete port " + uid + (isStream ? " stream" : " cgi"));
    }

    public void preConnect(String uid) {
        LogUtil.d("p2p pre-connect " + uid);
    }
}
