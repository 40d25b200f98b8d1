// Stand-in for the maker's SDK: a device found by the LAN search.
package com.taltalia.publico.entity;

public class QvLanSearchInfo {
    private final String uid;
    private final String ip;
    private final int port;

    public QvLanSearchInfo(String uid, String ip, int port) {
        this.uid = uid;
        this.ip = ip;
        this.port = port;
    }

    public String getUid() {
        return uid;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
