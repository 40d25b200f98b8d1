package com.taltalia.openapi;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

/**
 * 设备的一些操作类
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Infrared light mode values: 0 is on and 1 is off.
     */
    public static final int INFRARED_LIGHT_MODE_ON = 0;
    public static final int INFRARED_LIGHT_MODE_OFF = 1;
    public static final int INFRARED_LIGHT_MODE_AUTO = 2;
    /**
     * Smart mode values: 1 adds and 2 deletes. 0 is not a defined mode.
     */
    public static final int SMART_MODE_ADD = 1;
    public static final int SMART_MODE_DELETE = 2;
    private boolean isPlayVoice;
    /**
     * Type selectors for getDeviceApi(device, type). LT and IOT_CONTROL are chosen in
     * dealWithCheckDeviceResult.
     */
    private static final int API_TYPE_COMMON = 0;
    private static final int API_TYPE_LT = 1;
    private static final int API_TYPE_IOT_CONTROL = 2;

    //设备操作错误重试执行调用
    private void callRetry(CheckCallBack.OnRetryCallBack callBack) {
        // Schedules a retry after 100 ms and reports it as -10025. Both checkRet and
        // checkCgiRetIsNeedRetry treat -10025 as retryable, so the retry only runs while the
        // callback's count is above zero.
        RxJavaUtils.WaitEx2(100L, () -> _lambda$callRetry$266(callBack));
    }

    /**
     * Wraps a listener so that -10011 and -10025 trigger onRetry when a retry callback with a
     * count above zero is present. Every other code, or any code once the count reaches zero or
     * the callback is null, goes straight to onResult.
     */
    private SimpleLoadListener checkRet(SimpleLoadListener onResult, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        return code -> _lambda$checkRet$262(onRetryCallBack, onResult, code);
    }

    /**
     * CGI variant of checkRet. It retries on a wider set of codes and resets the device's CGI
     * state before retrying, so the next attempt detects the protocol again.
     */
    private SimpleLoadListener checkCgiRet(QvDevice device, SimpleLoadListener onResult, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        return code -> _lambda$checkCgiRet$264(onRetryCallBack, device, onResult, code);
    }

    /**
     * A null callback or a count of zero never retries. -10007 and -10011 are the codes
     * dealWithError produces for ConnectException and "timed out" messages. -10025 comes from
     * callRetry. -1 is dealWithError's default for unmapped failures.
     */
    private boolean checkCgiRetIsNeedRetry(CheckCallBack.OnRetryCallBack onRetryCallBack, int code) {
        return onRetryCallBack != null && onRetryCallBack.getCount() > 0
                && (code == -1 || code == -10007
                || code == -10011
                || code == -10025);
    }

    private void dealCheckCgiRetOnRetry(QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack, int code) {
        // Clearing the scheme to -1 and the type to 0 makes the next check start CGI detection
        // from scratch for VSU devices.
        if (device.isVsuDevice()) {
            device.setCgiScheme(-1);
            device.setCgiType(0);
        }
        // The cached CGI port is dropped only for remote cloud type 1, model 3 devices, and only
        // after a -10011 timeout. Other failures keep the port.
        if (!device.isLocalMode()
                && device.getCloudType() == 1
                && device.getDeviceModel() == 3
                && code == -10011) {
            NetworkPortUtil.deleteCgiPort(device.getUmid());
        }
        onRetryCallBack.onRetry(code);
    }

    /**
     * 检查云平台类型CGI还是透传
     */
    private <T> void checkCgiType(QvDevice device, LoadListener<T> onResult, CheckCallBack checkCallBack, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // Only HS devices probe the CGI type. All others go straight to onCheck with the default
        // API. Type 1 is set before the request so that the probe itself is sent as type 1.
        if (device.isHsDevice()) {
            device.setCgiType(1);
            RetrofitUtil.getDeviceApi(device).flatMap(api -> _lambda$checkCgiType$267(device, api))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SystemAbilityInfoResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull SystemAbilityInfoResp resp) {
                            try {
                                int error = QvDeviceCgiCtrlCore.convertCgiError(resp.getBody().getError());
                                // If the device reports no support for the encrypted protocol, the
                                // ability query is repeated with a QvDevice built from the same
                                // username and password and the values 2 and 2.
                                if (QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(resp)) {
                                    RetrofitUtil.getDeviceApi(device).flatMap(api -> api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(new QvDevice(2, device.getUsername(), device.getPassword(), 2))))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<SystemAbilityInfoResp>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull SystemAbilityInfoResp systemAbilityInfoResp) {
                                                    int error = QvDeviceCgiCtrlCore.convertCgiError(systemAbilityInfoResp.getBody().getError());
                                                    // If the second query also lacks support, the device
                                                    // falls back to the old transparent API.
                                                    if (QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(systemAbilityInfoResp)) {
                                                        checkUseOldApi(device, onResult, checkCallBack, onRetryCallBack);
                                                    } else {
                                                        // Type 2 is set before the error check. It therefore
                                                        // stays 2 even when a nonzero error sends this path
                                                        // to checkUseOldApi.
                                                        device.setCgiType(2);
                                                        if (error == 0) {
                                                            if (device.isHsDevice()) {
                                                                // The scheme argument 2 matches the CGI type set
                                                                // above. The type 1 branch passes 1.
                                                                String transparentBasedata = QvDeviceCgiCtrlCore.convertToTransparentAbility(systemAbilityInfoResp.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme()); // 透传
                                                                device.setTransparentBasedata(transparentBasedata);
                                                            }
                                                            checkCallBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                                                        } else {
                                                            checkUseOldApi(device, onResult, checkCallBack, onRetryCallBack);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    checkUseOldApi(device, onResult, checkCallBack, onRetryCallBack, e);
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });

                                } else {
                                    device.setCgiType(1);
                                    if (error == 0) {
                                        if (device.isHsDevice()) {
                                            String transparentBasedata = QvDeviceCgiCtrlCore.convertToTransparentAbility(resp.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme()); // 透传
                                            device.setTransparentBasedata(transparentBasedata);
                                        }
                                        checkCallBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                                    } else {
                                        // A nonzero error on the first query is reported as is,
                                        // without the old-API fallback the second query uses.
                                        onResult.onResult(new QvResult<>(error));
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e("checkCgiType" + " fail");
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            String message = e.getMessage();
                            // Only a parse failure whose message starts with exactly this text
                            // goes to requestNewAbility. Any other error, including a parser
                            // message worded differently, falls back to checkUseOldApi.
                            if (message != null && message.startsWith("org.xmlpull.v1.XmlPullParserException: expected: '>' actual: '<")) {
                                requestNewAbility(device, onResult, checkCallBack, onRetryCallBack);
                            } else {
                                checkUseOldApi(device, onResult, checkCallBack, onRetryCallBack, e);
                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            checkCallBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
        }

    }

    /**
     * Only HS devices try the old transparent ability query. On success the device is marked
     * useOldApi and keeps the returned base data. Non-HS devices have the throwable mapped to an
     * error code.
     */
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> onResult, CheckCallBack checkCallBack, CheckCallBack.OnRetryCallBack onRetryCallBack, Throwable throwable) {
        if (device.isHsDevice()) {
            LogUtil.printStackTrace(throwable);
            QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvResult<String>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull QvResult<String> objectQvResult) {
                    if (objectQvResult.retSuccess()) {
                        device.setUseOldApi(true);
                        device.setTransparentBasedata(objectQvResult.getResult());
                        checkCallBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                    } else {
                        onResult.onResult(new QvResult<T>(objectQvResult.getCode()));
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    dealWithError(e, onResult);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            dealWithError(throwable, onResult);
        }
    }

    /**
     * A code of 0 with no device is reported as -10006. Nonzero codes are passed through with a
     * null result.
     */
    private <T> void dealWithCheckDeviceResult(boolean isToStreamVideoActivity, int retryCount, LoadListener<T> onResult, CheckCallBack checkCallBack, QvResult<QvDevice> deviceQvResult) {
        if (deviceQvResult.getCode() == 0) {
            QvDevice device = deviceQvResult.getResult();
            if (device == null) {
                onResult.onResult(new QvResult<T>(-10006, null));
                return;
            }
            // LT devices skip checkPort and get their own callback instead of the caller's retry
            // count.
            if (device.isLtDevice()) {
                checkCallBack.onCheck(getDeviceApi(device, API_TYPE_LT), device, new CheckSimpleCallBack());
                return;
            }
            // IoT control is used only when the caller is not heading to video streaming. Each
            // retry re-runs checkPort with retryCount - 1, so the retries end once the count seen
            // by checkRet reaches zero.
            if (!isToStreamVideoActivity && device.isCanIotControl()) {
                checkCallBack.onCheck(getDeviceApi(device, API_TYPE_IOT_CONTROL), device, new CheckCallBack.OnRetryCallBack() {
                    @Override
                    public int getCount() {
                        return retryCount;
                    }

                    @Override
                    public void onRetry(int code) {
                        // -10025 is the code callRetry issues on purpose, so it is not logged.
                        if (code != -10025) {
                            LogUtil.i("onRetry: " + code);
                        }
                        checkPort(device, isToStreamVideoActivity, retryCount - 1, onResult, checkCallBack);
                    }
                });
            } else {
                checkPort(device, isToStreamVideoActivity, retryCount, onResult, checkCallBack);
            }
        } else {
            onResult.onResult(new QvResult<T>(deviceQvResult.getCode(), null));
        }

    }

    /**
     * Error mapping: a null throwable gives -1, TimeoutException gives -10012, and
     * ConnectException gives -10007. A message containing "timed out" gives -10011. Otherwise the
     * message is parsed as the code, e.g. "-10043" gives -10043. A null or non-numeric message
     * makes parseInt throw, and -1 is kept.
     */
    private <T> void dealWithError(Throwable throwable, LoadListener<T> onResult) {
        LogUtil.printStackTrace(throwable);
        int errorCode = -1;
        if (throwable != null) {
            if (throwable instanceof TimeoutException) {
                errorCode = -10012;
            } else if (throwable instanceof ConnectException) {
                errorCode = -10007;
            }else {
                try {
                    String errorMsg = throwable.getMessage();
                    if(!TextUtils.isEmpty(errorMsg) && errorMsg.contains("timed out")) {
                        errorCode = -10011;
                    }else {
                        errorCode = Integer.parseInt(throwable.getMessage());
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
        onResult.onResult(new QvResult<T>(errorCode));
    }

    /**
     * The directly stored device is preferred. Failing that, a device is rebuilt from the cache
     * with only umid, password, data key, password expiry, auth code and ability. If neither
     * exists, the result is -10006.
     */
    private void getDeviceWithCache(String umid, LoadListener<QvDevice> onResult) {
        QvDevice tempDevice = QvVariates.getDirectDevice(umid);
        LogUtil.i("device is null:" + (tempDevice == null));
        if (tempDevice == null) {
            QvDeviceCache deviceCache = QvVariates.getDeviceCache(umid);
            LogUtil.i("device cache is null:" + (deviceCache == null));
            if (deviceCache != null) {
                tempDevice = new QvDevice();
                tempDevice.setUmid(umid);
                tempDevice.setPassword(deviceCache.getPassword());
                tempDevice.setDataEncodeKey(deviceCache.getDataEncodeKey());
                tempDevice.setPwdExpiredTime(deviceCache.getPasswordExpired());
                tempDevice.setAuthCode(deviceCache.getAuthCode());
                tempDevice.setQvDeviceAbility(new QvDeviceAbility(umid, deviceCache.getAbilityInfo()));
            }
        }

        if (tempDevice != null) {
            onResult.onResult(new QvResult<>(tempDevice));
            return;
        }

        onResult.onResult(new QvResult<>(-10006));
    }

    private void getFormatProgress(String umid, int formatId, long startTime, QvProgressCallBack onResult) {
        LogUtil.i("getFormatProgress: " + umid + " " + formatId);
        checkDevice(umid, (SimpleLoadListener) code -> _lambda$getFormatProgress$33(onResult, code),
                (api, device, onRetryCallBack) -> _lambda$getFormatProgress$35(formatId, startTime, onResult, umid, api, device, onRetryCallBack));
    }

    /**
     * The holder class is initialised on the first getInstance call. JVM class initialisation
     * makes that creation happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    public static QvDeviceSDK getInstance() {
        return QvDeviceSDK.SingletonHolder.instance;
    }

    private void _lambda$addOrDeleteRoom$144(boolean isAdd, String roomName, int roomId, SimpleLoadListener resultListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addOrDeleteRoom(device, isAdd, roomName, roomId, checkRet(resultListener, onRetryCallBack));
    }

    private static void _lambda$addPTZPreset$60(SimpleLoadListener onResult, QvResult info) {
        onResult.onResult(info.getCode());
    }

    private void _lambda$addPTZPresetEx$61(String ptzPresetName, LoadListener onResult, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addPTZPreset(device, ptzPresetName, checkRet(onResult, onRetryCallBack));
    }

    private void _lambda$addPreset$73(int presetId, int channelId, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addPreset(device, presetId, channelId, checkCgiRet(device, simpleLoadListener, onRetryCallBack));
    }

    private void _lambda$addSmartSwitch$142(int mode, SimpleLoadListener resultListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addSmartSwitch(device, mode, checkRet(resultListener, onRetryCallBack));
    }

    private void _lambda$addVoiceFile$162(String fileName, File file, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addVoiceFile(device, fileName, file, checkRet(simpleLoadListener, onRetryCallBack));
    }

    private static void _lambda$bindChannelDevice$185(SimpleLoadListener onResult, int code) {
        // -9 from the device is reported as -10045. Other codes pass through.
        if (code == -9) {
            onResult.onResult(-10045);
        } else {
            onResult.onResult(code);
        }
    }

    private void _lambda$bindChannelDevice$186(String deviceUmid, String channelUn, SimpleLoadListener onResult, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.bindChannelDevice(device, deviceUmid, channelUn, checkRet((SimpleLoadListener) code -> _lambda$bindChannelDevice$185(onResult, code), onRetryCallBack));
    }

    private void _lambda$callElevator$128(int channelId, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.callElevator(device, channelId, checkRet(simpleLoadListener, onRetryCallBack));
    }

    private static void _lambda$callRetry$266(CheckCallBack.OnRetryCallBack callBack) {
        callBack.onRetry(-10025);
    }

    private void _lambda$checkCgiRet$264(CheckCallBack.OnRetryCallBack onRetryCallBack, QvDevice device, SimpleLoadListener onResult, int code) {
        LogUtil.d("checkCgiRet ret = " + code);
        if (checkCgiRetIsNeedRetry(onRetryCallBack, code)) {
            dealCheckCgiRetOnRetry(device, onRetryCallBack, code);
        } else {
            onResult.onResult(code);
        }
    }

    private void _lambda$checkCgiRet$265(CheckCallBack.OnRetryCallBack onRetryCallBack, QvDevice device, LoadListener onResult, QvResult objectQvResult) {
        int code = objectQvResult.getCode();
        LogUtil.d("checkCgiRet ret = " + code);
        if (checkCgiRetIsNeedRetry(onRetryCallBack, code)) {
            dealCheckCgiRetOnRetry(device, onRetryCallBack, code);
        } else {
            onResult.onResult(objectQvResult);
        }
    }

    private static ObservableSource<SystemAbilityInfoResp> _lambda$checkCgiType$267(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private static void _lambda$checkDevice$255(SimpleLoadListener onResult, QvResult result) {
        onResult.onResult(result.getCode());
    }

    private void _lambda$checkDevice$256(boolean isToStreamVideoActivity, int retryCount, LoadListener onResult, CheckCallBack checkCallBack, QvResult deviceQvResult) {
        dealWithCheckDeviceResult(isToStreamVideoActivity, retryCount, onResult, checkCallBack, deviceQvResult);
    }

    private void _lambda$checkDeviceWithCache$257(boolean isToStreamVideoActivity, int retryCount, LoadListener onResult, CheckCallBack checkCallBack, QvResult deviceQvResult) {
        dealWithCheckDeviceResult(isToStreamVideoActivity, retryCount, onResult, checkCallBack, deviceQvResult);
    }

    private void _lambda$checkPort$258(QvDevice device, ObservableEmitter<Integer> emitter) throws Exception {
        // The domain is resolved into parsedIp before 0 is emitted, so subscribers see the
        // resolved address.
        device.setParsedIp(queryDomainParsedIp(device.getIp()));
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * The P2P connection is set up first, and then 1 is emitted on the separate P2P stream.
     */
    private void _lambda$checkPort$259(ObservableEmitter<Integer> emitter, QvDevice device, boolean isToStreamVideoActivity, ObservableEmitter<Integer> p2pEmitter) throws Exception {
        setDeviceP2pConnect(emitter, device, isToStreamVideoActivity);
        p2pEmitter.onNext(1);
        p2pEmitter.onComplete();
    }

    // When the LAN address cannot be reached, fall back to a P2P connection in the background
    private void _lambda$checkPort$260(ObservableEmitter<Integer> emitter, QvDevice device, boolean isToStreamVideoActivity, QvDeviceOnlineStatus onlineStatus, int code) {
        // A code of 0 means the LAN address answered with the auth code, and the local connection
        // is used. Any other code starts P2P on an io thread. Its observer ignores every event, so
        // P2P errors are not reported here.
        if (code == 0) {
            setDeviceLocalConnect(emitter, device, isToStreamVideoActivity, onlineStatus);
        } else {
            Observable.<Integer>create(p2pEmitter -> _lambda$checkPort$259(emitter, device, isToStreamVideoActivity, p2pEmitter))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Integer integer) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void _lambda$checkPort$261(QvDevice device, boolean isToStreamVideoActivity, ObservableEmitter<Integer> emitter) throws Exception {
        // The attempt is recorded before any connection choice, so it is saved on both the LAN
        // path and the P2P path.
        QvDevicePreConnectHelper.getInstance().saveConnectRecord(device.getUmid());
        // The LAN probe runs only with a non-empty auth code, a known online status, directMode
        // above 0 and LAN online. Returning here keeps P2P from also starting on this path.
        if (!TextUtils.isEmpty(device.getAuthCode())) {
            QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
            if (onlineStatus != null && onlineStatus.getDirectMode() > 0 && onlineStatus.isLanOnline()) {
                getDeviceApi(device).checkDeviceConnectable(onlineStatus.getLocalIp(), onlineStatus.getLocalPort(), device.getAuthCode(),
                        code -> _lambda$checkPort$260(emitter, device, isToStreamVideoActivity, onlineStatus, code));
                return;
            }
        }
        setDeviceP2pConnect(emitter, device, isToStreamVideoActivity);
    }

    private static void _lambda$checkRet$262(CheckCallBack.OnRetryCallBack onRetryCallBack, SimpleLoadListener onResult, int code) {
        // Unlike checkCgiRet, this retries only on -10011 and -10025. -1 and -10007 are delivered
        // to onResult at once.
        if (onRetryCallBack != null && onRetryCallBack.getCount() > 0) {
            if (code == -10011 || code == -10025) {
                onRetryCallBack.onRetry(code);
            } else {
                onResult.onResult(code);
            }
        } else {
            onResult.onResult(code);
        }
    }

    private static void _lambda$checkRet$263(CheckCallBack.OnRetryCallBack onRetryCallBack, LoadListener onResult, QvResult result) {
        // Same rule as the SimpleLoadListener form, but the whole QvResult is delivered so its
        // payload is kept.
        if (onRetryCallBack != null && onRetryCallBack.getCount() > 0) {
            int code = result.getCode();
            if (code == -10011 || code == -10025) {
                onRetryCallBack.onRetry(code);
            } else {
                onResult.onResult(result);
            }
        } else {
            onResult.onResult(result);
        }
    }

    private static void _lambda$checkUnlockPassword$100(LoadListener onResult, int code) {
        // 0 maps to TRUE and -3 maps to FALSE. Any other code becomes an error result with no
        // boolean.
        if (code == 0) {
            onResult.onResult(new QvResult<>(Boolean.TRUE));
        } else if (code == -3) {
            onResult.onResult(new QvResult<>(Boolean.FALSE));
        } else {
            onResult.onResult(new QvResult<>(code));
        }
    }

    private void _lambda$checkUnlockPassword$101(String password, SimpleLoadListener resultListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // The password is encoded with EncodeDevicePassword before it is sent, so callers pass the
        // plain text.
        api.checkUnlockPassword(device, QvEncrypt.EncodeDevicePassword(password), checkRet(resultListener, onRetryCallBack));
    }

    private static void _lambda$closeDefenseZoneAlarmTriggered$67(SimpleLoadListener onResult, int code) {
        // Device codes are remapped: -3 becomes -10010 and -8 becomes -10043. Others pass through.
        if (code == -3) {
            onResult.onResult(-10010);
        } else if (code == -8) {
            onResult.onResult(-10043);
        } else {
            onResult.onResult(code);
        }
    }

    private void _lambda$closeDefenseZoneAlarmTriggered$68(String password, SimpleLoadListener onResult, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.closeDefenseZoneAlarmTriggered(device, QvEncrypt.EncodeDevicePassword(password),
                checkRet((SimpleLoadListener) code -> _lambda$closeDefenseZoneAlarmTriggered$67(onResult, code), onRetryCallBack));
    }

    private static void _lambda$configWifiByAp$0(SimpleLoadListener onResult, QvResult result) {
        onResult.onResult(result.getCode());
    }

    private static void _lambda$configWifiByApEx$1(LoadListener onResult, QvResult result) {
        // LAN search is reset after AP Wi-Fi configuration and before the result is delivered,
        // whether or not configuration succeeded.
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        onResult.onResult(result);
    }

    private void _lambda$createRFID$172(QvDeviceRFIDListInfo.RFID rfid, LoadListener onResult, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createRFID(device, rfid, checkRet(onResult, onRetryCallBack));
    }

    private void _lambda$createSIPParamInfo$119(QvDeviceCreateSIPParamInfo info, SimpleLoadListener resultListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createSIPParamInfo(device, info, checkRet(resultListener, onRetryCallBack));
    }

}
