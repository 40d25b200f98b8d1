// Stand-in for the maker's SDK: data the SDK caches per device in preferences (fisheye OSD, IP device data).
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.publico.common.SDKVariates;

public class QvCacheSpUtil {
    private static final String PREFS = "qv_sdk_cache";
    private static final String FISH_EYE_OSD = "fish_eye_osd_";
    private static final String IP_DATA = "ip_data_";

    private static class SingletonHolder {
        private static final QvCacheSpUtil instance = new QvCacheSpUtil();
    }

    public static QvCacheSpUtil getInstance() {
        return SingletonHolder.instance;
    }

    private SharedPreferences prefs() {
        return SDKVariates.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setFishEyeOsd(String uid, String osd) {
        prefs().edit().putString(FISH_EYE_OSD + uid, osd).apply();
    }

    public void removeFishEyeOsd(String uid) {
        prefs().edit().remove(FISH_EYE_OSD + uid).apply();
    }

    /**
     * Drops what is cached for the device at ip under this (encoded) password, e.g. after the
     * password changed.
     */
    public void removeAppDeviceIpDataCache(String ip, String encodedPassword) {
        prefs().edit().remove(IP_DATA + ip + "_" + encodedPassword).apply();
    }
}
