// Stand-in for the maker's SDK: the cloud's device password recovery by e-mail; the cloud answers from QvCloudStore.
package com.taltalia.openapi2.email;

import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QvDeviceOpenManager {

    private static class SingletonHolder {
        private static final QvDeviceOpenManager instance = new QvDeviceOpenManager();
    }

    public static QvDeviceOpenManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Has the cloud mail the device's security code to the receiver; emits 0 when sent, else
     * fails with the cloud's code, both on the main thread. The request must be signed with the
     * client id.
     */
    public Observable<Integer> sendDeviceVerifiInfo(QvDeviceEmailPasswordRecoveryInfo info) {
        return Observable.<Integer>create(emitter -> {
            int code = QvCloudStore.getInstance().mailDeviceCode(info.getReceiver(), info.getCode(), info.getClientId(),
                    info.getSignedText(), info.getSign());
            LogUtil.d("sendDeviceVerifiInfo: " + code);
            if (code == 0) {
                emitter.onNext(code);
                emitter.onComplete();
            } else {
                emitter.onError(new Exception(String.valueOf(code)));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
