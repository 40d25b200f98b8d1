// Stand-in for the maker's SDK: devices' online state (P2P and LAN) and the LAN search; the device host is not rebuilt.
package com.taltalia.qvnet.device;

import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Devices report their state to onStatusChange (a switched-on device of DeviceNetwork reports when
 * it comes and goes); the LAN search asks the LAN and lists the devices that answer there.
 */
public class QvOnlineDeviceHelper {
    private final Map<String, QvDeviceOnlineStatus> statusMap = new ConcurrentHashMap<>();
    private final List<DeviceOnlineStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Seconds between LAN searches.
     */
    private volatile int lanSearchTime = 0;

    public interface DeviceOnlineStatusListener {
        void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus);
    }

    private static class SingletonHolder {
        private static final QvOnlineDeviceHelper instance = new QvOnlineDeviceHelper();
    }

    public static QvOnlineDeviceHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void addOnlineListener(DeviceOnlineStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnlineListener(DeviceOnlineStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Where devices' state arrives; listeners hear every report.
     */
    public void onStatusChange(QvDeviceOnlineStatus status) {
        statusMap.put(status.getUid(), status);
        for (DeviceOnlineStatusListener listener : listeners) {
            listener.onChange(status);
        }
    }

    /**
     * Null until the device has reported.
     */
    public QvDeviceOnlineStatus getOnlineStatus(String uid) {
        return uid == null ? null : statusMap.get(uid);
    }

    public boolean isP2pOnline(String uid) {
        QvDeviceOnlineStatus status = getOnlineStatus(uid);
        return status != null && status.isP2pOnline();
    }

    public void setLanSearchTime(int seconds) {
        lanSearchTime = seconds;
    }

    /**
     * Forgets the LAN answers, so the next search starts afresh (e.g. after a device joined another
     * network).
     */
    public void lanSearchReset() {
        for (QvDeviceOnlineStatus status : statusMap.values()) {
            if (status.isLanOnline()) {
                onStatusChange(new QvDeviceOnlineStatus(status.getUid(), status.isP2pOnline(), false, 0, null, 0));
            }
        }
    }

    /**
     * The devices that answer on the LAN now; one that had been forgotten (lanSearchReset) reports
     * again.
     */
    private List<QvLanSearchInfo> lanDevices(Set<String> uids) {
        List<QvLanSearchInfo> found = new ArrayList<>();
        for (DeviceNetwork.Device device : DeviceNetwork.all()) {
            if (!device.online || !device.onLan || (uids != null && !uids.contains(device.uid))) {
                continue;
            }
            QvDeviceOnlineStatus status = getOnlineStatus(device.uid);
            if (status == null || !status.isLanOnline()) {
                onStatusChange(new QvDeviceOnlineStatus(device.uid, true, true, 1, device.ip, device.httpPort));
            }
            found.add(new QvLanSearchInfo(device.uid, device.ip, device.httpPort));
        }
        return found;
    }

    /**
     * The devices that answered on the LAN (those in uids, or all when uids is null).
     */
    public void lanSearch(int searchTime, Set<String> uids, LoadListener<List<QvLanSearchInfo>> listener) {
        LogUtil.d("lan search " + searchTime + "s");
        listener.onResult(new QvResult<>(0, lanDevices(uids)));
    }

    public QvObservable lanSearch(int searchTime, Callback<QvLanSearchInfo> callback) {
        QvObservable observable = new QvObservable();
        for (QvLanSearchInfo info : lanDevices(null)) {
            if (observable.isStop()) {
                break;
            }
            callback.onResult(info);
        }
        return observable;
    }

    public void lanSearchDevices(LoadListener<List<QvDevice>> listener) {
        List<QvDevice> devices = new ArrayList<>();
        for (QvLanSearchInfo info : lanDevices(null)) {
            QvDevice device = new QvDevice();
            device.setUmid(info.getUid());
            device.setIp(info.getIp());
            device.setCgiPort(info.getPort());
            device.setLocalMode(true);
            devices.add(device);
        }
        listener.onResult(new QvResult<>(0, devices));
    }
}
