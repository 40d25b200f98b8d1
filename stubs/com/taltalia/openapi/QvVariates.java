// Stand-in for the maker's SDK: the SDK's in-memory state (device map, device caches, signed-in user).
package com.taltalia.openapi;

import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QvVariates {
    private static final Map<String, QvDevice> mDeviceMap = new ConcurrentHashMap<>();
    private static final Map<String, QvDeviceCache> deviceCacheMap = new ConcurrentHashMap<>();
    private static volatile QvUser user;

    /**
     * Loads the stored device rows: each gives a cache entry, and IP devices (add type 5) come back
     * into the device map.
     */
    public static void initCache() {
        for (QvDeviceBean bean : QvDeviceBean_Table.queryAll()) {
            if (bean.getUid() == null) {
                continue;
            }
            deviceCacheMap.put(bean.getUid(), new QvDeviceCache(bean.getPassword(), bean.getDataEncodeKey(),
                    bean.getPasswordExpired(), bean.getAuthCode(), bean.getAbilityInfo(), bean.getProtocolType()));
            if (bean.getAddType() == 5 && !mDeviceMap.containsKey(bean.getUid())) {
                mDeviceMap.put(bean.getUid(), bean.toDevice());
            }
        }
    }

    public static QvDevice getDirectDevice(String uid) {
        return uid == null ? null : mDeviceMap.get(uid);
    }

    /**
     * By uid, or failing that the device whose IP-add uid it is.
     */
    public static QvDevice getDevice(String uid) {
        QvDevice device = getDirectDevice(uid);
        if (device == null && uid != null) {
            for (QvDevice d : mDeviceMap.values()) {
                if (uid.equals(d.getIpAddUid())) {
                    return d;
                }
            }
        }
        return device;
    }

    public static void addDevice(QvDevice device) {
        if (device != null && device.getUmid() != null) {
            mDeviceMap.put(device.getUmid(), device);
        }
    }

    public static void deleteDevice(QvDevice device) {
        if (device != null && device.getUmid() != null) {
            mDeviceMap.remove(device.getUmid());
            deviceCacheMap.remove(device.getUmid());
        }
    }

    /**
     * The cloud's device list replaces the cloud devices; local (IP) devices stay.
     */
    public static void setDeviceList(List<QvDevice> devices) {
        Iterator<QvDevice> iterator = mDeviceMap.values().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isLocalMode()) {
                iterator.remove();
            }
        }
        if (devices != null) {
            for (QvDevice device : devices) {
                addDevice(device);
                // a cloud device's reported state is followed through its shadow
                if (!device.isLocalMode()) {
                    com.taltalia.shadow.QvShadowHelper.INSTANCE.subscribeDeviceShadow(device);
                }
            }
        }
    }

    public static Map<String, QvDevice> getmDeviceMap() {
        return mDeviceMap;
    }

    public static List<QvDevice> getIpAddDeviceList() {
        List<QvDevice> list = new ArrayList<>();
        for (QvDevice device : mDeviceMap.values()) {
            if (device.isLocalMode()) {
                list.add(device);
            }
        }
        return list;
    }

    public static QvDeviceCache getDeviceCache(String uid) {
        return uid == null ? null : deviceCacheMap.get(uid);
    }

    /**
     * Protocol type of a device in memory, else of its cache entry; 0 when unknown.
     */
    public static int getDeviceProtocol(String uid) {
        QvDevice device = getDirectDevice(uid);
        if (device != null) {
            return device.getProtocolType();
        }
        QvDeviceCache cache = getDeviceCache(uid);
        return cache != null ? cache.getProtocolType() : 0;
    }

    public static QvUser getUser() {
        return user;
    }

    public static void setUser(QvUser qvUser) {
        user = qvUser;
    }

    public static void cleanAll() {
        mDeviceMap.clear();
        deviceCacheMap.clear();
        user = null;
    }
}
