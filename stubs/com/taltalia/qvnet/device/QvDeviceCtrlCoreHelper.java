// Stand-in for the maker's SDK: direct device queries (https state, old transparent ability); the camera host is not rebuilt.
package com.taltalia.qvnet.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import java.net.ConnectException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Both queries arrive at request(): no camera answers in this build, so they fail to connect; a
 * stand-in device fills request() in.
 */
public class QvDeviceCtrlCoreHelper {

    private static class SingletonHolder {
        private static final QvDeviceCtrlCoreHelper instance = new QvDeviceCtrlCoreHelper();
    }

    public static QvDeviceCtrlCoreHelper getInstance() {
        return SingletonHolder.instance;
    }

    protected <T> Observable<T> request(QvDevice device, String operation) {
        return Observable.<T>error(new ConnectException(operation + ": no answer from " + device.getIp()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 0 http, 1 https; another value when the device does not say.
     */
    public Observable<Integer> queryHttpsEnable(QvDevice device) {
        return request(device, "queryHttpsEnable");
    }

    /**
     * The ability data of a device on the old transparent protocol.
     */
    public Observable<QvResult<String>> queryTransparentAbility(QvDevice device) {
        return request(device, "queryTransparentAbility");
    }
}
