package com.taltalia.eye.publico.util;

import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of device the manual add offers (AppConfig.APP_DEVICE_CONFIG_SUPPORT names them by
 * id): 0 IoT camera, 1 cloud camera or recorder, 2 device on the LAN by IP. An IoT camera joins
 * the Wi-Fi by the hotspot (AP) configuration (0); the others are wired and online already (-1).
 */
public class DeviceTypeUtil {
    private final List<DeviceConfigInfo> configList = new ArrayList<>();

    private static class Holder {
        private static final DeviceTypeUtil INSTANCE = new DeviceTypeUtil();
    }

    public static DeviceTypeUtil getInstance() {
        return Holder.INSTANCE;
    }

    private DeviceTypeUtil() {
        loadConfigList();
    }

    private synchronized void loadConfigList() {
        configList.clear();
        configList.add(new DeviceConfigInfo(0, "IoT camera", 0, 0));
        configList.add(new DeviceConfigInfo(1, "Cloud device", 6, -1));
        configList.add(new DeviceConfigInfo(2, "IP device", 6, -1));
    }

    /** The kind with this id, null for an unknown id. */
    public synchronized DeviceConfigInfo getDeviceConfigInfo(int id) {
        for (DeviceConfigInfo info : configList) {
            if (info.getId() == id) return info;
        }
        return null;
    }

    /** Reloads the kinds and hands them over (code 0). */
    public void getDeviceConfigListInfo(LoadListener<List<DeviceConfigInfo>> listener) {
        loadConfigList();
        if (listener != null) {
            synchronized (this) {
                listener.onResult(new QvResult<>(0, new ArrayList<>(configList)));
            }
        }
    }
}
