/*
 * Runs the LAN online-device search through QvDeviceCoreApi and reports the outcome to a
 * LoadListener. Both methods build the same chain: the request is subscribed on the io scheduler
 * and observed on the Android main thread, so the listener is always called on the main thread.
 * Each emitted QvResult hands its inner list to onSuccess, and any error becomes onFail(null).
 */
package com.taltalia.eye.device.add.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDevContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchOnlineDevModel extends BaseModel implements SearchOnlineDevContract.Model {

    @Override
    public void searchLanOnlineDevice(LoadListener<List<DeviceLanSearchInfo>, Integer> listener) {
        // subscribeOn moves the request off the caller's thread, and observeOn brings every
        // callback back to the main thread before the listener sees it.
        QvDeviceCoreApi.getInstance().getLanOnlineDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<List<DeviceLanSearchInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QvResult<List<DeviceLanSearchInfo>> qvResult) {
                        // The list inside the QvResult is passed on as is. onComplete is not
                        // forwarded, unlike SendShareApplicationModel.
                        listener.onSuccess(qvResult.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败回调
                        listener.onFail(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void searchItemLanOnlineDevice(int index, LoadListener<List<DeviceLanSearchInfo>, Integer> listener) {
        QvDeviceCoreApi.getInstance().getLanOnlineDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<List<DeviceLanSearchInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QvResult<List<DeviceLanSearchInfo>> qvResult) {
                        // Handled the same way as in searchLanOnlineDevice: the inner list of each
                        // QvResult goes straight to onSuccess.
                        listener.onSuccess(qvResult.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败回调
                        listener.onFail(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
