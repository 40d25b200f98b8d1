// Stand-in for the maker's SDK: remembers which devices were used lately and opens their P2P links early.
package com.taltalia.publico.utils;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKVariates;

import java.util.LinkedHashMap;
import java.util.Map;

public class QvDevicePreConnectHelper {
    /**
     * The most recent devices only; opening links to every device ever used would load the relay.
     */
    private static final int MAX_RECORDS = 8;
    private final Map<String, Long> connectRecords = new LinkedHashMap<String, Long>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_RECORDS;
        }
    };
    private boolean initialised;

    private static class SingletonHolder {
        private static final QvDevicePreConnectHelper instance = new QvDevicePreConnectHelper();
    }

    public static QvDevicePreConnectHelper getInstance() {
        return SingletonHolder.instance;
    }

    public synchronized void init() {
        initialised = true;
    }

    public synchronized void saveConnectRecord(String uid) {
        if (uid != null) {
            connectRecords.put(uid, System.currentTimeMillis());
        }
    }

    /**
     * Asks the P2P client to open the device's link before it is needed.
     */
    public void preConnect(String uid) {
        QvP2PManager manager = SDKVariates.getP2PManager();
        if (!initialised || uid == null || manager == null) {
            return;
        }
        saveConnectRecord(uid);
        manager.preConnect(uid);
    }

    public synchronized void clean() {
        connectRecords.clear();
    }
}
