/*
 * Adapts the vendor open SDK to the app's IQvSdkApi interface through one lazily created instance.
 * initSdk configures the core and starts the SDK, first wiping locally cached server and app data
 * when the server address differs from the one saved on the previous run. Most device operations
 * wrap an SDK callback in an RxJava Observable built with Observable.create. They turn the SDK's
 * integer result into an emitted value, an emitter error, or an SdkComResult that pairs a local
 * code with the SDK code. IP-device edits fetch the device from the SDK's direct-device cache,
 * write the changed fields into that object, then ask the SDK to persist it. The two account calls
 * report through a nullable LoadListener instead of an Observable.
 */
package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.qv.processor.QvDeviceCoreProcessor;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.p2pv1.QvP2PClientV1;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Qv Sdk Api
 */
class QvSdkApi implements IQvSdkApi {
    private static final String TAG = "=SDK_QV= ";
    /**
     * SDK callbacks report success as code 0; every branch below compares against this value.
     */
    private static final int RESULT_OK = 0;

    private QvSdkApi() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization guarantees it is built only once even with concurrent callers.
     */
    private static class SingletonInstance {
        private static final QvSdkApi INSTANCE = new QvSdkApi();
    }

    public static QvSdkApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    @Override
    public void initSdk(@NonNull String serviceIp, int servicePort, String hsServiceIp, @NonNull String dbPath, @NonNull String logPath, @NonNull String thumbPath, @NonNull String oemIds, @NonNull LoadListener listener) {
        // The server address is compared against the last one stored in shared preferences, so the
        // SDK's cached server address and the app info never outlive a switch of server.
        LogUtil.i("init QvSdk --> serverAddress = " + serviceIp + ", serverPort = " + servicePort + ", hsServerAddress = " + hsServiceIp + "，oemIds = " + oemIds);

        String lastAddress = SpUtil.getInstance().getLastServerAddress();
        // Three cases: no stored address means a first run, so only the new address is saved; an
        // equal address changes nothing; a different address triggers resetAppInfo and then saves
        // the new one.
        if (!TextUtils.isEmpty(lastAddress)) {
            if (!lastAddress.equals(serviceIp)) {
                // The application context is assigned before resetAppInfo runs, and the reset
                // happens before start() further down.
                SDKVariates.applicationContext = getAppContext();
                resetAppInfo();
                LogUtil.e("server address change,clear sdk & app sp info");
                // This must come after resetAppInfo, which blanks the stored address; reversing
                // the two would leave an empty address saved and force a reset on every start.
                SpUtil.getInstance().setLastServerAddress(serviceIp);
            }
        } else {
            SpUtil.getInstance().setLastServerAddress(serviceIp);
        }

        QvCore.getInstance().setAudioParam(true, true, false);
        QvCore.getInstance().setAesKey(QvEncryptKeyStoreUtil.get());
        // The SDK key is the Base64 of three '&'-joined parts: the OEM ids, the app id and a
        // literal "0". For oemIds "7" the plain text is "7&" + QV_APP_ID + "&0".
        String autoKey = oemIds + "&" + AppConfig.QV_APP_ID + "&" + "0";
        String key = QvBase64.encode(
                autoKey.getBytes()
        );

        // The listener must be registered before start() so the completion callback cannot be
        // missed; the caller only ever receives onComplete(null), with no failure path here.
        QvOpenSDK.getInstance().setInitListener(new QvCore.InitListener() {
            @Override
            public void onComplete() {
                listener.onComplete(null);
            }
        });
        QvOpenSDK.getInstance().setService(serviceIp, servicePort).setKey(key).setFilePath(dbPath, logPath, thumbPath).setAuthMode(0).setAuthVersionCode(2).setP2PManager(QvP2PClientV1.getInstance()).setLoginDirectShareMode(true)
                .start(QvBaseApp.getInstance());
    }

