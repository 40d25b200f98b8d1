/*
 * Wraps a device-core API behind a process-wide singleton and keeps the local device store in
 * DeviceManager in step with it. Each modify or delete method passes the API Observable to the
 * Android main thread. It applies the matching local change only when the result reports success,
 * then returns convertToAppComResult(). queryDeviceList runs a cached local snapshot, a remote
 * list refresh and an online-state query one after another with concat. initDeviceList counts
 * those emissions to tell a listener when loading has finished.
 */
package com.taltalia.eye.sdk.core.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.dispatcher.SdkDeviceCoreDispatcher;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Only one instance exists, reached through getInstance(), because the constructor is private.
 */
public class SdkDeviceCoreHelper {
    private static final String TAG = "SDK_";
    /**
     * Filled lazily by getDispatcher() on its first call and reused after that.
     */
    private SdkDeviceCoreDispatcher mDispatcher;

    /**
     * Every public call in this class goes through this method with protocol 0.
     */
    private IDeviceCoreApi getApi() {
        return getApiByProtocol(0);
    }

    @NonNull
    private IDeviceCoreApi getApiByProtocol(int protocol) {
        // The protocol value does not change the result: every value gets the same QvDeviceCoreApi
        // instance.
        return QvDeviceCoreApi.getInstance();
    }

    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    private SdkDeviceCoreDispatcher getDispatcher() {
        if (mDispatcher == null) {
            mDispatcher = SdkDeviceCoreDispatcher.getInstance();
        }
        return mDispatcher;
    }

    /**
     * The JVM initialises this holder class, and so INSTANCE, once, the first time getInstance()
     * touches it.
     */
    private static class SingletonInstance {
        private static final SdkDeviceCoreHelper INSTANCE = new SdkDeviceCoreHelper();
    }

