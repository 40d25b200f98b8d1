// Stand-in for the maker's SDK: a device's online state as the P2P client and the LAN search see it.
package com.taltalia.publico.entity;

public class QvDeviceOnlineStatus {
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;

    private final String uid;
    private final boolean p2pOnline;
    private final boolean lanOnline;
    /**
     * Above 0 when the device can be reached directly on the LAN, at localIp:localPort.
     */
    private final int directMode;
    private final String localIp;
    private final int localPort;

    public QvDeviceOnlineStatus(String uid, boolean p2pOnline, boolean lanOnline, int directMode, String localIp, int localPort) {
        this.uid = uid;
        this.p2pOnline = p2pOnline;
        this.lanOnline = lanOnline;
        this.directMode = directMode;
        this.localIp = localIp;
        this.localPort = localPort;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Online when reachable over P2P or on the LAN.
     */
    public int getStatus() {
        return p2pOnline || lanOnline ? STATUS_ONLINE : STATUS_OFFLINE;
    }

    public boolean isP2pOnline() {
        return p2pOnline;
    }

    public boolean isLanOnline() {
        return lanOnline;
    }

    public int getDirectMode() {
        return directMode;
    }

    public String getLocalIp() {
        return localIp;
    }

    public int getLocalPort() {
        return localPort;
    }
}