    /**
     * Clears the core's stored server address, the saved server address, the preview channel map
     * and the in-memory app info; initSdk calls it when the server changes.
     */
    private void resetAppInfo() {
        QvCore.getInstance().clearLocalServerAddress();
        SpUtil.getInstance().setLastServerAddress("");
        SpUtil.getInstance().setPreviewChannelMap(null);
        AppInfo.getInstance().clearAppInfo();
    }

    @Override
    @NonNull
    public Observable<Integer> queryDevBindState(@NonNull String uId, boolean isHsCloudDev) {
        // Emits the bind state from the SDK once and completes, or hands the non-zero SDK code to
        // EmitterUtils.onError.
        return Observable.<Integer>create(emitter -> QvOpenSDK.getInstance().getDeviceBindStatus(uId, isHsCloudDev, qvResult -> {
            if (qvResult.getCode() == RESULT_OK) {
                emitter.onNext(qvResult.getResult());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, qvResult.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

    @Override
    @NonNull
    public Observable<Integer> queryDevOnlineState(@NonNull String uId) {
        return DeviceHelper.getInstance().getDeviceStatus(uId, "");
    }

    @Override
    public int queryDevOnlineStateSync(@NonNull String uId, boolean isHsCloudDev) {
        // An empty uId returns -2 without any query.
        if (TextUtils.isEmpty(uId)) return -2;
        int devState;
        // Hs cloud devices are asked through the compat manager and other devices through the
        // native player API; both calls block the calling thread.
        if (isHsCloudDev) {
            devState = SDKVariates.getCompatManager().getDirectDeviceStatus(uId);
        } else {
            devState = QvJniApi.getDevState(uId);
        }
        LogUtil.e(TAG, "queryDevOnlineStateSync uId = " + uId + ",isHsCloudDev = " + isHsCloudDev + ",state = " + devState);
        // Any negative state is folded into -2, so callers see either a non-negative state or -2.
        // For example, a native result of -1 returns -2.
        return devState >= 0 ? devState : -2;
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard) {
        // No subscribeOn is applied, so the work runs on whatever thread subscribes.
        return Observable.create(new ObservableOnSubscribe<DeviceCard>() {
            @Override
            public void subscribe(ObservableEmitter<DeviceCard> emitter) throws Exception {
                // Only Hs cloud devices need a query; all others are emitted unchanged right away.
                if (deviceCard.isHsCloudDevice()) {
                    final QvDevice qvDevice = deviceCard.convertToQvDevice();
                    SDKVariates.getCompatManager().getChannelNum(qvDevice, new com.taltalia.publico.common.LoadListener<Integer>() {
                        @Override
                        public void onResult(QvResult<Integer> result) {
                            // On success the card takes the reported channel count and the
                            // device's transparent base data. On failure it falls back to one
                            // channel and empty transparent data, so the Observable always emits a
                            // card and never errors.
                            if (result.getCode() == RESULT_OK) {
                                LogUtil.i("queryDevAbilityAndChannelNum", "cgiType = " + qvDevice.getCgiType() + ", channelNum = " + result.getResult());
                                deviceCard.setChannelNum(result.getResult());
                                deviceCard.setTransparentData(qvDevice.getTransparentBasedata());
                            } else {
                                deviceCard.setChannelNum(1);
                                deviceCard.setTransparentData("");
                            }
                            emitter.onNext(deviceCard);
                            emitter.onComplete();
                        }
                    });
                } else {
                    emitter.onNext(deviceCard);
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        Observable<String> observable;
        // IP devices subscribe on the main thread. Cloud and Hs cloud devices subscribe on the io
        // scheduler.
        if (deviceCard.isIpAdd()) {
            observable = Observable.<String>create(emitter -> {
                // When data encryption is on, the out-of-band auth code is sent in the password
                // position of the Ip add parameter instead of the typed password.
                boolean encryptData = deviceCard.isEncryptData();
                QvOpenSDK.getInstance()
                        .addDevice(
                                new QvDeviceAddParam.Ip(deviceCard.getuId(), deviceCard.getDevName(), deviceCard.getUsername(), encryptData ? deviceCard.getOutAuthCode() : deviceCard.getPassword(), deviceCard.getStreamPort(), deviceCard.getHttpPort(), deviceCard.getHttpsPort(), deviceCard.getChannelNum(), deviceCard.isEncryptData(), deviceCard.getDeviceModel(), deviceCard.getDeviceCategory()),
                                qvResult -> {
                                    if (qvResult.retSuccess()) {
                                        QvDevice device = qvResult.getResult();
                                        // The network lookup runs asynchronously. The uMid is
                                        // emitted right after it is started, so subscribers get
                                        // the new id before isSupportConfig and the ability data
                                        // have been filled in.
                                        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getUmid(), networkResult -> {
                                            if (networkResult.getCode() == RESULT_OK) {
                                                // The full-info lookup updates the stored ability
                                                // info and the transparent data. It re-adds the
                                                // device to DeviceManager only if the manager
                                                // already holds that uMid.
                                                QvDeviceSDK.getInstance().getDeviceAllInfo(device.getUmid(), qvResult1 -> {
                                                    if (qvResult1.getCode() == RESULT_OK) {
                                                        QvDeviceBean_Table.updateDeviceAbilityInfo(device, qvResult1.getResult().getDevAbility());
                                                        device.setTransparentBasedata(qvResult1.getResult().getDevAbility());
                                                        if (DeviceManager.getDevice(device.getUmid()) != null) {
                                                            DeviceManager.addIpDevice(device);
                                                        }
                                                    }
                                                });
                                                // A network result starting with "um" marks the
                                                // device as not configurable, any other successful
                                                // result marks it configurable, and a failed lookup
                                                // also marks it not configurable.
                                                if (networkResult.getResult().startsWith("um")) {
                                                    device.setIsSupportConfig("false");
                                                } else {
                                                    device.setIsSupportConfig("true");
                                                }
                                            } else {
                                                device.setIsSupportConfig("false");
                                            }
                                            // The device is registered with DeviceManager at once
                                            // and again when the SDK finishes updating it, so the
                                            // manager also ends up with the copy after the update.
                                            QvOpenSDK.getInstance().updateIpDeviceInfo(device, updateResult -> DeviceManager.addIpDevice(device));
                                            DeviceManager.addIpDevice(device);
                                        });
                                        emitter.onNext(device.getUmid());
                                        emitter.onComplete();
                                    } else {
                                        // A failed add ends the stream with the raw SDK code as
                                        // the error.
                                        EmitterUtils.onError(emitter, qvResult.getCode());
                                    }
                                });
            }).subscribeOn(AndroidSchedulers.mainThread());
        } else {
            observable = Observable.<String>create(emitter -> {
                if (deviceCard.isHsCloudDevice()) {
                    QvOpenSDK.getInstance()
                            .addDevice(
                                    new QvDeviceAddParam.CloudHs(deviceCard.getuId(), deviceCard.getDevName(), deviceCard.getUsername(), deviceCard.getPassword(), "", deviceCard.getChannelNum(), deviceCard.getTransparentData()),
                                    qvResult -> {
                                        if (qvResult.retSuccess()) {
                                            // The Hs cloud path emits the uMid of the device the
                                            // SDK returns. On failure the code is turned into a
                                            // readable message by dealBindDeviceFail.
                                            emitter.onNext(qvResult.getResult().getUmid());
                                            emitter.onComplete();
                                        } else {
                                            dealBindDeviceFail(emitter, qvResult.getCode());
                                        }
                                    });
                } else {
                    QvOpenSDK.getInstance()
                            .addDevice(
                                    new QvDeviceAddParam.Cloud(deviceCard.getuId(), deviceCard.getDevName(), deviceCard.getOutAuthCode(), deviceCard.getResetCode(), AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH),
                                    qvResult -> {
                                        // The plain cloud path never errors. On failure it emits
                                        // the numeric SDK code as a string through onNext, so
                                        // subscribers must tell a uMid apart from a code string.
                                        if (qvResult.getCode() == RESULT_OK) {
                                            emitter.onNext(qvResult.getResult().getUmid());
                                            emitter.onComplete();
                                        } else {
                                            emitter.onNext(qvResult.getCode() + "");
                                            emitter.onComplete();
                                        }
                                    });
                }
            }).subscribeOn(Schedulers.io());
        }
        return observable;
    }

    /**
     * Translates an add-device failure code into the processor's message text and ends the emitter
     * with that text as the error.
     */
    private void dealBindDeviceFail(ObservableEmitter emitter, int retValue) {
        String retMsg = QvDeviceCoreProcessor.getInstance().getRespAddDeviceErrorMsg(retValue);
        EmitterUtils.onError(emitter, retMsg);
    }

    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceList() {
        // The disposable returned by attachDisposable is handed to the emitter, so disposing the
        // subscription also disposes the SDK request.
        return Observable.<SdkComResult<List<Device>>>create(emitter -> emitter.setDisposable(QvOpenSDK.getInstance()
                .getDeviceList(qvResult -> dealGetDeviceList(qvResult.getResult(), qvResult.getCode(), emitter))
                .attachDisposable()))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SdkComResult<List<Device>>> queryDevListOnlineState(@NonNull List<Device> deviceList) {
        // Queries online status for every device in the list, then always emits local code 200012
        // together with the same list instance. No error is raised.
        return Observable.<SdkComResult<List<Device>>>create(emitter -> {
                    getDirectDeviceListOnlineStatus(deviceList);
                    SdkComResult<List<Device>> result = new SdkComResult<>(200012, deviceList);
                    // The SDK error field is filled from the local code, since no SDK code exists
                    // for this call.
                    result.setQvErrorResp(result.getLocalRet());
                    emitter.onNext(result);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io());
    }

    private void getDirectDeviceListOnlineStatus(List<Device> deviceList) {
        DeviceHelper.getInstance().getDeviceListOnlineStatus(deviceList);
    }

    /**
     * Clears the shared wait-accept-share list first, so each device-list fetch rebuilds it from
     * scratch instead of appending to the previous contents.
     */
    private void dealGetDeviceList(List<QvDevice> qvDevices, int code, @NonNull ObservableEmitter<SdkComResult<List<Device>>> emitter) {
        LogUtil.i("queryDeviceList onSuccess");
        List<Device> list = new ArrayList<>();
        DeviceManager.getWaitAcceptShareDevList().clear();
        if (qvDevices != null) {
            // Per-device logging happens only when the list is smaller than SHOW_DEVICE_INFO_SIZE,
            // which keeps large accounts from flooding the log.
            boolean isShowDeviceInfo = qvDevices.size() < AppConfig.SHOW_DEVICE_INFO_SIZE;
            LogUtil.i("queryDeviceList size = " + qvDevices.size());
            for (QvDevice qvDevice : qvDevices) {
                // Null entries are skipped silently.
                if (qvDevice == null) {
                    continue;
                }
                int deviceModel = qvDevice.getDeviceModel();
                Device device = new Device(qvDevice);
                // Only models 0, 2 and 3, or devices the SDK flags as Hs, are kept. Every other
                // model is dropped and only logged.
                if (deviceModel == 0
                        || deviceModel == 3
                        || deviceModel == 2
                        || qvDevice.isHsDevice()) {
                    device.setBingToSever(true);
                    // Bound or already accepted shares go into the returned list. Pending shares
                    // go only into DeviceManager's wait-accept list.
                    if (device.isBindOrAcceptShare()) {
                        if (isShowDeviceInfo) {
                            LogUtil.i("queryDeviceList added device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName());
                        }
                        list.add(device);
                    } else {
                        if (isShowDeviceInfo) {
                            LogUtil.i("queryDeviceList waitAcceptShare device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName());
                        }
                        DeviceManager.getWaitAcceptShareDevList().add(device);
                    }
                } else {
                    if (isShowDeviceInfo) {
                        //show device info
                        LogUtil.i("queryDeviceList unsupported device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName() + ", deviceModel = " + deviceModel);
                    }
                }
            }
        }
        // The local code is 200010 when the SDK code is 0 and -200010 otherwise. The list is still
        // emitted in both cases, so a failure can carry an empty list.
        SdkComResult<List<Device>> sdkComResult = new SdkComResult<>(code == RESULT_OK ? 200010 : -200010, list);
        sdkComResult.setQvErrorResp(code);
        emitter.onNext(sdkComResult);
        emitter.onComplete();
    }

    @Override
    public Observable<SdkComResult> deleteDevice(@NonNull String cid, boolean isIpDev) {
        // The SDK result maps to local code 200100 or -200100, and the raw SDK code is attached as
        // well. The stream never errors.
        return Observable.<SdkComResult>create(emitter -> QvOpenSDK.getInstance().deleteDevice(cid, r -> {
            LogUtil.e(TAG, "deleteDevice onResponse ret = " + r);
            SdkComResult<Device> sdkComResult = new SdkComResult<>();
            if (r == RESULT_OK) {
                sdkComResult.setLocalRet(200100);
            } else {
                sdkComResult.setLocalRet(-200100);
            }
            sdkComResult.setQvErrorResp(r);
            emitter.onNext(sdkComResult);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SdkComResult> modifyDeviceName(Device device, String deviceName) {
        // IP devices are renamed only in the SDK's local direct-device record. Other devices are
        // renamed on the server through deviceModifyName.
        if (device.isIpAdd()) {
            return Observable.<SdkComResult>create(emitter -> {
                        // The caller's Device is renamed before the cache lookup, so it keeps the
                        // new name even when the lookup fails.
                        device.setDeviceName(deviceName);
                        QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                        // When the device is not found in the direct-device cache, the result
                        // carries local code -200021 and SDK code -10006. The same pair is
                        // returned by every IP edit below.
                        if (qvDevice == null) {
                            SdkComResult<Device> result = new SdkComResult<>(-200021);
                            result.setQvErrorResp(-10006);
                            emitter.onNext(result);
                            emitter.onComplete();
                            return;
                        }
                        qvDevice.setDevName(deviceName);
                        QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, false, qvResult -> {
                            // Success maps to 200020 and failure to -200020. The SDK code field is
                            // set to 0 in both cases.
                            SdkComResult<Device> result = new SdkComResult<>(qvResult.retSuccess() ? 200020 : -200020);
                            result.setQvErrorResp(RESULT_OK);
                            emitter.onNext(result);
                            emitter.onComplete();
                        });
                    }
            ).subscribeOn(Schedulers.io());
        } else {
            return Observable.<SdkComResult>create(emitter -> {
                        QvOpenSDK.getInstance().deviceModifyName(device.getCid(), deviceName, r -> {
                            LogUtil.e(TAG, "deviceModifyName onResult ret = " + r);
                            SdkComResult<Device> sdkComResult = new SdkComResult<>();
                            // Success maps to 200020 and failure to -200020, with the raw SDK code
                            // attached.
                            if (r == RESULT_OK) {
                                sdkComResult.setLocalRet(200020);
                            } else {
                                sdkComResult.setLocalRet(-200020);
                            }
                            sdkComResult.setQvErrorResp(r);
                            emitter.onNext(sdkComResult);
                            emitter.onComplete();
                        });
                    }
            ).subscribeOn(Schedulers.io());
        }
    }

    @Override
    public Observable<SdkComResult> modifyDevicePort(Device device, String port) {
        return Observable.<SdkComResult>create(emitter -> {
                    // A non-numeric port makes parseInt throw inside create, which RxJava delivers
                    // as onError before the device cache is touched.
                    device.setStreamPort(Integer.parseInt(port));
                    QvDevice ipDevice = QvVariates.getDirectDevice(device.getCid());
                    if (ipDevice == null) {
                        SdkComResult<Device> result = new SdkComResult<>(-200021);
                        result.setQvErrorResp(-10006);
                        emitter.onNext(result);
                        emitter.onComplete();
                        return;
                    }
                    ipDevice.setPort(Integer.parseInt(port));
                    QvOpenSDK.getInstance()
                            .updateIpDeviceInfo(ipDevice, qvResult -> {
                                // Success maps to 200022 and failure to -200023. The SDK code
                                // field is set to 0 either way.
                                SdkComResult<Device> result = new SdkComResult<>(qvResult.retSuccess() ? 200022 : -200023);
                                result.setQvErrorResp(RESULT_OK);
                                emitter.onNext(result);
                                emitter.onComplete();
                            });
                }
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean isHttps, String port) {
        return Observable.<SdkComResult>create(emitter -> {
                    // Unlike modifyDevicePort, this looks the device up before parsing the port,
                    // so a missing device is reported even when the port text is not a number.
                    QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                    if (qvDevice == null) {
                        SdkComResult<Device> result = new SdkComResult<>(-200021);
                        result.setQvErrorResp(-10006);
                        emitter.onNext(result);
                        emitter.onComplete();
                        return;
                    }
                    int newPort = Integer.parseInt(port);
                    // isHttps chooses whether the HTTPS or the HTTP port is updated; the same
                    // field is written on both the app Device and the cached SDK device.
                    if (isHttps) {
                        device.setHttpsPort(newPort);
                        qvDevice.setHttpsPort(newPort);
                    } else {
                        device.setHttpPort(newPort);
                        qvDevice.setHttpPort(newPort);
                    }
                    QvOpenSDK.getInstance()
                            .updateIpDeviceInfo(qvDevice, qvResult -> {
                                // Success maps to 200021 and failure to -200021.
                                SdkComResult<Device> result = new SdkComResult<>(qvResult.retSuccess() ? 200021 : -200021);
                                result.setQvErrorResp(RESULT_OK);
                                emitter.onNext(result);
                                emitter.onComplete();
                            });
                }
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SdkComResult<QvDevice>> modifyDeviceIP(Device device, String ip) {
        return Observable.<SdkComResult<QvDevice>>create(emitter -> {
                    QvDevice direIpDevice = QvVariates.getDirectDevice(device.getCid());
                    if (direIpDevice == null) {
                        SdkComResult<QvDevice> result = new SdkComResult<>(-200021);
                        result.setQvErrorResp(-10006);
                        emitter.onNext(result);
                        emitter.onComplete();
                        return;
                    }
                    // Credentials, ports and name are copied from the app Device into the cached
                    // SDK device, so the re-keyed record keeps the current settings.
                    direIpDevice.setPassword(device.getDevPassword());
                    direIpDevice.setUsername(device.getDevUserName());
                    direIpDevice.setPort(device.getPort());
                    direIpDevice.setHttpPort(device.getHttpPort());
                    direIpDevice.setHttpsPort(device.getHttpsPort());
                    direIpDevice.setDevName(device.getDeviceName());
                    QvOpenSDK.getInstance()
                            .updateIpDeviceUid(direIpDevice, device.getCid(), ip, qvResult -> {
                                SdkComResult<QvDevice> result = new SdkComResult<>(qvResult.retSuccess() ? 200023 : -200023, qvResult.getResult());
                                result.setQvErrorResp(RESULT_OK);
                                emitter.onNext(result);
                                emitter.onComplete();
                            });
                }
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Writes name, port, credentials and both CGI ports from the app Device into the cached direct
     * device, then persists them with updateIpDeviceInfo. Success gives 200022 and failure gives
     * -200023.
     */
    public Observable<SdkComResult> modifyIpDevice(Device device) {
        return Observable.<SdkComResult>create(emitter -> {
                    QvDevice direIpDevice = QvVariates.getDirectDevice(device.getCid());
                    if (direIpDevice == null) {
                        SdkComResult<Device> result = new SdkComResult<>(-200021);
                        result.setQvErrorResp(-10006);
                        emitter.onNext(result);
                        emitter.onComplete();
                        return;
                    }
                    direIpDevice.setDevName(device.getDeviceName());
                    direIpDevice.setPort(device.getPort());
                    direIpDevice.setUsername(device.getDevUserName());
                    direIpDevice.setPassword(device.getDevPassword());
                    direIpDevice.setHttpPort(device.getHttpPort());
                    direIpDevice.setHttpsPort(device.getHttpsPort());
                    QvOpenSDK.getInstance()
                            .updateIpDeviceInfo(direIpDevice, qvResult -> {
                                SdkComResult<Device> result = new SdkComResult<>(qvResult.retSuccess() ? 200022 : -200023);
                                result.setQvErrorResp(RESULT_OK);
                                emitter.onNext(result);
                                emitter.onComplete();
                            });
                }
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public void resetUserPwdByEmail(@NonNull String email, LoadListener<Object, SdkErrorResp> listener) {
        // The listener is optional. Success calls onSuccess(null), and any non-zero code is
        // wrapped by dealFailedResp.
        QvOpenSDK.getInstance().resetPasswordSendByEmail(email, new SimpleLoadListener() {
            @Override
            public void onResult(int i) {
                LogUtil.i("resetUserPwdByEmail onResult ret = " + i);
                if (i == RESULT_OK) {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                } else {
                    dealFailedResp(i, listener);
                }
            }
        });
    }

    @Override
    public void userRegisterByEmail(@NonNull String email, @NonNull String password, @NonNull String code, LoadListener<Object, SdkErrorResp> listener) {
        // Registration follows the same result mapping as resetUserPwdByEmail; an empty string is
        // passed as the fourth argument.
        QvOpenSDK.getInstance().accountRegisterByEmail(email, password, code, "", new SimpleLoadListener() {
            @Override
            public void onResult(int i) {
                LogUtil.i("userRegisterByEmail onResult ret = " + i);
                if (i == RESULT_OK) {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                } else {
                    dealFailedResp(i, listener);
                }
            }
        });
    }

    /**
     * Builds an SdkErrorResp from the code alone, with empty command and extension fields. Does
     * nothing when the listener is null.
     */
    private void dealFailedResp(int code, LoadListener<? extends Object, SdkErrorResp> listener) {
        if (listener != null) {
            SdkErrorResp qvSdkErrorResp = SdkErrorResp.createQvSdkErrorResp(code, "", "", "");
            listener.onFail(qvSdkErrorResp);
        }
    }

    /**
     * Reads the result field of the response header. 0 calls onSuccess with that result; anything
     * else calls onFail with the header's command and extension code and message. A null response
     * or listener does nothing.
     */
    private void dealSucceedResp(QvRespHeader resp, LoadListener listener) {
        if (resp != null && listener != null) {
            int result = resp.getResult();
            if (result == RESULT_OK) {
                listener.onSuccess(result);
            } else {
                SdkErrorResp qvSdkErrorResp = SdkErrorResp.createQvSdkErrorResp(result, resp.getCommand(), resp.getExtcode(), resp.getExtmsg());
                listener.onFail(qvSdkErrorResp);
            }
        }
    }

    @Override
    public void setSdkLogSwitch(boolean isEnable) {
        // Turns the core's log output on or off.
        QvCore.getInstance().setLogShown(isEnable);
    }

}
