// Stand-in for the maker's SDK: local ports the P2P client maps to devices, and host name lookups.
package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKVariates;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A device reached over P2P is served on a loopback port that the P2P client opens; the ports are
 * cached here per uid until a reset. The P2P client answers the port queries
 * (QvP2PManager.queryDevicePort).
 */
public class NetworkPortUtil {
    /**
     * resetPort(uid, type): 1 the stream port only, 2 the CGI port only, anything else both.
     */
    public static final int PORT_TYPE_STREAM = 1;
    public static final int PORT_TYPE_CGI = 2;

    private static final Map<String, Integer> streamPorts = new ConcurrentHashMap<>();
    private static final Map<String, Integer> cgiPorts = new ConcurrentHashMap<>();
    private static final Map<String, String> parsedIps = new ConcurrentHashMap<>();

    public static class PortInfo {
        private final int code;
        private final boolean canRetry;

        public PortInfo(int code, boolean canRetry) {
            this.code = code;
            this.canRetry = canRetry;
        }

        public int getCode() {
            return code;
        }

        public boolean isCanRetry() {
            return canRetry;
        }
    }

    /**
     * Port queries answer a port (above 0) or a status: 0 and -1 mean the link is not up yet, which
     * is worth another try; any other value is the P2P client's error code and final.
     */
    public static PortInfo parseGetPortRet(int ret) {
        if (ret > 0) {
            return new PortInfo(0, false);
        }
        if (ret == 0 || ret == -1) {
            return new PortInfo(-10007, true);
        }
        return new PortInfo(ret, false);
    }

    public static Integer getDevicePort(String uid, boolean isOnline) {
        return getPort(streamPorts, uid, true, isOnline);
    }

    public static Integer getDevCgiPort(String uid, boolean isOnline) {
        return getPort(cgiPorts, uid, false, isOnline);
    }

    private static Integer getPort(Map<String, Integer> cache, String uid, boolean isStream, boolean isOnline) {
        if (uid == null) {
            return null;
        }
        Integer port = cache.get(uid);
        if (port != null) {
            return port;
        }
        QvP2PManager manager = SDKVariates.getP2PManager();
        if (manager == null) {
            return null;
        }
        int ret = manager.queryDevicePort(uid, isStream, isOnline);
        if (ret > 0) {
            cache.put(uid, ret);
            return ret;
        }
        return null;
    }

    /**
     * Drops the cached ports of a device; true when there were any.
     */
    public static boolean resetPort(String uid) {
        return resetPort(uid, 0);
    }

    public static boolean resetPort(String uid, int type) {
        if (uid == null) {
            return false;
        }
        boolean removed = false;
        if (type != PORT_TYPE_CGI) {
            removed = streamPorts.remove(uid) != null;
        }
        if (type != PORT_TYPE_STREAM) {
            removed |= cgiPorts.remove(uid) != null;
        }
        return removed;
    }

    /**
     * Closes the device's stream port mapping in the P2P client and forgets it.
     */
    public static void deletePort(String uid) {
        if (uid == null) {
            return;
        }
        streamPorts.remove(uid);
        QvP2PManager manager = SDKVariates.getP2PManager();
        if (manager != null) {
            manager.deleteDevicePort(uid, true);
        }
    }

    public static void deleteCgiPort(String uid) {
        if (uid == null) {
            return;
        }
        cgiPorts.remove(uid);
        QvP2PManager manager = SDKVariates.getP2PManager();
        if (manager != null) {
            manager.deleteDevicePort(uid, false);
        }
    }

    public static void deleteAllPort() {
        QvP2PManager manager = SDKVariates.getP2PManager();
        if (manager != null) {
            for (String uid : streamPorts.keySet()) {
                manager.deleteDevicePort(uid, true);
            }
            for (String uid : cgiPorts.keySet()) {
                manager.deleteDevicePort(uid, false);
            }
        }
    }

    public static void clearAllPort() {
        streamPorts.clear();
        cgiPorts.clear();
    }

    /**
     * The address of a device's host field: an IP address comes back as it is. Names are not
     * looked up here (no name service in this build), so they give null, as an unresolvable name
     * does. useCache answers from earlier results first.
     */
    public static String queryDomainParsedIp(String host, boolean useCache, boolean saveCache) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (useCache) {
            String cached = parsedIps.get(host);
            if (cached != null) {
                return cached;
            }
        }
        String ip = isIpAddress(host) ? host : null;
        if (ip == null) {
            LogUtil.e("parse " + host + " fail");
        } else if (saveCache) {
            parsedIps.put(host, ip);
        }
        return ip;
    }

    public static void asyncQueryDomainParsedIp(String host, boolean useCache, boolean saveCache, boolean onSubThread) {
        queryDomainParsedIp(host, useCache, saveCache);
    }

    private static boolean isIpAddress(String host) {
        if (host.indexOf(':') >= 0) {
            return host.matches("[0-9A-Fa-f:.]+");
        }
        String[] parts = host.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
