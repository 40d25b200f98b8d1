package com.taltalia.eye.sdk.qv.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the cloud for the device's dynamic password before a screen writes to the device.
 */
public abstract class QvDeviceInfoCheckModel extends BaseModel implements QvDeviceInfoCheckContract.Model {
    /** The cloud's answer for a device without a dynamic password. */
    private static final int FUNCTION_NOT_SUPPORT = -10025;

    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice device) {
        if (device == null || device.getUmid() == null) {
            return Observable.just(new QvResult<>(0, ""));
        }
        String uid = device.getUmid();
        return Observable.<QvResult<String>>create(emitter ->
                QvOpenSDK.getInstance().getDeviceDynamicPwd(uid, code -> {
                    QvResult<String> result;
                    if (code == 0) {
                        // the cloud has put the new password on the SDK's copy of the device
                        QvDevice current = QvVariates.getDevice(uid);
                        String password = current == null ? null : current.getPassword();
                        result = new QvResult<>(0, password == null || password.equals(device.getPassword()) ? "" : password);
                    } else if (code == FUNCTION_NOT_SUPPORT) {
                        result = new QvResult<>(0, "");
                    } else {
                        result = new QvResult<>(code);
                    }
                    emitter.onNext(result);
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io());
    }
}
