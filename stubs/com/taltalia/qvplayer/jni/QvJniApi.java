// Stand-in for the maker's SDK: native bridge of the P2P core (device state, local port server); the native library is not rebuilt.
package com.taltalia.qvplayer.jni;

import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

public class QvJniApi {

    /**
     * The device's state as last reported (0 offline, 1 online), -1 when it has not reported.
     */
    public static int getDevState(String uid) {
        QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(uid);
        return status == null ? -1 : status.getStatus();
    }

    public static int devStateQuery(String uid) {
        return getDevState(uid);
    }

    /**
     * The local port server restarts (after a network change): every port mapping is gone.
     */
    public static void ResetNetPortServer() {
        LogUtil.i("reset net port server");
        NetworkPortUtil.clearAllPort();
    }
}
