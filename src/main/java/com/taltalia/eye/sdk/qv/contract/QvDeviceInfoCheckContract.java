package com.taltalia.eye.sdk.qv.contract;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

/**
 * Screens that write to a device first check whether the device's password changed on the cloud
 * (a dynamic password).
 */
public interface QvDeviceInfoCheckContract {

    interface Model extends IModel {
        /**
         * Code 0 with the new password when the cloud gave one, with "" when the device keeps its
         * own; any other code is the failure.
         */
        Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice device);
    }
}
