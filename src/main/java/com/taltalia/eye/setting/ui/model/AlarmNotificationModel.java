/*
 * Wraps the SDK's callback-based alarm push time calls in RxJava observables that subscribe on the
 * IO scheduler, so each call yields one value or one error.
 */
package com.taltalia.eye.setting.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.utils.EmitterUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class AlarmNotificationModel extends BaseModel implements AlarmNotificationContract.Model {

    @Override
    public Observable<String> queryAlarmTime() {
        return Observable.<String>create(emitter -> QvOpenSDK.getInstance().getAlarmPushTime(result -> {
            // The result list needs at least two entries, start then end; for example a list of
            // "08:00" and "20:00" emits "08:00-20:00". A failed call, a null list or a shorter
            // list becomes an error instead.
            if (result.retSuccess() && result.getResult() != null && result.getResult().size() > 1) {
                emitter.onNext(result.getResult().get(0) + "-" + result.getResult().get(1));
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> setAlarmTime(String startTime, String endTime) {
        // Every SDK code, success or failure, is emitted as a normal value rather than an error,
        // so the caller must interpret it.
        return Observable.<Integer>create(emitter -> QvOpenSDK.getInstance().setAlarmPushTime(startTime, endTime, code -> {
            emitter.onNext(code);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }
}
