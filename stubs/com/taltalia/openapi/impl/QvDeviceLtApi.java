// Stand-in for the maker's SDK: device operations for LT devices (their own upgrade, time and AP Wi-Fi calls).
package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvSetWifiRetInfo;

/**
 * Requests arrive at QvDeviceApi.request like every other device family's.
 */
public class QvDeviceLtApi extends QvDeviceApi {

    private static class SingletonHolder {
        private static final QvDeviceLtApi instance = new QvDeviceLtApi();
    }

    public static QvDeviceLtApi getInstance() {
        return SingletonHolder.instance;
    }

    public void configWifiByApEx(String ssid, String password, String auth, String encrypt, LoadListener<QvSetWifiRetInfo> listener) {
        request(null, "configWifiByApEx", listener, ssid, password, auth, encrypt);
    }

    public void timeSync(QvDevice device, SimpleLoadListener listener) {
        request(device, "timeSync", listener);
    }

    /**
     * The device reports the outcome of its upgrade itself; only a failure to start is reported
     * here, unless the caller has stopped the upgrade.
     */
    public void startLtUpgrade(QvDevice device, long startTime, QvObservable observable, QvProgressCallBack callBack) {
        request(device, "startLtUpgrade", (SimpleLoadListener) code -> {
            if (observable.isStop()) {
                return;
            }
            if (code != 0) {
                callBack.onFail(code);
            }
        }, startTime);
    }
}