    public static SdkDeviceCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Passes straight through, with no thread switch and no local store change, unlike the modify
     * and delete methods.
     */
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return getApi().addDevice(deviceCard);
    }

    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard deviceCard) {
        // observeOn comes before map, so the local delete runs on the main thread, and only after
        // a successful remote delete.
        return getApi().deleteDevice(deviceCard.getuId(), deviceCard.isIpAdd())
                .observeOn(AndroidSchedulers.mainThread())
                .map(appComResult -> {
                    if (appComResult.bRetSuccess()) {
                        DeviceManager.deleteDevice(deviceCard.getuId());
                    }
                    return appComResult.convertToAppComResult();
                });
    }

    public void initDeviceList(boolean bWaitGetOnlineState, SimpleLoadListener listener) {
        queryDeviceList(true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppComResult<List<Device>>>() {
                    // Shared by all callbacks; onError sets it to -1 to block any later success
                    // report.
                    int count = 0;
                    // number of emissions to wait for before reporting success
                    int limit = (bWaitGetOnlineState) ? 3 : 2;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AppComResult<List<Device>> listAppComResult) {
                        // A negative count means an error was already reported, so further items
                        // are ignored.
                        if (count < 0) {
                            return;
                        }
                        count++;
                        LogUtil.d("count = " + count);

                        // Using equality instead of >= makes the listener fire at most once. For
                        // example, with bWaitGetOnlineState false and limit 2, the second emission
                        // reports 0, and a third emission raises count to 3 and is skipped.
                        if (count == limit) {
                            listener.onResult(0);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Marking count negative first means the listener gets -1 once and never 0
                        // afterwards from this subscription.
                        count = -1;
                        listener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The whole Device object is written to the local store only after the remote update succeeds.
     */
    public Observable<AppComResult> modifyDeviceAll(Device device) {
        return getApi().modifyDeviceAll(device)
                .observeOn(AndroidSchedulers.mainThread())
                .map(appComResult -> {
                    if (appComResult.bRetSuccess()) {
                        DeviceManager.modifyDeviceAll(device);
                    }
                    return appComResult.convertToAppComResult();
                });
    }

    /**
     * The local store is keyed by the device's current cid and gets the same https flag and port
     * that were sent remotely.
     */
    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isHttps, String port) {
        return getApi().modifyDeviceCgiPort(device, isHttps, port).observeOn(AndroidSchedulers.mainThread())
                .map(appComResult -> {
                    if (appComResult.bRetSuccess()) {
                        DeviceManager.modifyDeviceCgiPort(device.getCid(), isHttps, port);
                    }
                    return appComResult.convertToAppComResult();
                });
    }

    public Observable<AppComResult> modifyDeviceIp(Device device, String newIp) {
        return getApi().modifyDeviceIp(device, newIp).observeOn(AndroidSchedulers.mainThread())
                .map(appComResult -> {
                    if (appComResult.bRetSuccess()) {
                        // The key is read before the cid and ports change, so the sort order entry
                        // can be moved from the old key to the new one below.
                        String oldKey = device.getKey();
                        // The cast expects the success response data to be a QvDevice that carries
                        // the device's new identity and ports.
                        QvDevice qvDevice = (QvDevice) appComResult.getRespData();

                        device.setCgiPort(qvDevice.getCgiPort());
                        // This call runs before setCid, so it receives the old cid together with
                        // the new umid.
                        DeviceManager.modifyDeviceIP(device, newIp, device.getCid(), qvDevice.getUmid());
                        device.setCid(qvDevice.getUmid());
                        device.setHttpsPort(qvDevice.getHttpsPort());
                        device.setHttpPort(qvDevice.getHttpPort());
                        DeviceHelper.getInstance().modifySortDevId(oldKey, device.getKey(), null);
                        DeviceManager.updateDeviceFromDeviceInfoChange(device, qvDevice);
                        // The channel count is copied only after the store has been updated from
                        // the new device info.
                        device.setChannelNum(qvDevice.getChannelNum());
                    }
                    return appComResult.convertToAppComResult();
                });
    }

    /**
     * The rename is applied locally by cid, only after the remote call reports success.
     */
    public Observable<AppComResult> modifyDeviceName(Device device, String name) {
        return getApi().modifyDeviceName(device, name).observeOn(AndroidSchedulers.mainThread())
                .map(appComResult -> {
                    if (appComResult.bRetSuccess()) {
                        DeviceManager.modifyDeviceName(device.getCid(), name);
                    }
                    return appComResult.convertToAppComResult();
                });
    }

    /**
     * The port change is stored locally by cid, only after success.
     */
    public Observable<AppComResult> modifyDevicePort(Device device, String port) {
        return getApi().modifyDevicePort(device, port).observeOn(AndroidSchedulers.mainThread()).map(appComResult -> {
            if (appComResult.bRetSuccess()) {
                DeviceManager.modifyDevicePort(device.getCid(), port);
            }
            return appComResult.convertToAppComResult();
        });
    }

    /**
     * After success the full device is stored, the same way modifyDeviceAll does it.
     */
    public Observable<AppComResult> modifyIpDevice(Device device) {
        return getApi().modifyIpDevice(device)
                .observeOn(AndroidSchedulers.mainThread())
                .map(appComResult -> {
                    if (appComResult.bRetSuccess()) {
                        DeviceManager.modifyDeviceAll(device);
                    }
                    return appComResult.convertToAppComResult();
                });
    }

    /**
     * Pass-through; the returned card comes from the API without any local store update here.
     */
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(@NonNull DeviceCard deviceCard) {
        return getApi().queryDevAbilityAndChannelNum(deviceCard);
    }

    @Deprecated
    public Observable<Integer> queryDevBindState(@NonNull String uId, boolean isIpAdd) {
        return getApi().queryDevBindState(uId, isIpAdd);
    }

    public Observable<Integer> queryDevOnlineState(@NonNull String uId) {
        return getApi().queryDevOnlineState(uId);
    }

    /**
     * The cached local list is always emitted first; isNext chooses whether the online-state query
     * follows.
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isNext) {
        return queryDeviceList(true, isNext);
    }

    /**
     * Private, so outside code must use getInstance().
     */
    private SdkDeviceCoreHelper() {

    }

    // isFirst: emit the locally cached list first; isNext: follow up with the online state query
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isFirst, boolean isNext) {
        // The create block runs when the Observable is subscribed, on an io thread, so it reads
        // the cache as it stands at that moment.
        Observable<AppComResult<List<Device>>> localDeviceObservable = Observable.create((ObservableOnSubscribe<AppComResult<List<Device>>>) emitter -> {
            List<Device> list = DeviceManager.getDeviceList();
            LogUtil.i("show device local device: " + list.size());
            // A non-empty cache is sent with code 200011; an empty cache is sent as -200011 with
            // no data. Either way exactly one item is emitted before completion.
            if (list.size() > 0) {
                AppComResult<List<Device>> appComResult = new AppComResult<>(200011, list);
                emitter.onNext(appComResult);
            } else {
                emitter.onNext(new AppComResult<>(-200011));
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());

        // The raw SDK list and its success flag are passed to DeviceManager, whose returned
        // Observable supplies this stage's emissions.
        Observable<AppComResult<List<Device>>> remoteDeviceObservable = getApi().queryDeviceList().subscribeOn(Schedulers.io())
                .flatMap(appComResult -> DeviceManager.updateDeviceListFromSdk((List) appComResult.getRespData(), appComResult.bRetSuccess()));

        // The device list given here is read when queryDeviceList itself runs, before any stage of
        // the returned chain is subscribed.
        Observable<AppComResult<List<Device>>> remoteDeviceOnlineStateObservable =
                getApi().queryDeviceListOnlineState(DeviceManager.getDeviceList())
                        .subscribeOn(Schedulers.io())
                        .map(appComResult -> {
                            DeviceManager.updateDeviceListOnlineState((List) appComResult.getRespData());
                            // The emitted result keeps the SDK's local return code but carries the
                            // whole updated device list, not the raw response.
                            AppComResult<List<Device>> afterUpdateOnlineState = new AppComResult<>(appComResult.getLocalRet(), DeviceManager.getDeviceList());
                            // The message is built from the local return code and the error
                            // response, so failures carry readable text.
                            afterUpdateOnlineState.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(appComResult.getLocalRet(), appComResult.getErrorResp()));
                            return afterUpdateOnlineState;
                        });

        // concat subscribes each stage only after the one before it completes, so the order is
        // kept. (true,true) gives local, then remote, then online state. (true,false) gives local
        // then remote. (false,true) gives remote then online state. (false,false) gives the remote
        // stage alone.
        if (isFirst) {
            if (isNext) {
                return Observable.concat(localDeviceObservable, remoteDeviceObservable, remoteDeviceOnlineStateObservable);
            }
            return Observable.concat(localDeviceObservable, remoteDeviceObservable);
        } else {
            if (isNext) {
                return Observable.concat(remoteDeviceObservable, remoteDeviceOnlineStateObservable);
            }
            return remoteDeviceObservable;
        }
    }
}
