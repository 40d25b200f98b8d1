// Stand-in for the maker's SDK: bluetooth talk switch per device (the bluetooth host is not rebuilt).
package com.taltalia.publico.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QvBluetoothHelper {
    private final Map<String, Boolean> enabled = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static final QvBluetoothHelper instance = new QvBluetoothHelper();
    }

    public static QvBluetoothHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void setBluetoothEnable(String uid, boolean enable) {
        if (uid == null) {
            return;
        }
        enabled.put(uid, enable);
        LogUtil.i("bluetooth talk " + uid + ": " + enable);
    }
}
