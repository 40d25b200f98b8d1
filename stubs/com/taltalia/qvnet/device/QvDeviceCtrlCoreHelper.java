// Stand-in for the maker's SDK: direct device queries (https state, old transparent ability); the camera host is not rebuilt.
package com.taltalia.qvnet.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import java.net.ConnectException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Both queries arrive at request() and go to the device at the QvDevice's address; they fail to
 * connect when no switched-on device answers there.
 */
public class QvDeviceCtrlCoreHelper {

    private static class SingletonHolder {
        private static final QvDeviceCtrlCoreHelper instance = new QvDeviceCtrlCoreHelper();
    }

    public static QvDeviceCtrlCoreHelper getInstance() {
        return SingletonHolder.instance;
    }

    @SuppressWarnings("unchecked")
    protected <T> Observable<T> request(QvDevice device, String operation) {
        return Observable.<T>fromCallable(() -> {
            DeviceNetwork.Device camera = CameraHost.reach(device);
            if (camera == null) {
                throw new ConnectException(operation + ": no answer from " + device.getIp());
            }
            if ("queryHttpsEnable".equals(operation)) {
                // the devices here serve plain http
                return (T) Integer.valueOf(0);
            }
            if (!camera.checkLogin(device.getUsername(), device.getPassword(), device.getAuthCode())) {
                return (T) new QvResult<String>(CameraHost.AUTH_FAILED);
            }
            return (T) new QvResult<>(0, camera.ability());
        }).subscribeOn(Schedulers.io());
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
