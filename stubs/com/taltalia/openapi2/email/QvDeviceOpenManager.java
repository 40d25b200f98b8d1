// Stand-in for the maker's SDK: the cloud's device password recovery by e-mail; the cloud host is not rebuilt.
package com.taltalia.openapi2.email;

import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls arrive at request(): no cloud answers in this build, so each fails with -10035 ("service
 * fail"); the cloud stand-in fills request() in.
 */
public class QvDeviceOpenManager {
    public static final int RESULT_SERVICE_FAIL = -10035;

    private static class SingletonHolder {
        private static final QvDeviceOpenManager instance = new QvDeviceOpenManager();
    }

    public static QvDeviceOpenManager getInstance() {
        return SingletonHolder.instance;
    }

    protected Observable<Integer> request(String operation, Object body) {
        LogUtil.d(operation + ": the cloud does not answer");
        return Observable.<Integer>error(new Exception(String.valueOf(RESULT_SERVICE_FAIL))).subscribeOn(Schedulers.io());
    }

    /**
     * Has the cloud mail the device's security code to the receiver; emits 0 when sent.
     */
    public Observable<Integer> sendDeviceVerifiInfo(QvDeviceEmailPasswordRecoveryInfo info) {
        return request("sendDeviceVerifiInfo", info);
    }
}
