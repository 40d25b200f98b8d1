/*
 * Runs the LAN online-device search for the share-application screen and relays the outcome to a
 * LoadListener on the main thread. Unlike the search-screen model, a normal finish also calls
 * onComplete(null). A successful run therefore gives onSuccess for each emitted result, followed
 * by one onComplete.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.ui.contract.SendShareApplicationContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SendShareApplicationModel extends BaseDeviceAddModel implements SendShareApplicationContract.Model {
    @Override
    public void searchLanOnlineDevice(LoadListener<List<DeviceLanSearchInfo>, Integer> listener) {
        // The request is subscribed on io and observed on the main thread, so every listener call
        // happens on the main thread.
        QvDeviceCoreApi.getInstance().getLanOnlineDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<List<DeviceLanSearchInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QvResult<List<DeviceLanSearchInfo>> qvResult) {
                        // Called once per emitted QvResult with its inner list, before onComplete.
                        listener.onSuccess(qvResult.getResult());
                    }

                    // On error the listener gets onFail only, without onSuccess or onComplete.
                    @Override
                    public void onError(Throwable e) {
                        //请求失败回调
                        listener.onFail(null);
                    }

                    @Override
                    public void onComplete() {
                        // Passes null because the completion carries no value.
                        listener.onComplete(null);
                    }
                });
    }
}
