/*
 * Singleton that runs most device operations in two phases. The first phase is a connection check.
 * It finds the device by umid, picks a LAN, P2P or local-mode route and port, and works out the
 * CGI scheme and type. It then gives a chosen QvDeviceInterface to a CheckCallBack, which sends
 * the real request. Results come back through LoadListener or SimpleLoadListener, and checkRet and
 * checkCgiRet wrap them so that some failure codes re-run the check while the OnRetryCallBack
 * count is above zero. The check stores what it learns (IP, ports, scheme, type, ability data,
 * old-API flag) on the QvDevice itself. Format, upgrade and RFID jobs poll once a second on an IO
 * thread and report on the main thread.
 */
package com.taltalia.openapi;
import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack.OnRetryCallBack;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 设备的一些操作类
 */
public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Public infrared values for callers of setInfraredLight. That method forwards its int to the
     * device API unchanged and does not check it against these constants.
     */
    public static final int INFRARED_LIGHT_MODE_ON = 0;
    public static final int INFRARED_LIGHT_MODE_OFF = 1;
    public static final int INFRARED_LIGHT_MODE_AUTO = 2;
    public static final int SMART_MODE_ADD = 1;
    public static final int SMART_MODE_DELETE = 2;
    /**
     * Selector values for getDeviceApi(QvDevice, int): 1 returns the LT implementation and 2 the
     * IoT-control one. 0, or any other value, falls to the branch that picks the old or new API
     * from the device's old-API flag.
     */
    private static final int API_TYPE_COMMON = 0;
    private static final int API_TYPE_LT = 1;
    private static final int API_TYPE_IOT_CONTROL = 2;

    //设备操作错误重试执行调用
    private void callRetry(CheckCallBack.OnRetryCallBack callBack) {
        // Runs the retry after RxJavaUtils.WaitEx2's 100L delay instead of inline, so a polling
        // loop can complete its emitter first. The retry always carries -10025. The retry handlers
        // built in checkPort and dealWithCheckDeviceResult treat that code as a plain re-check and
        // keep cached ports.
        RxJavaUtils.WaitEx2(100L, () -> callRetryLambda(callBack));
    }

    /**
     * Wraps a code-only listener so each code passes checkRetLambda first. While the retry count
     * is positive, -10011 and -10025 go to onRetry and never reach onResult. A null
     * onRetryCallBack turns the wrapper into a pass-through.
     */
    private SimpleLoadListener checkRet(SimpleLoadListener onResult, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        return code -> checkRetLambda(onRetryCallBack, onResult, code);
    }

    /**
     * Same as checkRet, but the decision goes through checkCgiRetLambda. That accepts more codes
     * for retry and may reset the device's CGI scheme, type or cached port before retrying.
     */
    private SimpleLoadListener checkCgiRet(QvDevice device, SimpleLoadListener onResult, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        return code -> checkCgiRetLambda(onRetryCallBack, device, onResult, code);
    }

    /**
     * Retry needs a callback with a count above zero, and then only -1, -10007, -10011 or -10025
     * qualify. Example: count 1 with -10007 retries, but count 0 with the same code reports
     * -10007. dealWithError produces -10007 for a ConnectException and -10011 for a 'timed out'
     * message, so both transport failures fall in this set.
     */
    private boolean checkCgiRetIsNeedRetry(CheckCallBack.OnRetryCallBack onRetryCallBack, int code) {
        return onRetryCallBack != null && onRetryCallBack.getCount() > 0
                && (code == -1 || code == -10007
                || code == -10011
                || code == -10025);
    }

    /**
     * Prepares a CGI retry, and the order matters because the retry callback is called last, after
     * the resets. For a VSU device the scheme goes back to -1 and the type to 0. The cached CGI
     * port is dropped only for a remote (non-local) device with cloud type 1, model 3 and code
     * -10011; every other combination keeps the port.
     */
    private void dealCheckCgiRetOnRetry(QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack, int code) {
        // checkCgiSchemeAndType skips probing only when the scheme is not -1 and the type is not
        // 0. Resetting both here therefore forces a VSU device to learn them again on the next
        // pass.
        if (device.isVsuDevice()) {
            device.setCgiScheme(-1);
            device.setCgiType(0);
        }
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
        // Only HS devices are probed; every other device goes straight to checkCallBack with the
        // API picked by getDeviceApi. The probe marks the device as CGI type 1 first. It then asks
        // for the system ability over Retrofit on an IO thread and handles the answer on the main
        // thread.
        if (device.isHsDevice()) {
            device.setCgiType(1);
            RetrofitUtil.getDeviceApi(device).flatMap(api -> checkCgiTypeLambda(device, api))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SystemAbilityInfoResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull SystemAbilityInfoResp resp) {
                            try {
                                // The converted error is used only when the encrypted protocol is
                                // accepted. A refusal is retried as below no matter what error the
                                // body carries.
                                int error = QvDeviceCgiCtrlCore.convertCgiError(resp.getBody().getError());
                                // A refusal of the encrypted protocol sends the ability request
                                // again, this time built from a new QvDevice with constructor
                                // arguments 2, the same username, the same password and 2. The
                                // second answer decides between CGI type 2 and the old API.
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
                                                    // A second refusal abandons CGI. It calls the
                                                    // four-argument checkUseOldApi, which queries the
                                                    // transparent ability without testing for HS.
                                                    if (QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(systemAbilityInfoResp)) {
                                                        checkUseOldApi(device, onResult, checkCallBack, onRetryCallBack);
                                                    } else {
                                                        // Once the retried request is accepted the device is
                                                        // CGI type 2, and this is set before its error is
                                                        // looked at.
                                                        device.setCgiType(2);
                                                        if (error == 0) {
                                                            if (device.isHsDevice()) {
                                                                // The transparent ability data is converted with
                                                                // type 2 and the current CGI scheme, and stored on
                                                                // the device before checkCallBack.onCheck runs.
                                                                String transparentBasedata = QvDeviceCgiCtrlCore.convertToTransparentAbility(systemAbilityInfoResp.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme()); // 透传
                                                                device.setTransparentBasedata(transparentBasedata);
                                                            }
                                                            checkCallBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                                                        } else {
                                                            // On the retried path a non-zero error does not go
                                                            // to the caller. It falls back to the old API
                                                            // instead.
                                                            checkUseOldApi(device, onResult, checkCallBack, onRetryCallBack);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    // If the retry request fails in transport, the
                                                    // five-argument checkUseOldApi runs with the
                                                    // throwable. For this HS device it logs the
                                                    // throwable and tries the transparent ability query;
                                                    // only an error from that query reaches
                                                    // dealWithError.
                                                    checkUseOldApi(device, onResult, checkCallBack, onRetryCallBack, e);
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });

                                } else {
                                    // The first request was accepted, so the CGI type stays at 1.
                                    device.setCgiType(1);
                                    if (error == 0) {
                                        if (device.isHsDevice()) {
                                            String transparentBasedata = QvDeviceCgiCtrlCore.convertToTransparentAbility(resp.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme()); // 透传
                                            device.setTransparentBasedata(transparentBasedata);
                                        }
                                        checkCallBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                                    } else {
                                        // Here, unlike the retried path, a non-zero error goes to
                                        // onResult unchanged and no old-API fallback is tried.
                                        onResult.onResult(new QvResult<>(error));
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading the response, such as an absent
                                // body, content or ability block, ends the check with -1.
                                // checkCallBack does not run on this path.
                                LogUtil.e("checkCgiType" + " fail");
                                onResult.onResult(new QvResult<>(-1));
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            String message = e.getMessage();
                            // This exact parser message sends the check to requestNewAbility,
                            // which asks for the newer ability response instead. Any other error
                            // goes to the five-argument checkUseOldApi with the throwable.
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
            // For non-HS devices there is no network probe, and the CGI type keeps whatever value
            // it already had.
            checkCallBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
        }

    }

    /**
     * Old-API fallback used after a CGI probe failed. For HS devices it logs the throwable, then
     * asks QvDeviceCtrlCoreHelper for the transparent ability; success sets the old-API flag and
     * the ability data before the callback. For every other device the throwable goes straight to
     * dealWithError. dealWithError treats a null throwable, as checkPort passes for a zero CGI
     * port, as -1.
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
                        // The flag must be set before getDeviceApi runs, because that is what
                        // makes it return QvDeviceOldApi. Swapping the order would give the
                        // callback the new API.
                        device.setUseOldApi(true);
                        device.setTransparentBasedata(objectQvResult.getResult());
                        checkCallBack.onCheck(getDeviceApi(device), device, onRetryCallBack);
                    } else {
                        // A failed ability query reports its own code; the throwable that led here
                        // is not reported.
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
     * Second half of the check, called once the device lookup answers. LT devices go to the LT API
     * with a CheckSimpleCallBack as retry helper. IoT-controllable devices go to the IoT-control
     * API unless the stream port was asked for. Their retry callback has count retryCount and
     * falls back to checkPort with one less. All other devices go through checkPort for the port
     * and CGI steps. A non-zero lookup code is passed on with a null result.
     */
    private <T> void dealWithCheckDeviceResult(boolean isToStreamVideoActivity, int retryCount, LoadListener<T> onResult, CheckCallBack checkCallBack, QvResult<QvDevice> deviceQvResult) {
        if (deviceQvResult.getCode() == 0) {
            QvDevice device = deviceQvResult.getResult();
            // A successful lookup that holds no device reports -10006. getDeviceWithCache uses the
            // same code when it finds neither a direct device nor a cache entry.
            if (device == null) {
                onResult.onResult(new QvResult<T>(-10006, null));
                return;
            }
            if (device.isLtDevice()) {
                // LT devices skip both the port step and the CGI step entirely.
                checkCallBack.onCheck(getDeviceApi(device, API_TYPE_LT), device, new CheckSimpleCallBack());
                return;
            }
            // isToStreamVideoActivity receives the stream-port flag from checkDevice, so a
            // stream-port request never takes the IoT-control route.
            if (!isToStreamVideoActivity && device.isCanIotControl()) {
                checkCallBack.onCheck(getDeviceApi(device, API_TYPE_IOT_CONTROL), device, new CheckCallBack.OnRetryCallBack() {
                    @Override
                    public int getCount() {
                        return retryCount;
                    }

                    @Override
                    public void onRetry(int code) {
                        // -10025 is the code callRetry sends, so only other retry codes are
                        // logged.
                        if (code != -10025) {
                            LogUtil.i("onRetry: " + code);
                        }
                        // Example: retryCount 1 gives getCount 1. One retryable IoT failure
                        // therefore moves the request to checkPort with count 0, where checkRet
                        // and checkCgiRet report further failures directly.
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
     * Turns a failure into an SDK code, defaulting to -1. TimeoutException gives -10012 and
     * ConnectException gives -10007. A message containing 'timed out' gives -10011, and any other
     * message is parsed as an integer. Example: a message of "-23" reports -23. A message of
     * "refused" fails to parse, is logged, and -1 is kept. A null throwable also reports -1.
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
     * Finds a device without touching the network. The direct device held in QvVariates wins.
     * Otherwise a new QvDevice is built from the cache: password, data encode key, password
     * expiry, auth code and ability string. No IP, port or CGI value is set on that rebuilt
     * device. If neither source exists the result is -10006.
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
                // The cached ability string is wrapped in a QvDeviceAbility keyed by umid.
                // checkDeviceWithCache reads it to decide whether browsing is supported.
                tempDevice.setQvDeviceAbility(new QvDeviceAbility(umid, deviceCache.getAbilityInfo()));
            }
        }

        if (tempDevice != null) {
            onResult.onResult(new QvResult<>(tempDevice));
            return;
        }

        onResult.onResult(new QvResult<>(-10006));
    }

    /**
     * Restarts format polling behind a new device check. A failed check reports its non-zero code
     * through onFail. A passing check runs getFormatProgressLambda with the same handle and the
     * same start time, so the 30-second silence limit spans restarts.
     */
    private void getFormatProgress(String umid, int formatId, long startTime, QvProgressCallBack onResult) {
        LogUtil.i("getFormatProgress: " + umid + " " + formatId);
        // The cast selects the code-only checkDevice overload, so a check failure arrives as a
        // single int.
        checkDevice(umid, (SimpleLoadListener) code -> getFormatProgressAction(onResult, code),
                (api, device, onRetryCallBack) -> getFormatProgressLambda(formatId, startTime, onResult, umid, api, device, onRetryCallBack));
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class. The JVM's
     * class-initialization locking makes that happen once, even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    public static QvDeviceSDK getInstance() {
        return QvDeviceSDK.SingletonHolder.instance;
    }

    /**
     * Like the other Lambda, Action and doSet helpers below, it takes the caller's arguments
     * followed by the API, device and retry callback that CheckCallBack.onCheck supplies, and
     * sends one API call. checkRet lets -10011 and -10025 re-run the device check, and with it the
     * same CheckCallBack.
     */
    private void addOrDeleteRoomLambda(boolean isAdd, String roomName, int roomId, SimpleLoadListener resultListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addOrDeleteRoom(device, isAdd, roomName, roomId, checkRet(resultListener, onRetryCallBack));
    }

    /**
     * Reduces a typed result to its code for a SimpleLoadListener; the payload is discarded.
     */
    private static void addPTZPresetLambda(SimpleLoadListener onResult, QvResult info) {
        onResult.onResult(info.getCode());
    }

    /**
     * onResult is a raw LoadListener, so the typed checkRet overload wraps it and the whole
     * result, payload included, reaches the caller.
     */
    private void addPTZPresetExLambda(String ptzPresetName, LoadListener onResult, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addPTZPreset(device, ptzPresetName, checkRet(onResult, onRetryCallBack));
    }

    /**
     * Uses checkCgiRet, so -1 and -10007 also re-run the check. On a VSU device the retry also
     * clears the learned CGI scheme and type first.
     */
    private void addPresetLambda(int presetId, int channelId, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addPreset(device, presetId, channelId, checkCgiRet(device, simpleLoadListener, onRetryCallBack));
    }

    private void addSmartSwitchLambda(int mode, SimpleLoadListener resultListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addSmartSwitch(device, mode, checkRet(resultListener, onRetryCallBack));
    }

    private void addVoiceFileLambda(String fileName, File file, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addVoiceFile(device, fileName, file, checkRet(simpleLoadListener, onRetryCallBack));
    }

    /**
     * Translates device code -9 into -10045; every other code, including 0, passes unchanged.
     * Example: -9 becomes -10045, and -3 stays -3.
     */
    private static void bindChannelDeviceLambda(SimpleLoadListener onResult, int code) {
        if (code == -9) {
            onResult.onResult(-10045);
        } else {
            onResult.onResult(code);
        }
    }

    /**
     * The mapping sits inside checkRet. Retryable codes are therefore taken for a retry before
     * they reach it, and -9 is never retried.
     */
    private void bindChannelDeviceLambda2(String deviceUmid, String channelUn, SimpleLoadListener onResult, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.bindChannelDevice(device, deviceUmid, channelUn, checkRet((SimpleLoadListener) code -> bindChannelDeviceLambda(onResult, code), onRetryCallBack));
    }

    private void callElevatorLambda(int channelId, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.callElevator(device, channelId, checkRet(simpleLoadListener, onRetryCallBack));
    }

    private static void callRetryLambda(CheckCallBack.OnRetryCallBack callBack) {
        callBack.onRetry(-10025);
    }

    /**
     * Logs each CGI result code, then either prepares a retry through dealCheckCgiRetOnRetry or
     * passes the code to the caller, never both.
     */
    private void checkCgiRetLambda(CheckCallBack.OnRetryCallBack onRetryCallBack, QvDevice device, SimpleLoadListener onResult, int code) {
        LogUtil.d("checkCgiRet ret = " + code);
        if (checkCgiRetIsNeedRetry(onRetryCallBack, code)) {
            dealCheckCgiRetOnRetry(device, onRetryCallBack, code);
        } else {
            onResult.onResult(code);
        }
    }

    /**
     * Typed form of checkCgiRetLambda: when no retry happens, the full QvResult, payload included,
     * goes to the listener.
     */
    private void checkCgiRetLambda2(CheckCallBack.OnRetryCallBack onRetryCallBack, QvDevice device, LoadListener onResult, QvResult objectQvResult) {
        int code = objectQvResult.getCode();
        LogUtil.d("checkCgiRet ret = " + code);
        if (checkCgiRetIsNeedRetry(onRetryCallBack, code)) {
            dealCheckCgiRetOnRetry(device, onRetryCallBack, code);
        } else {
            onResult.onResult(objectQvResult);
        }
    }

    private static ObservableSource<SystemAbilityInfoResp> checkCgiTypeLambda(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    /**
     * Reduces a typed result from the check chain to its code for SimpleLoadListener callers of
     * checkDevice.
     */
    private static void checkDeviceLambda(SimpleLoadListener onResult, QvResult result) {
        onResult.onResult(result.getCode());
    }

    private void checkDeviceLambda2(boolean isToStreamVideoActivity, int retryCount, LoadListener onResult, CheckCallBack checkCallBack, QvResult deviceQvResult) {
        dealWithCheckDeviceResult(isToStreamVideoActivity, retryCount, onResult, checkCallBack, deviceQvResult);
    }

    private void checkDeviceWithCacheLambda(boolean isToStreamVideoActivity, int retryCount, LoadListener onResult, CheckCallBack checkCallBack, QvResult deviceQvResult) {
        dealWithCheckDeviceResult(isToStreamVideoActivity, retryCount, onResult, checkCallBack, deviceQvResult);
    }

    /**
     * Runs on the IO scheduler. It resolves the address through queryDomainParsedIp, which may
     * sleep between attempts, and stores the answer as the parsed IP; the device's own IP field is
     * left as it was. It then signals 0 and completes.
     */
    private void checkPortLambda(QvDevice device, ObservableEmitter<Integer> emitter) throws Exception {
        device.setParsedIp(queryDomainParsedIp(device.getIp()));
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * Runs the blocking P2P port lookup on its own subscription. The connection outcome goes out
     * on the outer emitter, while p2pEmitter only completes this helper stream.
     */
    private void checkPortLambda2(ObservableEmitter<Integer> emitter, QvDevice device, boolean isToStreamVideoActivity, ObservableEmitter<Integer> p2pEmitter) throws Exception {
        setDeviceP2pConnect(emitter, device, isToStreamVideoActivity);
        p2pEmitter.onNext(1);
        p2pEmitter.onComplete();
    }

    // When the LAN address cannot be reached, fall back to a P2P connection in the background
    private void checkPortLambda3(ObservableEmitter<Integer> emitter, QvDevice device, boolean isToStreamVideoActivity, QvDeviceOnlineStatus onlineStatus, int code) {
        // Code 0 from checkDeviceConnectable means the LAN address answered, so the device
        // switches to its reported LAN IP and port.
        if (code == 0) {
            setDeviceLocalConnect(emitter, device, isToStreamVideoActivity, onlineStatus);
        } else {
            // Moves the blocking P2P port lookup onto an IO thread. The observer below ignores
            // every event, so the outcome travels only through the outer emitter that checkPort
            // subscribed to.
            Observable.<Integer>create(p2pEmitter -> checkPortLambda2(emitter, device, isToStreamVideoActivity, p2pEmitter))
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

    /**
     * Picks a route for a non-local device, running on an IO thread. It first records the
     * connection attempt. LAN is tried only when the device has an auth code and its online status
     * shows a direct mode above 0 and LAN presence. In that case the reported local IP and port
     * are probed and checkPortLambda3 acts on the answer. Otherwise the P2P route runs directly.
     * Each route ends with 0 and completion on the emitter.
     */
    private void checkPortLambda4(QvDevice device, boolean isToStreamVideoActivity, ObservableEmitter<Integer> emitter) throws Exception {
        QvDevicePreConnectHelper.getInstance().saveConnectRecord(device.getUmid());
        if (!TextUtils.isEmpty(device.getAuthCode())) {
            QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
            if (onlineStatus != null && onlineStatus.getDirectMode() > 0 && onlineStatus.isLanOnline()) {
                getDeviceApi(device).checkDeviceConnectable(onlineStatus.getLocalIp(), onlineStatus.getLocalPort(), device.getAuthCode(),
                        code -> checkPortLambda3(emitter, device, isToStreamVideoActivity, onlineStatus, code));
                // This return is needed: without it the P2P route would also run and emit a second
                // time on the same emitter.
                return;
            }
        }
        setDeviceP2pConnect(emitter, device, isToStreamVideoActivity);
    }

    /**
     * Retry decision for plain calls. With a positive count, -10011 and -10025 go to onRetry and
     * are not reported. Any other code, or any code once retries run out or no callback exists,
     * reaches onResult. Example: count 1 with -10025 retries, while count 0 with -10025 reports
     * -10025.
     */
    private static void checkRetLambda(CheckCallBack.OnRetryCallBack onRetryCallBack, SimpleLoadListener onResult, int code) {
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

    /**
     * Typed form of checkRetLambda; when no retry happens the full result object is delivered.
     */
    private static void checkRetLambda2(CheckCallBack.OnRetryCallBack onRetryCallBack, LoadListener onResult, QvResult result) {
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

    /**
     * Turns a code into the Boolean answer. 0 gives TRUE and -3 gives FALSE. Any other code
     * becomes an error result with no value, including a lookup failure such as -10006, since
     * checkUnlockPassword routes both through this method.
     */
    private static void checkUnlockPasswordLambda(LoadListener onResult, int code) {
        if (code == 0) {
            onResult.onResult(new QvResult<>(Boolean.TRUE));
        } else if (code == -3) {
            onResult.onResult(new QvResult<>(Boolean.FALSE));
        } else {
            onResult.onResult(new QvResult<>(code));
        }
    }

    /**
     * The password is encoded with QvEncrypt.EncodeDevicePassword before it is sent, and the code
     * then passes through checkRet.
     */
    private void checkUnlockPasswordLambda2(String password, SimpleLoadListener resultListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.checkUnlockPassword(device, QvEncrypt.EncodeDevicePassword(password), checkRet(resultListener, onRetryCallBack));
    }

    /**
     * -3 becomes -10010 and -8 becomes -10043; other codes pass unchanged. Example: a device
     * answer of -8 reaches the caller as -10043.
     */
    private static void closeDefenseZoneAlarmTriggeredLambda(SimpleLoadListener onResult, int code) {
        if (code == -3) {
            onResult.onResult(-10010);
        } else if (code == -8) {
            onResult.onResult(-10043);
        } else {
            onResult.onResult(code);
        }
    }

    /**
     * Encodes the password before sending. The mapping runs only after checkRet has decided not to
     * retry.
     */
    private void closeDefenseZoneAlarmTriggeredLambda2(String password, SimpleLoadListener onResult, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.closeDefenseZoneAlarmTriggered(device, QvEncrypt.EncodeDevicePassword(password),
                checkRet((SimpleLoadListener) code -> closeDefenseZoneAlarmTriggeredLambda(onResult, code), onRetryCallBack));
    }

    private static void configWifiByApLambda(SimpleLoadListener onResult, QvResult result) {
        onResult.onResult(result.getCode());
    }

    /**
     * Resets the LAN search state a second time after the AP configuration attempt, whatever its
     * result, before passing the result on.
     */
    private static void configWifiByApExLambda(LoadListener onResult, QvResult result) {
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        onResult.onResult(result);
    }

    private void createRFIDLambda(QvDeviceRFIDListInfo.RFID rfid, LoadListener onResult, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createRFID(device, rfid, checkRet(onResult, onRetryCallBack));
    }

    private void createSIPParamInfoLambda(QvDeviceCreateSIPParamInfo info, SimpleLoadListener resultListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createSIPParamInfo(device, info, checkRet(resultListener, onRetryCallBack));
    }



    /**
     * Failure path for the check in front of a format request. Only non-zero codes are reported,
     * and a zero result stays silent.
     */
    private static void formatDeviceStorageResultAction(QvProgressCallBack callBack, QvResult result) {
        if (result.getCode() != 0)
            callBack.onFail(result.getCode());
    }

    /**
     * When the format command is accepted (0), progress polling starts with the current time as
     * the silence baseline; any other code fails at once.
     */
    private void formatDeviceStorageCodeAction(String qvUid, int deviceNum, QvProgressCallBack callBack, int code) {
        if (code == 0)
            getFormatProgress(qvUid, deviceNum, System.currentTimeMillis(), callBack);
        else
            callBack.onFail(code);
    }

    /**
     * The code mapping sits inside checkRet, so -10011 or -10025 re-runs the device check and
     * sends the format command again instead of failing.
     */
    private void formatDeviceStorageRetryAction(int deviceNum, String qvUid, QvProgressCallBack callBack, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.formatDeviceStorage(device, deviceNum, checkRet((SimpleLoadListener) code -> formatDeviceStorageCodeAction(qvUid, deviceNum, callBack, code), retryCallBack));
    }
    /**
     * Typed checkRet wrapper: for the channel-type list, only -10011 and -10025 re-run the check.
     */
    private void getAllChannelTypeAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAllChannelType(device, checkRet(listener,retryCallBack));
    }

    private void deleteRFIDsInfoAction(List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteRFIDsInfo(device, list, checkRet(listener,retryCallBack));
    }


    private void getDeviceSmartSwitchInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceSmartSwitchInfo(device, checkRet(listener,retryCallBack));
    }

    private void deleteSmartSwitchAction(int slave, int slot, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteSmartSwitch(device, slave, slot, checkRet(listener,retryCallBack));
    }

    private void deviceHoldOpenUnlockAction(int channel, int index, String data, int value, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deviceHoldOpenUnlock(device, channel, index, data, value, checkRet(listener,retryCallBack));
    }

    /**
     * Static and unwrapped: the listener goes straight to the API, so this query is never retried
     * even when a retry callback is present.
     */
    private static void getDeviceFillLightModeStateAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceFillLightModeState(device, channel, listener);
    }

    private void getDeviceNetWorkCloudAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceNetWorkCloud(device, checkRet(listener,retryCallBack));
    }

    private void getDeviceNetWorkCloudQrcodeAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceNetWorkCloudQrcode(device, checkRet(listener,retryCallBack));
    }

    private void deleteUnlockQrCodesAction(List qrCodes, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteUnlockQrCodes(device, qrCodes, checkRet(listener,retryCallBack));
    }

    /**
     * A method reference to the caller's listener, so the IoT result arrives unchanged and a
     * retryable code is reported rather than retried.
     */
    private static void getDeviceAllInfoIotAction(LoadListener listener1, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAllInfoIot(device, listener1::onResult);
    }

    private void deletePTZPresetAction(List ids, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deletePTZPreset(device, ids, checkRet(listener,retryCallBack));
    }

    private void getBabysitterStateAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getBabysitterState(device, checkRet(listener,retryCallBack));
    }

    private void getDeviceRecordConfigInfoAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        // Record configuration uses checkCgiRet, so -1 and -10007 also re-run the check.
        qdi.getDeviceRecordConfigInfo(device, channel, checkCgiRet(device,listener,retryCallBack));
    }

    private void getAlarmVideoLostVAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmVideoLostV(device, channel, checkCgiRet(device,listener,retryCallBack));
    }

    private void getDeviceAlarmEventListAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAlarmEventList(device, checkCgiRet(device,listener,retryCallBack));
    }

    private void getAlarmProgramAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmProgram(device, checkRet( listener,retryCallBack));
    }

    private void getDeviceTimeTitleAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceTimeTitle(device, checkRet(listener,retryCallBack));
    }

    private void getFaceFileUrlAction(String name, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getFaceFileUrl(device, name, checkRet(listener,retryCallBack));
    }

    private void getDeviceCallTimeInfoAction(Integer page, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceCallTimeInfo(device, page, checkRet(listener,retryCallBack));
    }

    private void getDeviceLightInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceLightInfo(device, checkRet(listener,retryCallBack));
    }

    private void getAlarmProgramExAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmProgramEx(device, checkRet(listener,retryCallBack));
    }

    private void deleteSIPParamInfoAction(List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteSIPParamInfo(device, list, checkRet(listener,retryCallBack));
    }

    private void deleteVoiceInfoAction(List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteVoiceInfo(device, list, checkRet( listener,retryCallBack));
    }

    private void deleteRingtoneInfoAction(List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteRingtoneInfo(device, list, checkRet( listener,retryCallBack));
    }

    private void getDeviceGeneralSettingInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceGeneralSettingInfo(device, checkCgiRet(device,listener,retryCallBack));
    }

    private void getAlarmDetailConfigAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmConfig(device, channel, checkRet(listener,retryCallBack));
    }

    /**
     * Static helper with no wrapper; the audio codec result reaches the caller exactly as the API
     * reports it.
     */
    private static void getAudioCodecInfoAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAudioCodecInfo(device, channel, listener);
    }

    private static void getAlarmVoiceConfigAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmVoiceConfig(device, channel, listener);
    }

    /**
     * Failure path of the check in front of format polling. A non-zero code becomes onFail, and 0
     * is ignored because polling reports on its own.
     */
    private static void getFormatProgressAction(QvProgressCallBack callBack, int progress) {
        if (progress != 0)
            callBack.onFail(progress);
    }

    private void getDeviceAutoUnlockInfoAction(Integer channelNo, Integer index, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAutoUnlockInfo(device, channelNo, index, checkRet(listener,retryCallBack));
    }

    private void getAlarmRecordAction(QvSearchParam searchParam, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmRecord(device, searchParam, checkRet(listener,retryCallBack));
    }

    private static void deviceUnlockOnlyShortcutResultAction(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void deviceUnlockOnlyShortcutAction(int channel, int index, String data, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deviceUnlock(device, channel, index, data, checkRet(listener,retryCallBack));
    }

    private void getChannelNumSecondAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getChannelNum(device, checkCgiRet(device, listener,retryCallBack));
    }

    private void getDeviceGeneralSettingInfoAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceGeneralSettingInfo(device, channelNo, checkCgiRet(device, listener,retryCallBack));
    }

    private void getFishEyeVideoLostOrVideoShelterInfoAction(int channelNo, int flag, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getFishEyeVideoLostOrVideoShelterInfo(device, channelNo, flag,checkCgiRet( device,listener,retryCallBack));
    }

    private void getFishEyeVSUAlarmProgramAction(int source, int channelNum, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getFishEyeVSUAlarmProgram(device, source, channelNum, checkRet(listener,retryCallBack));
    }

    /**
     * Static and unwrapped, like the other alarm-voice helpers; no retry applies.
     */
    private static void getAlarmVoiceFileAction(QvAlarmVoiceInfo info, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmVoiceFile(device, info, listener);
    }

    private void getAlarmOutConfigAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmOutConfig(device, channelNo, checkCgiRet(device, listener,retryCallBack));
    }

    private void getDeviceAlarmEventListAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAlarmEventList(device, channel, checkCgiRet( device,listener,retryCallBack));
    }

    /**
     * The disarm query is sent without checkRet, so its result is delivered without retry.
     */
    private static void getAlarmDisarmAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmDisarm(device, listener);
    }

    private void getDeviceRecordConfigInfoExAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceRecordConfigInfoEx(device, channelNo, checkCgiRet( device,listener,retryCallBack));
    }

    private void getDeviceTipSoundAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceTipSound(device, checkRet(listener,retryCallBack));
    }

    private void getDeviceAbilityInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAbilityInfo(device, checkRet(listener,retryCallBack));
    }

    private void getAlarmMotionDetectionVAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmMotionDetectionV(device, channelNo, checkCgiRet( device,listener,retryCallBack));
    }

    private void getAlarmChannelAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmChannel(device, checkRet(listener,retryCallBack));
    }

    private void deleteTempPwdUnlockInfoAction(List ids, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteTempPwdUnlockInfo(device, ids, checkRet(listener,retryCallBack));
    }

    private void getDeviceAbilityAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAbility(device, checkCgiRet( device, listener,retryCallBack));
    }

    private void getAlarmInputInfoAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmInputInfo(device, channelNo, checkCgiRet( device, listener,retryCallBack));
    }

    private void getEnhancePtzRangeStateAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getEnhancePtzRangeState(device, checkRet(listener,retryCallBack));
    }

    private void createUnlockQrCodeInfoAction(String username, String blockId, QvDeviceCreateUnlockQrCodeInfo info, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.createUnlockQrCodeInfo(device, username, blockId, info, checkRet(listener,retryCallBack));
    }

    private void deviceSetLedStateAction(boolean state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deviceSetLedState(device, state, checkRet(listener,retryCallBack));
    }

    private void deviceUnlockAction(int channel, int index, String data, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deviceUnlock(device, channel, index, data, checkRet(listener,retryCallBack));
    }

    private void getFaceUnlockInfoAction(String username, String blockId, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getFaceUnlockInfo(device, username, blockId, checkRet( listener,retryCallBack));
    }

    private void getChannelTypeAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getChannelType(device, channelNo, checkRet(listener, retryCallBack));
    }

    private void deleteFaceUnlockInfoAction(List ids, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteFaceUnlockInfo(device, ids, checkRet(listener,retryCallBack));
    }

    /**
     * The disarm count query also goes out unwrapped.
     */
    private static void getAlarmDisarmNumberAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmDisarmNumber(device, listener);
    }

    private void getAlarmChannelAction(int type, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmChannel(device, type, checkRet(listener,retryCallBack));
    }

    /**
     * Fetches all device info. LT devices get the caller's listener with no wrapper. For other
     * devices a successful result is processed before the caller hears of it. A non-empty ability
     * string becomes the device's transparent data and, in local mode, is written to the stored
     * device bean. An empty string is replaced by the cached ability; with no cache entry the
     * result goes out at once and the fish-eye step is skipped.
     */
    private void getDeviceAllInfoAction(LoadListener<QvDeviceAllInfo> listener, String qvUid, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        if (device.isLtDevice())
            qdi.getDeviceAllInfo(device, listener);
        else {
            qdi.getDeviceAllInfo(device, checkRet(new LoadListener<QvDeviceAllInfo>() {
                @Override
                public void onResult(QvResult<QvDeviceAllInfo> result) {
                    if (result.retSuccess()) {
                        QvDeviceAllInfo allInfo = result.getResult();
                        String abilityInfo = allInfo.getDevAbility();
                        // The ability built from the fresh string is replaced by one built from
                        // the cache when the string is empty, so the bit-26 test reads cached data
                        // in that case.
                        QvDeviceAbility ability = new QvDeviceAbility(qvUid, abilityInfo);
                        // 透视能力集为空时,从缓存中获取
                        if (TextUtils.isEmpty(abilityInfo)) {
                            LogUtil.i("device ability is null");
                            QvDeviceCache deviceCache = QvVariates.getDeviceCache(qvUid);
                            if (deviceCache == null) {
                                LogUtil.i("device cache ability is also null");
                                listener.onResult(result);
                                return;
                            } else {
                                ability = new QvDeviceAbility(qvUid, deviceCache.getAbilityInfo());
                            }
                        } else {
                            //透视能力集每次获取都直接存入内存
                            device.setTransparentBasedata(abilityInfo);
                            // Only local-mode devices update the stored QvDeviceBean; remote
                            // devices keep the new ability only on the in-memory object.
                            if (device.isLocalMode()) {
                                QvDevice device1 = device;
                                QvDeviceBean_Table.updateDeviceBeanInfo(device1, qvDeviceBean -> {
                                    LogUtil.i("update ip device(" + device1.getUmid() + ") ability: " + abilityInfo);
                                    qvDeviceBean.setAbilityInfo(abilityInfo);
                                });
                            }
                        }

                        // 在获取到正确的能力集后,查询是否为鱼眼支持的鱼眼相关通道
                        if (ability.getSupportStatus(26)) {
                            // The fish-eye OSD query runs after bit 26 is found, and a successful
                            // answer is cached per umid in QvCacheSpUtil. The caller's result
                            // below is delivered without waiting for that query.
                            LogUtil.i("support fish eye");
                            qdi.getFishEyeDeviceOsdInfo(device, data -> {
                                if (data.retSuccess()) {
                                    LogUtil.i("query device Time Title Info success");
                                    QvCacheSpUtil.getInstance().setFishEyeOsd(qvUid, data.getResult());
                                }

                            });
                        }

                    }
                    // Reached for failures too, and for successes after the ability handling
                    // above.
                    listener.onResult(result);
                }
            },retryCallBack));
        }
    }


    /**
     * channel and isGetForever from the public getAlarmEventList arrive here as dataType and
     * isLtDevice and go to the API in that order, with checkCgiRet wrapping the result.
     */
    private void getAlarmEventListAction(int dataType, boolean isLtDevice, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmEventList(device, dataType, isLtDevice, checkCgiRet(device, listener,retryCallBack));
    }

    private void getChannelNumNewAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getChannelNumNew(device, checkCgiRet( device ,listener,retryCallBack));
    }

    private void createTempPwdUnlockInfoAction(QvDeviceCreateTempPwdUnlockInfo info, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.createTempPwdUnlockInfo(device, info, checkRet(listener,retryCallBack));
    }

    private void getChannelNumAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getChannelNum(device, checkCgiRet(device, listener,retryCallBack));
    }

    private void getAttachmentInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAttachmentInfo(device, checkRet(listener,retryCallBack));
    }

    private void getCreateRFIDResultAction(String id, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getCreateRFIDResult(device, id, checkRet(listener,retryCallBack));
    }

    private void deletePresetAction(int channel, int index, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deletePreset(device,channel,index,checkCgiRet(device,listener,retryCallBack));
    }

	/**
	 * One polling session for the format job identified by handle. time is when progress was last
	 * seen, so the 30-second limit carries across restarts through getFormatProgress. Polling runs
	 * on an IO thread and results are observed on the main thread.
	 */
	private void getFormatProgressLambda(int handle, long time, QvProgressCallBack callBack, String uid, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		// Polls the format progress every second: 100 = in progress, 101 = finished, -10025 = retry needed
		Observable.<Integer>create(
					emitter -> {
						int process;
						while (true) {
							try {
								// The first read comes one second after the command. An interrupt
								// or API exception ends the stream with that exception. Its
								// message is normally not a number, so the observer treats it as
								// transient.
								Thread.sleep(1000);
								process = qvDeviceInterface.getStorageFormatProcess(device, handle);
							} catch (Exception e) {
								LogUtil.e(e.toString());
								EmitterUtils.onError(emitter, e);
								break;
							}
							if (process == -10025) {
								// The retry is scheduled before the silent completion, so the
								// caller hears nothing until the re-check runs a new session.
								callRetry(lambda);
								emitter.onComplete();
								break;
							} else if (process == 100) {
								emitter.onNext(process);
							} else {
								if (process == 101) {
									emitter.onNext(process);
									emitter.onComplete();
								} else if (process != -2) {
									EmitterUtils.onError(emitter, process);
								} else {
									EmitterUtils.onError(emitter, -10017);
								}
								break;
							}
						}
					}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
			// Starts from the caller's time rather than now, so a restarted session does not reset
			// the silence clock.
			long currentTime = time;

			@Override public void onSubscribe(@NonNull Disposable d) {
			}

			@Override public void onNext(@NonNull Integer process) {
				// Each value received moves the silence clock forward, so only a gap of more than
				// 30 seconds without values can fail the job.
				currentTime = System.currentTimeMillis();
				if (process == 101) {
					callBack.onSuccess();
				} else {
					callBack.onProgress(100);
				}
			}

			@Override public void onError(@NonNull Throwable e) {
				Integer errorCode;
				try {
					// A message that parses as an integer means the device gave a definite code,
					// which fails at once; anything else is treated as transient.
					errorCode = Integer.parseInt(e.getMessage());
				} catch (Exception exception) {
					LogUtil.e(exception.toString());
					errorCode = null;
				}
				if (errorCode != null) {
					callBack.onFail(errorCode);
				} else {
					long ct = System.currentTimeMillis();
					// Example: last value at t and a transient error at t+31 s gives a gap of
					// 31000 ms, above 30000, so onFail(-103). At t+20 s the session restarts after
					// RxJavaUtils.Wait(1).
					if (ct - currentTime > 30000) {
						callBack.onFail(-103);
					} else {
						LogUtil.i("retry");
						RxJavaUtils.Wait(1, () -> getFormatProgress(uid, handle, currentTime, callBack));
					}
				}
			}

			@Override public void onComplete() {
			}
		});
	}

	/**
	 * Plain checkRet wrapper; only -10011 and -10025 cause another check.
	 */
	private void getFpsExLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getFpsEx(device, checkRet(listener, lambda));
	}

	private void getFpsRangeInfoLambda(String channelUid, String content, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getFpsRangeInfo(device, channelUid, content, checkCgiRet(device, listener, lambda));
	}

	private void getHardwareInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getHardwareInfo(device, checkRet(listener, lambda));
	}

	/**
	 * Static pass-through: the HDR result is not wrapped, so no code triggers a retry.
	 */
	private static void getHdrConfigLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getHdrConfig(device, listener);
	}

	private static void getIsSupportAlarmVoiceInfoLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getIsSupportAlarmVoiceInfo(device, type, listener);
	}

	private static void getIsSupportFillLightModeInfoLambda(int fillLightMode, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getIsSupportFillLightModeInfo(device, fillLightMode, listener);
	}

	private void getIsSupportSmartLightLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getIsSupportSmartLight(device, type, checkCgiRet(device, listener, lambda));
	}

	private void getLockConfigInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getLockConfigInfo(device, checkRet(listener, lambda));
	}

	private void getNetworkConfigLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getNetworkConfig(device, checkRet(listener, lambda));
	}

	private void getPIRConfigLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getPIRConfig(device, checkRet(listener, lambda));
	}

	private void getPTZPresetLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getPTZPreset(device, checkRet(listener, lambda));
	}

	private void getPrivatePasswordLambda(String channelUid, String eventCode, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getPrivatePassword(device, channelUid, eventCode, checkRet(listener, lambda));
	}

	private static void getPushMessageInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getPushMessageInfo(device, listener);
	}

	private void getRFIDListLambda(Integer RFIDType, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRFIDList(device, RFIDType, checkRet(listener, lambda));
	}

	/**
	 * needParseFile carries getRecord's cgi flag. On success the wrapper only logs the main- and
	 * sub-stream counts before passing the result on.
	 */
	private void getRecordLambda(boolean needParseFile, QvSearchParam searchParam, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRecord(device, needParseFile, searchParam, checkRet(new LoadListener<QvSearchMedia>() {
			@Override
			public void onResult(QvResult<QvSearchMedia> qvResult) {
				if (qvResult.retSuccess()) {
					LogUtil.i("find record list, main stream count: " + qvResult.getResult().getMainStreamCount() + " ,sub stream count: " + qvResult.getResult().getSubStreamCount());
				}
				listener.onResult(qvResult);
			}
		}, lambda));
	}

	private void getRecordFileUrlLambda(QvMediaFile recordFile, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRecordFileUrl(device, recordFile, checkRet(listener, lambda));
	}

	/**
	 * The string-based record search is wrapped with checkRet.
	 */
	private void getRecordSearchLambda(String channelUid, int storageType, String time, String endTime, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRecordSearch(device, channelUid, storageType, time, endTime, checkRet(listener, lambda));
	}

	/**
	 * Unlike the string overload above, this one uses checkCgiRet, so -1 and -10007 also re-run
	 * the check.
	 */
	private void getRecordSearchLambda(long time, int sched, int isConstantBitRate, int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRecordSearch(device, time, sched, isConstantBitRate, type, checkCgiRet(device, listener, lambda));
	}

	private void getResetInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getResetInfo(device, checkRet(listener, lambda));
	}

	private void getResetInfoAltLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getResetInfo(device, checkRet(listener, lambda));
	}

	private void getRingtoneFileUrlLambda(String phoneNumber, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRingtoneFileUrl(device, phoneNumber, checkRet(listener, lambda));
	}

	private void getSIPParamListLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSIPParamList(device, checkRet(listener, lambda));
	}

	/**
	 * Arguments keep their order: nodeChn, type, then isShareNvr, wrapped with checkCgiRet.
	 */
	private void getShareNvrAlarmInputInfoLambda(int nodeChn, int type, boolean isShareNvr, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getShareNvrAlarmInputInfo(device, nodeChn, type, isShareNvr, checkCgiRet(device, listener, lambda));
	}

	private void getSmartLightInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSmartLightInfo(device, checkRet(listener, lambda));
	}

	private void getSmartLightInfoLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSmartLightInfo(device, type, checkRet(listener, lambda));
	}

	/**
	 * Both sound-and-light readers are static and hand the listener to the API unwrapped.
	 */
	private static void getSoundLightConfigLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSoundLightConfig(device, type, listener);
	}

	private static void getSoundLightConfigLambda(int channelId, int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSoundLightConfig(device, channelId, type, listener);
	}

	private void getStorageInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getStorageInfo(device, checkCgiRet(device, listener, lambda));
	}

	private void getSystemAudioAbilityLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSystemAudioAbility(device, checkCgiRet(device, listener, lambda));
	}

	private void getSystemAudioAbilityLambda(int chn, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSystemAudioAbility(device, chn, checkCgiRet(device, listener, lambda));
	}

	private void getSystemInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSystemInfo(device, checkCgiRet(device, listener, lambda));
	}

	private void getSystemInfoLambda(int mask, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSystemInfo(device, mask, checkCgiRet(device, listener, lambda));
	}

	private void getTempPwdUnlockInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getTempPwdUnlockInfo(device, checkRet(listener, lambda));
	}

	private void getUnlockQrCodeInfoLambda(String lockUid, String reqType, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUnlockQrCodeInfo(device, lockUid, reqType, checkRet(listener, lambda));
	}

	private void getUpgradeProcessLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeProcess(device, checkRet(listener, lambda));
	}

	private void getUpgradeProcessLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeProcess(device, type, checkRet(listener, lambda));
	}

	private void getUpgradeStatusLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeStatus(device, checkRet(listener, lambda));
	}

	private void getUpgradeStatusLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeStatus(device, type, checkRet(listener, lambda));
	}

	private void getUpgradeVersionLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeVersion(device, checkRet(listener, lambda));
	}

	private void getUpgradeVersionLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeVersion(device, type, checkRet(listener, lambda));
	}

	private void getUploadRingtoneListLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUploadRingtoneList(device, checkRet(listener, lambda));
	}

	private void getVSUAlarmProgramLambda(int startNode, int nodeSize, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVSUAlarmProgram(device, startNode, nodeSize, checkRet(listener, lambda));
	}

	private void getVideoConfigurationFpsInfoLambda(QvChannelFpsInfo.Content content, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVideoConfigurationFPSInfo(device, content, checkCgiRet(device, listener, lambda));
	}

	private void getVideoConfigurationFpsInfoLambda(int channelId, QvChannelFpsInfo.Content content, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVideoConfigurationFPSInfo(device, channelId, content, checkCgiRet(device, listener, lambda));
	}

	private void getVideoConfigurationInfoLambda(Boolean isUseSmartEncode, String smartStream, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVideoConfigurationInfo(device, isUseSmartEncode, smartStream, checkCgiRet(device, listener, lambda));
	}

	private void getVideoLostOrVideoShelterInfoLambda(int eventType, int isShareNvr, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVideoLostOrVideoShelterInfo(device, eventType, isShareNvr, checkCgiRet(device, listener, lambda));
	}

	private void getVoiceFileUrlLambda(QvDeviceVoiceInfo.File voiceFile, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVoiceFileUrl(device, voiceFile, checkRet(listener, lambda));
	}

	private void getVoiceInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVoiceInfo(device, checkRet(listener, lambda));
	}

	private void getVolumeInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVolumeInfo(device, checkRet(listener, lambda));
	}

	private void getVsuNetworkConfigLambda(String cardName, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVsuNetworkConfig(device, cardName, checkRet(listener, lambda));
	}

	private void getVsuNetworkConfigLambda(String cardName, int prefix, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVsuNetworkConfig(device, cardName, prefix, checkRet(listener, lambda));
	}

	private void getWifiListLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getWifiList(device, checkRet(listener, lambda));
	}

	private void getfishEyeAlarmMotionDetectionVLambda(int chn, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getfishEyeAlarmMotionDetectionV(device, chn, checkCgiRet(device, listener, lambda));
	}

	/**
	 * Changes the device auth code for the current account, sending "0" when
	 * SDKVariates.ACCOUNT_ID is empty. LT devices get the caller's listener with no wrapper and no
	 * mapping. For other devices, once checkRet decides not to retry, -24 is reported as -10010. A
	 * 0 result stores the new code on the device and, in local mode, also updates the IP cache and
	 * the stored bean.
	 */
	private void modifyAuthCodeLambda(String oldAuthCode, String newAuthCode, SimpleLoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		String accountId = SDKVariates.ACCOUNT_ID;
		if (TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
			accountId = "0";
		}
		// The LT branch returns device codes unmapped, and the device object's auth code is left
		// unchanged.
		if (device.isLtDevice()) {
			qvDeviceInterface.modifyAuthCode(device, accountId, oldAuthCode, newAuthCode, listener);
		} else {
			qvDeviceInterface.modifyAuthCode(device, accountId, oldAuthCode, newAuthCode, checkRet((SimpleLoadListener) ret -> {
				if (ret == -24) {
					ret = -10010;
				} else if (ret == 0) {
					// The in-memory device takes the new auth code first, so later checks on this
					// object carry it.
					device.setAuthCode(newAuthCode);
					if (device.isLocalMode()) {
						// The IP data cache entry is keyed by IP and the encoded old code, so it
						// is dropped before the stored bean gets the new code.
						QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(oldAuthCode));
						QvDeviceBean_Table.updateDeviceBeanInfo(device, (QvDeviceBean dev) -> dev.setAuthCode(newAuthCode));
					}
				}
				listener.onResult(ret);
			}, lambda));
		}
	}

	/**
	 * Same flow as the overload above, with customId forwarded to the API; the LT branch does not
	 * pass customId.
	 */
	private void modifyAuthCodeLambda(String oldAuthCode, String newAuthCode, SimpleLoadListener listener, int customId, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		String accountId = SDKVariates.ACCOUNT_ID;
		if (TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
			accountId = "0";
		}
		if (device.isLtDevice()) {
			qvDeviceInterface.modifyAuthCode(device, accountId, oldAuthCode, newAuthCode, listener);
		} else {
			qvDeviceInterface.modifyAuthCode(device, accountId, oldAuthCode, newAuthCode, customId, checkRet((SimpleLoadListener) ret -> {
				if (ret == -24) {
					ret = -10010;
				} else if (ret == 0) {
					device.setAuthCode(newAuthCode);
					if (device.isLocalMode()) {
						QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(oldAuthCode));
						QvDeviceBean_Table.updateDeviceBeanInfo(device, dev -> dev.setAuthCode(newAuthCode));
					}
				}
				listener.onResult(ret);
			}, lambda));
		}
	}



    //region --------Base API--------------------------------------------------------------------------
    //region Set --- (设置相关)
    private static void setAudioCodecInfoLambda(SetAudioCodecInfoContent content, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAudioCodecInfo(device, content, sll);
    }

    private void setCryingDetectionLambda(boolean able, int sensitivity, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setCryingDetection(device, able, sensitivity, checkRet(sll, onRetryCallBack));
    }

    private void setCryDetectionLambda(boolean able, int sensitivity, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setCryDetection(device, able, sensitivity, checkRet(sll, onRetryCallBack));
    }

    private void setHumanTraceLambda(boolean tag, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setHumanTrace(device, tag, checkRet(sll, onRetryCallBack));
    }

    private void setInfraredLightLambda(int state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setInfraredLight(device, state, checkRet(sll, onRetryCallBack));
    }

    private void setMoveDetectionInfoLambda(boolean tag, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setMoveDetectionInfo(device, tag, checkRet(sll, onRetryCallBack));
    }

    private void setHumanDetectionLambda(QvAlarmConfig qvAlarmConfig, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setHumanDetection(device, qvAlarmConfig, checkRet(sll, onRetryCallBack));
    }

    private void setEnhancePtzRangeStateLambda(QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setEnhancePtzRangeState(device, qvEnhancePtzRangeState, checkRet(sll, onRetryCallBack));
    }
    //endregion --------//Set--------------------------------------------------------------------------

    //endregion--------// Base API--------------------------------------------------------------------------


    //region--------Other API--------------------------------------------------------------------------
    //region Get --- (获取相关)
    private static void queryDeviceFisheyeStateLambda(LoadListener ll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.getDeviceFisheyeState(device, ll);
    }

    /**
     * Builds the newer ability request with DeviceRequestHelp.getSystemAudioAbility;
     * requestNewAbility inlines the same call.
     */
    private static ObservableSource requestNewAbilityLambda(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }
    //endregion --------//Get--------------------------------------------------------------------------

    //region Set --- (设置相关)
    private static void setDeviceFillLightModeStateLambda(DeviceFillLightModeRequest request, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceFillLightModeState(device, request, sll);
    }

    private static void setDeviceFisheyeStateLambda(int model, String channelID, String state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceFisheyeState(device, model, channelID, state, sll);
    }

    private static void setAlarmDisarmLambda(SetAlarmDisarmRequest request, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmDisarm(device, request, sll);
    }
    //endregion --------//Set--------------------------------------------------------------------------

    //endregion--------// Other API--------------------------------------------------------------------------


    //region--------CGI API--------------------------------------------------------------------------
    //region Set --- (设置相关)

    //报警模式
    private void setAlarmProgramLambda(List qvAlarmPrograms, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Alarm program updates go through checkRet with the list as given.
        qvDeviceInterface.setAlarmProgram(device, qvAlarmPrograms, checkRet(sll, onRetryCallBack));
    }

    private void setAlarmStatusLambda(int index, String state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmStatus(device, index, state, checkRet(sll, onRetryCallBack));
    }

    //报警事件
    private void setAlarmEventListLambda(int model, List qvAlarmEventListInfos, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmEventList(device, model, qvAlarmEventListInfos, checkRet(sll, onRetryCallBack));
    }

    private void setAlarmChannelLambda(String actionType, String alertId, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmChannel(device, actionType, alertId, checkRet(sll, onRetryCallBack));
    }

    /**
     * Motion detection writes use checkCgiRet, so on a VSU device a retry also clears the learned
     * CGI scheme and type.
     */
    private void setAlarmMotionDetectionVLambda(QvAlarmMotionDetectionVInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmMotionDetectionV(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setAlarmMotionDetectionVLambda2(int index, QvAlarmMotionDetectionVInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmMotionDetectionV(device, index, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setAlarmMotionDetectionContentSupportMutexLambda(QvAlarmMotionDetectionVInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmMotionDetectionContentSupportMutex(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setAlarmVideoLostVLambda(QvAlarmVideoLostVInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmVideoLostV(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setAlarmInputInfoLambda(QvAlarmInputInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmInputInfo(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setAlarmInputInfoLambda2(int index, QvAlarmInputInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmInputInfo(device, index, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    /**
     * Static setter: the alarm-voice result is reported without a retry decision.
     */
    private static void setAlarmVoiceConfigLambda(QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmVoiceConfig(device, alarmVoiceInfo, sll);
    }

    private void setAlarmOutConfigLambda(int index, QvAlarmOut qvAlarmOut, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmOutConfig(device, index, qvAlarmOut, checkRet(sll, onRetryCallBack));
    }

    private void setAlarmDetailConfigLambda(QvAlarmConfig qvAlarmConfig, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmConfig(device, qvAlarmConfig, checkRet(sll, onRetryCallBack));
    }

    private void setAlarmProgramExLambda(QvAlarmConfig config, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmProgramEx(device, config, checkRet(sll, onRetryCallBack));
    }

    private void setMotionDetectionLambda(QvAlarmConfig config, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setMotionDetection(device, config, checkRet(sll, onRetryCallBack));
    }

    //婴儿哭声检测
    private void setBabysitterStateLambda(QvBabysitterState qvBabysitterState, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setBabysitterState(device, qvBabysitterState, checkRet(sll, onRetryCallBack));
    }

    //默认铃声
    private void setDeviceTipSoundLambda(int state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceTipSound(device, state, checkRet(sll, onRetryCallBack));
    }

    private void setLockConfigInfoLambda(List qvLockConfigInfoList, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setLockConfigInfo(device, qvLockConfigInfoList, checkRet(loadListener, onRetryCallBack));
    }

    private void setDeviceCallTimeLambda(int localCallTime, int cloudCallTime, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceCallTime(device, localCallTime, cloudCallTime, checkRet(loadListener, onRetryCallBack));
    }

    private void setCardFormatLambda(String path, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setCardFormat(device, path, checkRet(sll, onRetryCallBack));
    }

    /**
     * HDR writes, like HDR reads, skip every retry wrapper.
     */
    private static void setHdrConfigLambda(int state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setHdrConfig(device, state, sll);
    }

    private void setDeviceAutoUnlockInfoLambda(QvDeviceAutoUnlockSettingInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceAutoUnlockInfo(device, info, checkRet(sll, onRetryCallBack));
    }

    private void setDeviceVsuRecordConfigInfoLambda(List infos, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceVsuRecordConfigInfo(device, infos, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setDeviceVsuRecordConfigInfoLambda2(int index, List infos, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceVsuRecordConfigInfo(device, index, infos, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setDeviceGeneralSettingInfoLambda(QvDeviceGeneralSettingInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceGeneralSettingInfo(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setDeviceGeneralSettingInfoLambda2(int index, QvDeviceGeneralSettingInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceGeneralSettingInfo(device, index, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setDeviceRecordConfigInfoLambda(QvDeviceRecordConfigInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceRecordConfigInfo(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void setPIRConfigLambda(QvDevicePIRConfigInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setPIRConfig(device, info, checkRet(sll, onRetryCallBack));
    }

    private void setFpsLambda(QvDeviceFpsInfo info, int mainOrSub, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setFps(device, info, mainOrSub, checkRet(sll, onRetryCallBack));
    }

    private void setFpsExLambda(int fps, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setFpsEx(device, fps, checkRet(sll, onRetryCallBack));
    }

    private void setF1StateLambda(String channelID, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setF1State(device, channelID, checkRet(loadListener, onRetryCallBack));
    }

    private void setLightStatusLambda(int openOrClose, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setLightStatus(device, openOrClose, checkRet(loadListener, onRetryCallBack));
    }

    /**
     * Each network-setting success path ends in networkConfigResult, which may hold a zero result
     * for five seconds while LAN search is refreshed.
     */
    private void setNetworkConfigLambda(String deviceId, SimpleLoadListener loadListener, int errorCode) {
        networkConfigResult(deviceId, loadListener, errorCode);
    }

    private void setNetworkConfigLambda2(QvNetworkConfigInfo config, String deviceId, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setNetworkConfig(device, config, checkRet((SimpleLoadListener) errorCode -> setNetworkConfigLambda(deviceId, loadListener, errorCode), onRetryCallBack));
    }

    private void setNetworkConfigExLambda(String deviceId, SimpleLoadListener loadListener, int errorCode) {
        networkConfigResult(deviceId, loadListener, errorCode);
    }

    private void setNetworkConfigExLambda2(QvNetworkConfigInfo config, String deviceId, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setNetworkConfigEx(device, config, checkRet((SimpleLoadListener) errorCode -> setNetworkConfigExLambda(deviceId, loadListener, errorCode), onRetryCallBack));
    }

    private void setNetworkConfigurationLambda(String deviceId, SimpleLoadListener loadListener, int errorCode) {
        networkConfigResult(deviceId, loadListener, errorCode);
    }

    private void setNetworkConfigurationLambda2(int i, QvNetworkConfigInfo config, String deviceId, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setNetworkConfiguration(device, i, config, checkRet((SimpleLoadListener) errorCode -> setNetworkConfigurationLambda(deviceId, loadListener, errorCode), onRetryCallBack));
    }

    private void setNetworkConfigurationLambda3(String deviceId, SimpleLoadListener loadListener, int errorCode) {
        networkConfigResult(deviceId, loadListener, errorCode);
    }

    private void setNetworkConfigurationLambda4(int i, int j, QvNetworkConfigInfo config, String deviceId, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setNetworkConfiguration(device, i, j, config, checkRet((SimpleLoadListener) errorCode -> setNetworkConfigurationLambda3(deviceId, loadListener, errorCode), onRetryCallBack));
    }

    // After a reboot the cached port of the device is reset before reporting the result
    private static void setDeviceRebootLambda(String curDeviceID, SimpleLoadListener loadListener, int errorCode) {
        // The port is reset for every code, failures included; onSetWifiInfoResult, by contrast,
        // resets only on 0.
        NetworkPortUtil.resetPort(curDeviceID);
        loadListener.onResult(errorCode);
    }

    private void setDeviceRebootLambda2(String curDeviceID, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The reset-and-report step sits inside checkRet, so a retried reboot code neither resets
        // the port nor reaches the caller.
        qvDeviceInterface.deviceReboot(device, checkRet((SimpleLoadListener) errorCode -> setDeviceRebootLambda(curDeviceID, loadListener, errorCode), onRetryCallBack));
    }

    private void modifyUnlockPasswordLambda2(String userName, String password, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Codes are mapped by modifyUnlockPasswordLambda only after checkRet has decided not to
        // retry.
        qvDeviceInterface.modifyUnlockPassword(device, userName, password, checkRet((SimpleLoadListener) errorCode -> modifyUnlockPasswordLambda(loadListener, errorCode), onRetryCallBack));
    }

    // A device result of -3 is reported to the caller as -10010
    private static void modifyUnlockPasswordLambda(SimpleLoadListener loadListener, int errorCode) {
        if (errorCode == -3) {
            loadListener.onResult(-10010);
        } else {
            loadListener.onResult(errorCode);
        }
    }

    private void modifyUnlockQrCodeNameLambda(QvDeviceModifyUnlockQrCodeName qrCodeName, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyUnlockQrCodeName(device, qrCodeName, checkRet(loadListener, onRetryCallBack));
    }

    private void modifySmartSwitchNameLambda(QvDeviceModifySmartSwitchName switchName, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifySmartSwitchName(device, switchName, checkRet(loadListener, onRetryCallBack));
    }

    private void modifyVoiceInfoNameLambda(List voiceInfos, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyVoiceInfoName(device, voiceInfos, checkRet(loadListener, onRetryCallBack));
    }

    private void modifyRingtoneInfoLambda(String keyID, String username, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyRingtoneInfo(device, keyID, username, checkRet(loadListener, onRetryCallBack));
    }

    private void modifyFaceUnlockInfoLambda(QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyFaceUnlockInfo(device, facepics, checkRet(loadListener, onRetryCallBack));
    }

    private void modifyRFIDInfoLambda(QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyRFIDInfo(device, rfid, checkRet(loadListener, onRetryCallBack));
    }

    private void modifyDeviceRoomNameLambda(List rooms, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyDeviceRoomName(device, rooms, checkRet(loadListener, onRetryCallBack));
    }

    private void modifyDeviceRoomLightNameLambda(List rooms, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyDeviceRoomLightName(device, rooms, checkRet(loadListener, onRetryCallBack));
    }

    private void modifySIPParamInfoLambda(QvDeviceCreateSIPParamInfo sipParamInfo, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifySIPParamInfo(device, sipParamInfo, checkRet(loadListener, onRetryCallBack));
    }
    //endregion --------// Set--------------------------------------------------------------------------
    //endregion--------// CGI API--------------------------------------------------------------------------



    private void doSetPTZPreset(String presetName, SimpleLoadListener callBack, QvDeviceInterface api,
                                QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        // The preset name goes to the API unchanged; the code passes through checkRet.
        api.setPTZPreset(device, presetName, checkRet(callBack, retry));
    }

    private void doSetPrivatePassword(String oldPassword, String password, String username,
                                      SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                                      CheckCallBack.OnRetryCallBack retry) {
        api.setPrivatePassword(device, oldPassword, password, username, checkRet(callBack, retry));
    }

    private void doSetPtzTourStart(int channelId, int type, SimpleLoadListener callBack, QvDeviceInterface api,
                                   QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        // PTZ tour start and stop use checkCgiRet, so -1 and -10007 also cause another check.
        api.setPtzTourStart(device, channelId, type, checkCgiRet(device, callBack, retry));
    }

    private void doSetPtzTourStop(int channelId, int type, SimpleLoadListener callBack, QvDeviceInterface api,
                                  QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setPtzTourStop(device, channelId, type, checkCgiRet(device, callBack, retry));
    }

    private static void doSetPushMessageInfo(QvAlarmQueryThirdPushInfo config, SimpleLoadListener callBack,
                                             QvDeviceInterface api, QvDevice device,
                                             CheckCallBack.OnRetryCallBack retry) {
        // Static and unwrapped: push settings are written once and the result reported as is.
        api.setPushMessageInfo(device, config, callBack);
    }

    private void doSetSIPParamEnable(String userId, boolean enable, SimpleLoadListener callBack,
                                     QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setSIPParamEnable(device, userId, enable, checkRet(callBack, retry));
    }

    private void doSetScreenFlipState(int channelId, int state, SimpleLoadListener callBack, QvDeviceInterface api,
                                      QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setScreenFlipState(device, channelId, state, checkRet(callBack, retry));
    }

    private void doSetScreenFlipState(int state, SimpleLoadListener callBack, QvDeviceInterface api,
                                      QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setScreenFlipState(device, state, checkRet(callBack, retry));
    }

    private void doSetSmartLightInfo(List light, SimpleLoadListener callBack, QvDeviceInterface api,
                                     QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setSmartLightInfo(device, light, checkRet(callBack, retry));
    }

    private void doSetSmartLightInfo(String col, int row, int value, long time, SimpleLoadListener callBack,
                                     QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setSmartLightInfo(device, col, row, value, time, checkRet(callBack, retry));
    }

    private void doSetSmartLightMode(int module, int state, int isMainLight, SimpleLoadListener callBack,
                                     QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setSmartLightMode(device, module, state, isMainLight, checkRet(callBack, retry));
    }

    private static void doSetSoundLightConfig(QvDeviceSoundLightControlInfo info, SimpleLoadListener callBack,
                                              QvDeviceInterface api, QvDevice device,
                                              CheckCallBack.OnRetryCallBack retry) {
        // Both sound-and-light writers are static and give the caller's listener to the API
        // directly.
        api.setSoundLightConfig(device, info, callBack);
    }

    private static void doSetSoundLightConfig(int channelId, QvDeviceSoundLightControlInfo info,
                                              SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                                              CheckCallBack.OnRetryCallBack retry) {
        api.setSoundLightConfig(device, channelId, info, callBack);
    }

    private void doSetSubDeviceName(String subDeviceId, String name, SimpleLoadListener callBack,
                                    QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setSubDeviceName(device, subDeviceId, name, checkRet(callBack, retry));
    }

    private void doSetSummerTime(boolean isOpen, SimpleLoadListener callBack, QvDeviceInterface api,
                                 QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setSummerTime(device, isOpen, checkRet(callBack, retry));
    }

    private void doSetTimeZone(String timeZone, SimpleLoadListener callBack, QvDeviceInterface api,
                               QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setTimeZone(device, timeZone, checkRet(callBack, retry));
    }

    private void doSetVSUAlarmProgram(List list, int value, SimpleLoadListener callBack, QvDeviceInterface api,
                                      QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVSUAlarmProgram(device, list, value, checkRet(callBack, retry));
    }

    private void doSetVSUAlarmProgram(int channel, List list, int value, SimpleLoadListener callBack,
                                      QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVSUAlarmProgram(device, channel, list, value, checkRet(callBack, retry));
    }

    private void doSetVideoConfigurationInfo(QvVideoConfigInfo.Channel config, SimpleLoadListener callBack,
                                             QvDeviceInterface api, QvDevice device,
                                             CheckCallBack.OnRetryCallBack retry) {
        api.setVideoConfigurationInfo(device, config, checkCgiRet(device, callBack, retry));
    }

    private void doSetVideoConfigurationInfo(int type, QvVideoConfigInfo.Channel config,
                                             SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                                             CheckCallBack.OnRetryCallBack retry) {
        api.setVideoConfigurationInfo(device, type, config, checkCgiRet(device, callBack, retry));
    }

    private void doSetVideoLostOrVideoShelterInfo(int type, QvAlarmVideoLostInfo info,
                                                  SimpleLoadListener callBack, QvDeviceInterface api,
                                                  QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVideoLostOrVideoShelterInfo(device, type, info, checkCgiRet(device, callBack, retry));
    }

    private void doSetVideoLostOrVideoShelterInfo(int channelId, int type, QvAlarmVideoLostInfo info,
                                                  SimpleLoadListener callBack, QvDeviceInterface api,
                                                  QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVideoLostOrVideoShelterInfo(device, channelId, type, info, checkCgiRet(device, callBack, retry));
    }

    private void doSetVideoProgram(int channel, List list, SimpleLoadListener callBack, QvDeviceInterface api,
                                   QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVideoProgram(device, channel, list, checkRet(callBack, retry));
    }

    private void doSetVideoProgramIot(VideoProgramContent content, SimpleLoadListener callBack,
                                      QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVideoProgramIot(device, content, checkRet(callBack, retry));
    }

    private void doSetVideoSwitchState(int status, SimpleLoadListener callBack, QvDeviceInterface api,
                                       QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVideoSwitchState(device, status, checkRet(callBack, retry));
    }

    private void doSetVoiceInfo(int voiceType, int voiceId, SimpleLoadListener callBack, QvDeviceInterface api,
                                QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVoiceInfo(device, voiceType, voiceId, checkRet(callBack, retry));
    }

    private void doSetVolumeInfo(QvDeviceVolumeInfo volumeInfo, SimpleLoadListener callBack, QvDeviceInterface api,
                                 QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setVolumeInfo(device, volumeInfo, checkRet(callBack, retry));
    }

    // 设置成功后还原端口号
    private static void onSetWifiInfoResult(String dId, SimpleLoadListener callBack, int result) {
        // Only a successful change resets the port cached for dId; the result is passed on in
        // every case.
        if (result == 0) {
            NetworkPortUtil.resetPort(dId);
        }
        callBack.onResult(result);
    }

    private void doSetWifiInfo(String ssid, String password, String dId, SimpleLoadListener callBack,
                               QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        // dId is the id the caller gave setWifiInfo, so the reset targets that id. The reset step
        // runs inside checkRet, so retried codes never reach it.
        api.setWifiInfo(device, ssid, password,
                checkRet((SimpleLoadListener) result -> onSetWifiInfoResult(dId, callBack, result), retry));
    }

    private void doSmartSwitchControl(QvDeviceSmartSwitchControl control, SimpleLoadListener callBack,
                                      QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.smartSwitchControl(device, control, checkRet(callBack, retry));
    }

    /**
     * Failure path of the check in front of RFID polling. It stays silent once the observable is
     * stopped, and only non-zero codes reach onFail.
     */
    private static void onCreateRFIDResult(QvObservable observable, QvRFIDRecordResultCallBack callBack,
                                           int result) {
        if (observable.isStop()) {
            return;
        }
        if (result != 0) {
            callBack.onFail(result);
        }
    }

    // 每秒查询一次录卡结果，直到结束或停止
    private void pollCreateRFIDResult(QvObservable observable, QvDeviceInterface api, QvDevice device,
                                      String cardID, CheckCallBack.OnRetryCallBack retry,
                                      ObservableEmitter<Integer> emitter) throws Exception {
        // The stop flag is checked before and after each one-second sleep, so a stop during the
        // sleep skips the next query. Values 1 and 3 are emitted and polling continues; any other
        // value is emitted and the stream completes. Example: answers 1, 1, 2 give onWaitRecord
        // twice and then onSuccess.
        while (!observable.isStop()) {
            QvResult<Integer> createRFIDResult;
            try {
                Thread.sleep(1000L);
                if (observable.isStop()) {
                    return;
                }
                createRFIDResult = api.getCreateRFIDResult(device, cardID);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter, e);
                return;
            }
            // -10025: 触发重试
            if (createRFIDResult.getCode() == -10025) {
                // Completing instead of failing keeps the observer's onError from starting its own
                // restart; the scheduled retry re-runs the device check instead.
                callRetry(retry);
                emitter.onComplete();
                return;
            }
            // Any other non-zero code ends polling with an error carrying that code. The observer
            // then restarts unless the code is -10025 or 30 seconds have passed since the last
            // value.
            if (createRFIDResult.getCode() != 0) {
                EmitterUtils.onError(emitter, createRFIDResult.getCode());
                return;
            }
            int value = createRFIDResult.getResult().intValue();
            // 1 and 3 are the only values that keep polling; 2, 4 and any other value end this
            // session after being emitted.
            if (value != 1 && value != 3) {
                emitter.onNext(value);
                emitter.onComplete();
                return;
            }
            emitter.onNext(value);
        }
    }

    /**
     * Subscribes the RFID poller on an IO thread with results on the main thread, and keeps the
     * Disposable on the QvObservable. Emitted values map to events: 3 duplicate, 4 timeout, 2
     * success, 1 waiting, any other value onFail with that value. startTime seeds the 30-second
     * clock, so restarts keep the original baseline.
     */
    private void doStartGetCreateRFIDResult(QvObservable observable, String cardID, long startTime,
                                            QvRFIDRecordResultCallBack callBack, String id, QvDeviceInterface api,
                                            QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        Observable.<Integer>create(emitter -> pollCreateRFIDResult(observable, api, device, cardID, retry, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    long currentTime = startTime;

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error carrying -10025 fails at once instead of restarting, so the
                        // retry loop cannot repeat forever on that code.
                        if (QvOpenComHelper.getQvErrorCode(e) == -10025) {
                            callBack.onFail(-10025);
                            return;
                        }
                        // 超过30秒无结果则失败
                        if (System.currentTimeMillis() - currentTime > 30000L) {
                            callBack.onFail(-1);
                            return;
                        }
                        LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
                        // Restarts through startGetCreateRFIDResult, which repeats the whole
                        // device check. currentTime is passed so the window is measured from the
                        // last value received.
                        RxJavaUtils.Wait(1, () -> startGetCreateRFIDResult(id, cardID, currentTime, observable, callBack));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The stored Disposable lets the owner of the QvObservable cancel this
                        // subscription; the poller also reads isStop itself.
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer response) {
                        currentTime = System.currentTimeMillis();
                        // Every value, including 3 and 1 which keep polling, moves the silence
                        // clock forward before dispatch.
                        if (response.intValue() == 3) {
                            callBack.onDuplicate();
                        } else if (response.intValue() == 4) {
                            callBack.onTimeout();
                        } else if (response.intValue() == 2) {
                            callBack.onSuccess();
                        } else if (response.intValue() == 1) {
                            callBack.onWaitRecord();
                        } else {
                            callBack.onFail(response);
                        }
                    }
                });
    }

    /**
     * Failure path of the first check in startUpgrade. It is silent once stopped, and non-zero
     * codes go to onFail.
     */
    private static void onUpgradeBeginResult(QvObservable observable, QvProgressCallBack callBack,
                                             QvResult result) {
        if (observable.isStop()) {
            return;
        }
        if (result.getCode() != 0) {
            callBack.onFail(result.getCode());
        }
    }

    /**
     * When the device accepts the upgrade command (0), progress watching starts with the current
     * time as baseline. A stopped observable ignores the answer.
     */
    private void onStartUpgradeResult(QvObservable observable, String id, QvProgressCallBack callBack, int result) {
        if (observable.isStop()) {
            return;
        }
        if (result == 0) {
            startUpgrade(id, System.currentTimeMillis(), observable, callBack);
        } else {
            callBack.onFail(result);
        }
    }

    /**
     * If the caller stopped before the check finished, the command is never sent. The result
     * passes through checkRet, so -10011 and -10025 re-check and send the command again.
     */
    private void doStartUpgrade(QvObservable observable, String id, QvProgressCallBack callBack,
                                QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        if (observable.isStop()) {
            return;
        }
        api.startUpgrade(device,
                checkRet((SimpleLoadListener) result -> onStartUpgradeResult(observable, id, callBack, result), retry));
    }

    /**
     * Failure path for the check in front of each progress-watching session; it is silent once
     * stopped.
     */
    private static void onUpgradeResult(QvObservable observable, QvProgressCallBack callBack, int result) {
        if (observable.isStop()) {
            return;
        }
        if (result != 0) {
            callBack.onFail(result);
        }
    }

    // 每秒查询一次升级进度，-2 表示升级完成
    private void pollUpgradeProcess(QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry,
                                    ObservableEmitter<Integer> emitter) throws Exception {
        // Values 0 through 100 are emitted as progress and polling continues, and the first value
        // outside that range ends the loop. After it, -2 is emitted and the stream completes. Any
        // other out-of-range value, for example -1 or 101, ends with an error carrying that value,
        // which the observer treats as transient.
        int upgradeProcess;
        while (true) {
            try {
                Thread.sleep(1000L);
                upgradeProcess = api.getUpgradeProcess(device);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter, e);
                return;
            }
            // -10025 is tested before the range check, so it schedules a re-check instead of
            // ending as an out-of-range error.
            if (upgradeProcess == -10025) {
                callRetry(retry);
                emitter.onComplete();
                return;
            }
            if (upgradeProcess < 0 || upgradeProcess > 100) {
                break;
            }
            emitter.onNext(upgradeProcess);
        }
        if (upgradeProcess == -2) {
            emitter.onNext(upgradeProcess);
            emitter.onComplete();
            return;
        }
        EmitterUtils.onError(emitter, upgradeProcess);
    }

    /**
     * Starts watching progress once a device check passes. A stopped observable does nothing. LT
     * devices hand off to QvDeviceLtApi.startLtUpgrade with the same baseline. Other devices
     * subscribe the poller on an IO thread, store the Disposable on the QvObservable, and report
     * on the main thread.
     */
    private void watchUpgradeProcess(QvObservable observable, long startTime, QvProgressCallBack callBack,
                                     String id, QvDeviceInterface api, QvDevice device,
                                     CheckCallBack.OnRetryCallBack retry) {
        if (observable.isStop()) {
            return;
        }
        if (device.isLtDevice()) {
            QvDeviceLtApi.getInstance().startLtUpgrade(device, startTime, observable, callBack);
            return;
        }
        Observable.<Integer>create(emitter -> pollUpgradeProcess(api, device, retry, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    long currentTime = startTime;

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 超过30秒无进度则失败
                        if (System.currentTimeMillis() - currentTime > 30000L) {
                            callBack.onFail(-1);
                            return;
                        }
                        LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
                        // Unlike the RFID watcher, every error code is retried here until 30
                        // seconds pass without a value. Each restart repeats the device check
                        // through the private startUpgrade.
                        RxJavaUtils.Wait(1, () -> startUpgrade(id, currentTime, observable, callBack));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer result) {
                        currentTime = System.currentTimeMillis();
                        if (result.intValue() == -2) {
                            // When -2 arrives, the cached port for the id is reset before
                            // onSuccess.
                            NetworkPortUtil.resetPort(id);
                            callBack.onSuccess();
                        } else {
                            callBack.onProgress(result);
                        }
                    }
                });
    }

    /**
     * Second step of a time sync on devices with ability 15. A failed time-zone call is reported
     * as is. On success, the daylight-saving flag from QvTimeZone.isCurrentDayLight is sent, and
     * only that call is wrapped in checkRet.
     */
    private void onTimeZoneSynced(SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                                  CheckCallBack.OnRetryCallBack retry, int result) {
        if (result != 0) {
            callBack.onResult(result);
            return;
        }
        api.setSummerTime(device, QvTimeZone.isCurrentDayLight(), checkRet(callBack, retry));
    }

    /**
     * Sends the phone's current time and zone. LT devices use their own timeSync through checkRet.
     * Other devices with ability bit 15 get the extended zone string and then the summer-time
     * flag. Without that bit they get the plain zone string with the time, wrapped in checkRet.
     */
    private void doTimeSync(SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                            CheckCallBack.OnRetryCallBack retry) {
        if (device.isLtDevice()) {
            QvDeviceLtApi.getInstance().timeSync(device, checkRet(callBack, retry));
            return;
        }
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        // Taken once, so whichever setTimeZone call runs sends the same moment, serialized by
        // QvDateTime.parseXml.
        QvDateTime dateTime = new QvDateTime(System.currentTimeMillis());
        // 支持时区能力时，设置时区后再设置夏令时
        if (deviceAbility != null && deviceAbility.getSupportStatus(15)) {
            // The extended call's result is not wrapped, so a retryable code from it is reported
            // instead of retried; only the following summer-time call can retry.
            api.setTimeZone(device, QvTimeZone.getCurrentTimeZoneEx(), dateTime.parseXml(),
                    result -> onTimeZoneSynced(callBack, api, device, retry, result));
        } else {
            api.setTimeZone(device, QvTimeZone.getCurrentTimeZone(), dateTime.parseXml(), checkRet(callBack, retry));
        }
    }

    private void doUploadFaceUnlockFile(String featureUrl, String userInfoJson, QvDeviceCreateUnlockFaceInfo faceInfo,
                                        String operation, File file, LoadListener callBack, QvDeviceInterface api,
                                        QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.uploadFaceUnlockFile(device, featureUrl, userInfoJson, faceInfo, operation, file, checkRet(callBack, retry));
    }

    private void doUploadRingtoneFile(Integer uid, String filePath, String cardID, File file,
                                      SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                                      CheckCallBack.OnRetryCallBack retry) {
        api.uploadRingtoneFile(device, uid, filePath, cardID, file, checkRet(callBack, retry));
    }



    /**
     * Records whether voice Wi-Fi configuration audio is playing, so configWifiByVoiceStart can
     * stop an earlier playback first. It is a plain field with no synchronization.
     */
    private boolean isPlayVoice;

    /**
     * Entry point for code-only callers: stream port off and one retry allowed. The call goes
     * through the Boolean and int overloads below before the device lookup.
     */
    public void checkDevice(String umid, SimpleLoadListener listener, CheckCallBack callBack) {
        checkDevice(umid, Boolean.FALSE, listener, callBack);
    }

    /**
     * Check path for shortcuts that may run from cached data. After getDeviceWithCache finds the
     * device, the callback runs at once if the needed browse ability is present and transparent
     * data is already on the device. Otherwise requestNewAbility asks the device. A channel below
     * 0 selects the device-wide ability instead of a per-channel one.
     */
    public <T> void checkDeviceWithCache(String umid, boolean isLiveOrPlayBack, int channel,
                                     LoadListener<T> listener, CheckCallBack callback) {
        getDeviceWithCache(umid, deviceResult -> {
            QvDevice device = deviceResult.get();
            if (deviceResult.isSuccess() && device != null) {
                boolean isSupportBrowse;
                QvDeviceAbility ability = device.getQvDeviceAbility();
                if (ability == null) {
                    isSupportBrowse = false;
                } else if (isLiveOrPlayBack) {
                    // Example: isLiveOrPlayBack true with channel -1 asks isSupportBrowseLive, and
                    // channel 2 asks getRealPlayAbility(2). The false branch uses the browse-file
                    // and replay abilities the same way.
                    isSupportBrowse = channel < 0 ? ability.isSupportBrowseLive() : ability.getRealPlayAbility(channel);
                } else {
                    isSupportBrowse = channel < 0 ? ability.isSupportBrowseFile() : ability.getReplayAbility(channel);
                }
                // Built before the branch but used only by requestNewAbility. With a null retry
                // callback, checkCgiRetLambda2 never retries, so it just logs and forwards.
                LoadListener<T> retListener = checkCgiRet(device, listener, null);
                // The callback gets a null retry callback, so every checkRet or checkCgiRet
                // wrapper inside it passes all codes straight through.
                if (isSupportBrowse && !TextUtils.isEmpty(device.getTransparentBasedata())) {
                    callback.onCheck(getDeviceApi(device), device, null);
                } else {
                    requestNewAbility(device, retListener, callback, null);
                }
            } else {
                // Lookup failures keep their code and are converted to the caller's result type
                // with a null value.
                listener.onResult(deviceResult.convertToTargetTypeResult(null));
            }
        });
    }

    /**
     * Checks a device known only by umid and password, without a lookup. A new QvDevice gets the
     * fixed username "adminapp2", the password encoded by QvEncrypt.EncodeDevicePassword, and the
     * raw password as auth code. It then goes through checkPort on the CGI port with one retry.
     */
    public <T> void checkDirectDevice(String umid, String deviceUserPwd, LoadListener<T> listener,
                                      CheckCallBack callBack) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setUsername("adminapp2");
        device.setPassword(QvEncrypt.EncodeDevicePassword(deviceUserPwd));
        device.setAuthCode(deviceUserPwd);
        checkPort(device, false, 1, listener, callBack);
    }

    /**
     * Shortcut for a device the caller already holds: CGI port and one retry.
     */
    public <T> void checkPort(QvDevice device, LoadListener<T> listener, CheckCallBack callBack) {
        checkPort(device, false, 1, listener, callBack);
    }

    /**
     * Newer-format form of checkCgiType. It asks for the new system ability. A refusal of the new
     * encrypted protocol is retried with a QvDevice built from 2, the username, the password and
     * 2. Success stores data converted by convertToTransparentNewAbility. Every transport error
     * falls back to the five-argument checkUseOldApi with the throwable. Unlike checkCgiType it
     * sends the request without an isHsDevice test first.
     */
    private <T> void requestNewAbility(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallBack) {
        RetrofitUtil.getDeviceApi(device)
            .flatMap((DeviceApi api) -> api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<SystemNewAbilityInfoResp>() {

                @Override
                public void onError(@NonNull Throwable throwable) {
                    QvDeviceSDK.this.checkUseOldApi(device, listener, callBack, retryCallBack, throwable);
                }

                @Override
                public void onNext(@NonNull SystemNewAbilityInfoResp respInfo) {
                    try {
                        int ret = QvDeviceCgiCtrlCore.convertCgiError(respInfo.getBody().getError());
                        // The first response's error is converted before the protocol test, but it
                        // is used only when the protocol was accepted.
                        if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(respInfo)) {
                            RetrofitUtil.getDeviceApi(device)
                                .flatMap((DeviceApi api) -> api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(new QvDevice(2, device.getUsername(), device.getPassword(), 2))))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<SystemNewAbilityInfoResp>() {

                                    @Override
                                    public void onSubscribe(@NonNull Disposable disposable) {
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable throwable) {
                                        QvDeviceSDK.this.checkUseOldApi(device, listener, callBack, retryCallBack, throwable);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onNext(@NonNull SystemNewAbilityInfoResp respInfo) {
                                        int ret = QvDeviceCgiCtrlCore.convertCgiError(respInfo.getBody().getError());
                                        if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(respInfo)) {
                                            // A second refusal, or a non-zero error on the retried
                                            // request, goes to the four-argument checkUseOldApi,
                                            // which queries the transparent ability without an HS
                                            // test.
                                            QvDeviceSDK.this.checkUseOldApi(device, listener, callBack, retryCallBack);
                                        } else {
                                            // Accepted on retry: CGI type 2 is set before the
                                            // error is examined.
                                            device.setCgiType(2);
                                            if (ret == 0) {
                                                if (device.isHsDevice()) {
                                                    String data = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(respInfo.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme());
                                                    device.setTransparentBasedata(data);
                                                }
                                                callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                                            } else {
                                                QvDeviceSDK.this.checkUseOldApi(device, listener, callBack, retryCallBack);
                                            }
                                        }

                                    }
                                });
                        } else {
                            // Accepted the first time: CGI type 1, and a non-zero error is
                            // reported to the listener unchanged.
                            device.setCgiType(1);
                            if (ret == 0) {
                                if (device.isHsDevice()) {
                                    String data = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(respInfo.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
                                    device.setTransparentBasedata(data);
                                }
                                callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                            } else {
                                listener.onResult(new QvResult<>(ret));
                            }
                        }

                    } catch (Exception e) {
                        // An exception while reading the response is logged and reported to the
                        // listener as -1. callBack is not notified on this path.
                        LogUtil.e("checkCgiType fail");
                        listener.onResult(new QvResult<>(-1));
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(@NonNull Disposable disposable) {
                }
            });
    }

    /**
     * Points the device at the LAN address from its online status and marks the connection as LAN.
     * usePort carries the stream-port choice: true sets the fixed 34567 as the stream port, and
     * false uses the reported local port as the CGI port.
     */
    private void setDeviceLocalConnect(ObservableEmitter<Integer> emitter, QvDevice device, boolean usePort,
                                       QvDeviceOnlineStatus status) {
        LogUtil.i("local mode");
        device.setIp(status.getLocalIp());
        device.setLanConnect(true);
        if (usePort) {
            device.setPort(34567);
        } else {
            device.setCgiPort(status.getLocalPort());
        }
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * Routes through the loopback address with LAN mode cleared, then blocks in queryDevicePort
     * for the mapped port. A result that is not positive is stored as is, and checkPort's observer
     * decodes it through NetworkPortUtil.parseGetPortRet.
     */
    private void setDeviceP2pConnect(ObservableEmitter<Integer> emitter, QvDevice device, boolean usePort) {
        device.setIp("127.0.0.1");
        device.setLanConnect(false);
        int port = queryDevicePort(device, usePort);
        if (usePort) {
            device.setPort(port);
        } else {
            device.setCgiPort(port);
        }
        emitter.onNext(0);
        emitter.onComplete();
    }

    /**
     * Makes sure the CGI scheme (-1 until known) and the CGI type (0 until known) are set before
     * the callback. Devices that are neither HS nor VSU, or whose scheme and type are both known,
     * go straight to the callback. A known scheme with an unknown type only needs checkCgiType. An
     * unknown scheme is taken from ability 84 on non-HS devices or asked from the device. Before
     * checkCgiType runs, the listener is wrapped with checkCgiRet.
     */
    public <T> void checkCgiSchemeAndType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack,
                                          CheckCallBack.OnRetryCallBack retryCallBack) {
        if ((!device.isHsDevice() && !device.isVsuDevice()) || (device.getCgiScheme() != -1 && device.getCgiType() != 0)) {
            callBack.onCheck(getDeviceApi(device), device, retryCallBack);
        } else if (device.getCgiScheme() != -1) {
            checkCgiType(device, checkCgiRet(device, listener, retryCallBack), callBack, retryCallBack);
        } else {
            // getQvDeviceAbility is dereferenced directly, so this branch expects the lookup to
            // have supplied ability data.
            QvDeviceAbility ability = device.getQvDeviceAbility();
            // VSU devices that report ability 84 already tell whether https is on, so no query is needed
            if (ability.getSupportStatus(84) && !device.isHsDevice()) {
                boolean httpsEnable = ability.isOpenHttpsEnable();
                // Example: isOpenHttpsEnable true gives scheme 1 and false gives 0. The CGI port
                // is only logged here, not changed.
                device.setCgiScheme(httpsEnable ? 1 : 0);
                LogUtil.d("3.x vsu device force cgiScheme to https" + httpsEnable + ", cgiPort = " + device.getCgiPort());
                checkCgiType(device, checkCgiRet(device, listener, retryCallBack), callBack, retryCallBack);
            } else {
                QvDeviceCtrlCoreHelper.getInstance().queryHttpsEnable(device)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                        }

                        @Override
                        public void onNext(@NonNull Integer httpsEnable) {
                            // Answers 0 and 1 are used as given. Any other answer, for example -1,
                            // gives scheme 0 when the umid begins with "um" and scheme 1
                            // otherwise.
                            if (httpsEnable == 0) {
                                device.setCgiScheme(0);
                            } else if (httpsEnable == 1) {
                                device.setCgiScheme(1);
                            } else if (device.getUmid().startsWith("um")) {
                                // unknown state: fall back by umid prefix
                                device.setCgiScheme(0);
                            } else {
                                device.setCgiScheme(1);
                            }
                            if (device.isLocalMode()) {
                                // Local-mode devices switch to the HTTP or HTTPS port that matches
                                // the chosen scheme. Remote devices keep the CGI port that
                                // checkPort found.
                                device.setCgiPort(device.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort());
                                LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = "
                                    + device.getCgiPort());
                            }
                            QvDeviceSDK.this.checkCgiType(device, QvDeviceSDK.this.checkCgiRet(device, listener, retryCallBack),
                                callBack, retryCallBack);
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            // A failed https query goes through dealWithError to the unwrapped
                            // listener, so it is never retried.
                            QvDeviceSDK.this.dealWithError(throwable, listener);
                        }
                    });
            }
        }
    }

    /**
     * Uses the default API with no device check; getDeviceApi() without a device returns
     * QvDeviceApi.
     */
    public void checkDeviceConnectable(String umid, int connectMode, String transparentInfo, SimpleLoadListener listener) {
        getDeviceApi().checkDeviceConnectable(umid, connectMode, transparentInfo, listener);
    }

    /**
     * The password goes to api.checkUnlockPassword as given, and the result reaches the adapter
     * without a checkRet wrapper, so no code is retried.
     */
    public void checkUnlockPassword(String umid, String password, LoadListener<Boolean> listener) {
        // The device lookup and the password check both report through this one adapter, which
        // turns the code into the answer (checkUnlockPasswordLambda).
        SimpleLoadListener retListener = code -> checkUnlockPasswordLambda(listener, code);
        checkDevice(umid, retListener, (api, device, retryCallBack) ->
            api.checkUnlockPassword(device, password, retListener));
    }

    /**
     * Delegates to QvDevicePreConnectHelper.clean, the helper that preConnect and checkPortLambda4
     * feed.
     */
    public void clean() {
        QvDevicePreConnectHelper.getInstance().clean();
    }

    /**
     * channel is forwarded as given, and the listener goes to the API as is: no retry wrapper and
     * no code mapping on this path.
     */
    public void closeDefenseZoneAlarmTriggered(String umid, String channel, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.closeDefenseZoneAlarmTriggered(device, channel, listener));
    }

    /**
     * Code-only variant: the typed result is converted with a null value, so only its code reaches
     * the SimpleLoadListener.
     */
    public void configWifiByAp(String umid, String ssid, String pwd, String encryption, SimpleLoadListener listener) {
        configWifiByApEx(umid, ssid, pwd, encryption, result -> listener.onResult(result.convertToTargetTypeResult(null)));
    }

    /**
     * Fixes deviceType at 1, so the six-argument overload takes its non-LT branch. The first four
     * arguments pass through in order.
     */
    public void configWifiByApEx(String umid, String ssid, String pwd, String encryption, LoadListener<QvSetWifiRetInfo> listener) {
        configWifiByApEx(umid, ssid, pwd, encryption, 1, listener);
    }

    /**
     * Plays the Wi-Fi details as sound. Any playback in progress is stopped first, and the flag is
     * set before the arguments are checked. A blank language, a null umid, or a umid shorter than
     * 5 characters returns -10004 without playing. Otherwise the cached port is reset and the last
     * four umid characters followed by the SSID are played. Example: umid "ab12345" and SSID
     * "Home" play "2345Home".
     */
    public int configWifiByVoiceStart(String umid, String lang, String ssid) {
        if (isPlayVoice) configWifiByVoiceStop();
        isPlayVoice = true;
        if (TextUtils.isEmpty(lang) || umid == null || umid.length() < 5)
            return -10004;

        NetworkPortUtil.resetPort(umid);
        VoiceConfigUtil.Play(lang, umid.substring(umid.length() - 4) + ssid);

        return 0;
    }

    /**
     * Clears the flag and calls VoiceConfigUtil.Stop even when nothing is playing.
     */
    public void configWifiByVoiceStop() {
        isPlayVoice = false;
        VoiceConfigUtil.Stop();
    }

    /**
     * The typed listener is given to checkDevice and to the API unchanged, so this creation is not
     * retried.
     */
    public void createRFID(String umid, QvDeviceRFIDListInfo.RFID rfidInfo, LoadListener<String> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.createRFID(device, rfidInfo, listener));
    }

    public void createSIPParamInfo(String umid, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.createSIPParamInfo(device, info, listener));
    }

    public void createTempPwdUnlockInfo(String umid, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.createTempPwdUnlockInfo(device, info, listener));
    }

    /**
     * Delegates with a null admin password and a null type.
     */
    public void createUnlockQrCodeInfo(String umid, QvDeviceCreateUnlockQrCodeInfo info,
                                       LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        createUnlockQrCodeInfo(umid, null, null, info, listener);
    }

    /**
     * Direct JNI call to QvJniUntil.sslAes256DecryptForVSU, with no device check.
     */
    public String decryptForVSURetrieve(String data, int keyLen, String allKey) {
        return QvJniUntil.sslAes256DecryptForVSU(data, keyLen, allKey);
    }

    public void deleteFaceUnlockInfo(String umid, List<String> faceIdList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteFaceUnlockInfo(device, faceIdList, listener));
    }

    public void deletePTZPreset(String umid, List<String> presetIdList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deletePTZPreset(device, presetIdList, listener));
    }

    public void deletePreset(String umid, int channel, int presetId, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deletePreset(device, channel, presetId, listener));
    }

    /**
     * Adds a preset with channel then presetId in that order, without the checkCgiRet wrapper.
     */
    public void addPreset(String umid, int channel, int presetId, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.addPreset(device, channel, presetId, listener));
    }

    public void deleteRFIDsInfo(String umid, List<String> rfidids, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteRFIDsInfo(device, rfidids, listener));
    }

    public void deleteRingtoneInfo(String umid, List<String> ids, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteRingtoneInfo(device, ids, listener));
    }

    public void deleteSIPParamInfo(String umid, List<String> sipIdList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteSIPParamInfo(device, sipIdList, listener));
    }

    public void deleteSmartSwitch(String umid, int busyStatus, int address, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteSmartSwitch(device, busyStatus, address, listener));
    }

    public void deleteTempPwdUnlockInfo(String umid, List<String> tempPwdIdList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteTempPwdUnlockInfo(device, tempPwdIdList, listener));
    }

    public void deleteUnlockQrCodes(String umid, List<String> idList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteUnlockQrCodes(device, idList, listener));
    }

    public void deleteVoiceInfo(String umid, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteVoiceInfo(device, files, listener));
    }

    public void addVoiceFile(String umid, String name, File file, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.addVoiceFile(device, name, file, listener));
    }

    /**
     * Values are forwarded to deviceHoldOpenUnlock positionally after the device.
     */
    public void deviceHoldOpenUnlock(String umid, int endTime, int lockIdx, String validpwd, int operationType,
                                     LoadListener<Integer> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) ->
            api.deviceHoldOpenUnlock(device, endTime, lockIdx, validpwd, operationType, listener));
    }

    public void deviceSetLedState(String umid, boolean state, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deviceSetLedState(device, state, listener));
    }

    public void deviceUnlock(String umid, int action, int lockType, String code, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deviceUnlock(device, action, lockType, code, listener));
    }

    /**
     * Uses the cached check with isLiveOrPlayBack false and channel 1, so getReplayAbility(1) and
     * stored transparent data decide whether the unlock goes out without an ability request. The
     * unlock result reaches the listener unwrapped, and check failures are reduced to codes.
     */
    public void deviceUnlockOnlyShortcut(String umid, int action, int lockType, String code, SimpleLoadListener listener) {
        checkDeviceWithCache(umid, false, 1, result -> listener.onResult(result.convertToTargetTypeResult(null)),
            (api, device, retryCallBack) ->
                api.deviceUnlock(device, action, lockType, code, listener));
    }

    /**
     * Formats storage in up to three requests, each behind its own checkDevice. The first (extra
     * arguments 5, 30) needs a successful body. The second (0, 0) also needs a converted result of
     * 0. The third (5, 15) sets isSuccess from whether its result is 0 and reports progress 100. A
     * failed check reports isSuccess false, the check result's value and progress 0. A failed body
     * reports isSuccess false and progress 0.
     */
    public void formatDeviceStorage(String umid, int disk, QvProgressCallBack progressCallBack) {
        checkDevice(umid, (LoadListener<Object>) result -> {
            progressCallBack.isSuccess(false);
            progressCallBack.onResult(result.getResult());
            progressCallBack.onProgressResult(0);
        }, (api, device, retryCallBack) -> api.formatDeviceStorage(device, disk, progressCallBack, result -> {
            if (result.getBodySuccess()) {
                checkDevice(umid, (LoadListener<Object>) getResult -> {
                    if (progressCallBack != null) {
                        progressCallBack.isSuccess(false);
                        progressCallBack.onResult(getResult.getResult());
                        progressCallBack.onProgressResult(0);
                    }
                }, (api1, dev, retryCallBack1) ->
                    api1.formatDeviceStorage(dev, disk, progressCallBack, getResult -> {
                        if (getResult.getBodySuccess()) {
                            QvResult<Integer> getResult2 = getResult.convertToTargetTypeResult(0);
                            // Only a converted value of 0 leads to the third request; any other
                            // value goes to onResult with isSuccess false.
                            if (getResult2.getResult() == 0) {
                                checkDevice(umid, (LoadListener<Object>) getResult3 -> {
                                    if (progressCallBack != null) {
                                        progressCallBack.isSuccess(false);
                                        progressCallBack.onResult(getResult3.getResult());
                                        progressCallBack.onProgressResult(0);
                                    }
                                }, (api3, dev2, retryCallBack3) ->
                                    api3.formatDeviceStorage(dev2, disk, progressCallBack, getResult3 -> {
                                        if (getResult3.getBodySuccess()) {
                                            QvResult<Integer> getResult4 = getResult3.convertToTargetTypeResult(0);
                                            if (progressCallBack != null) {
                                                progressCallBack.isSuccess(getResult4.getResult() == 0);
                                                progressCallBack.onResult(getResult4.getResult());
                                                progressCallBack.onProgressResult(100);
                                            }
                                        } else if (progressCallBack != null) {
                                            progressCallBack.isSuccess(false);
                                            progressCallBack.onProgressResult(0);
                                        }
                                    }, 5, 15));
                            } else if (progressCallBack != null) {
                                progressCallBack.isSuccess(false);
                                progressCallBack.onResult(getResult2.getResult());
                                progressCallBack.onProgressResult(0);
                            }
                        } else if (progressCallBack != null) {
                            progressCallBack.isSuccess(false);
                            progressCallBack.onProgressResult(0);
                        }
                    }, 0, 0));
            } else {
                if (progressCallBack != null) {
                    progressCallBack.isSuccess(false);
                    progressCallBack.onProgressResult(0);
                }
            }
        }, 5, 30));
    }

    /**
     * The alarm channel list is fetched with the caller's listener passed through directly.
     */
    public void getAlarmChannel(String umid, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.getAlarmChannel(device, listener));
    }

    public void getAlarmDetailConfig(String umid, int channel, LoadListener<QvAlarmConfig> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.getAlarmDetailConfig(device, channel, listener));
    }

    public void getAlarmDisarm(String umid, LoadListener<GetAlarmDisarmContent> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.getAlarmDisarm(device, listener));
    }

    public void getAlarmDisarmNumber(String umid, LoadListener<GetAlarmDisarmChannelContent> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.getAlarmDisarmNumber(device, listener));
    }

    public void addOrDeleteRoom(String umid, boolean isAdd, String uuid, int index, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) ->
            api.addOrDeleteRoom(device, isAdd, uuid, index, listener));
    }

    /**
     * Code-only variant of addPTZPresetEx: the String payload is dropped and only the code reaches
     * the listener.
     */
    public void addPTZPreset(String umid, String presetName, SimpleLoadListener listener) {
        addPTZPresetEx(umid, presetName, result -> listener.onResult(result.convertToTargetTypeResult(null)));
    }

    public void addPTZPresetEx(String umid, String presetName, LoadListener<String> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.addPTZPreset(device, presetName, listener));
    }

    public void addSmartSwitch(String umid, int address, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.addSmartSwitch(device, address, listener));
    }

    /**
     * The listener goes to the API as is: codes are neither retried nor remapped on this path.
     */
    public void bindChannelDevice(String umid, String channelId, String channelName, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.bindChannelDevice(device, channelId, channelName, listener));
    }

    public void callElevator(String umid, int value, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.callElevator(device, value, listener));
    }



    /**
     * @param id:     设备id
     * @param channel ：通道号
     * @param loadListener: 订阅
     * @Description 获取设备报警事件列表
     */
    public void getAlarmEventList(String id, int channel, LoadListener<List<QvAlarmEvent>> loadListener) {
        // Delegates with isGetForever set to true.
        getAlarmEventList(id, channel, true, loadListener);
    }

    /**
     * @param id
     * @param channelId
     * @param loadListener
     * 说明：获取设备报警传感器（报警输入）事件配置
     */
    public void getAlarmInputInfo(String id, int channelId, LoadListener<List<QvAlarmInputInfo>> loadListener) {
        // Goes through getAlarmInputInfoAction, so the read uses checkCgiRet.
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAlarmInputInfoAction(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id
     * @param channelId
     * @param loadListener
     * 说明：获取设备视频移动侦测事件配置（上报）
     */
    public void getAlarmMotionDetectionV(String id, int channelId, LoadListener<QvAlarmMotionDetectionVInfo> loadListener) {
        checkDevice(id,  loadListener, (api, qvDevice, checkLoadListener) ->
                getAlarmMotionDetectionVAction(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:   设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警输出配置
     */
    @Deprecated
    public void getAlarmOutConfig(String id, LoadListener<List<QvAlarmOut>> loadListener) {
        // Deprecated form: channel -1 is passed to the channel overload.
        getAlarmOutConfig(id, -1, loadListener);
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警参数
     */
    public void getAlarmProgram(String id, LoadListener<List<QvDeviceAlarmProgramInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAlarmProgramAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警参数By Device ID
     */
    public void getAlarmProgramEx(String id, LoadListener<QvAlarmConfig> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAlarmProgramExAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取告警录像
     */
    public void getAlarmRecord(final String id, final QvSearchParam param, final LoadListener<QvSearchMedia> loadListener) {
        // Passes null as the stream-port flag, so the device protocol recorded in QvVariates
        // decides: protocol 1 uses the stream port, and any other value uses the CGI port.
        checkDevice(id, null, loadListener,(api, qvDevice, checkLoadListener) ->
                getAlarmRecordAction(param, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id
     * @param channelId
     * @param loadListener
     * 说明：获取设备视频丢失事件配置（上报）
     */
    public void getAlarmVideoLostV(String id, int channelId, LoadListener<QvAlarmVideoLostVInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAlarmVideoLostVAction(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警声音配置
     */
    public void getAlarmVoiceConfig(String id, int channelId, LoadListener<QvDeviceAlarmVoiceInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAlarmVoiceConfigAction(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警声音文件
     */
    public void getAlarmVoiceFile(String id, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAlarmVoiceFileAction(info, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备所有通道类型
     */
    public void getAllChannelType(String id, LoadListener<List<QvDevice.Channel>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAllChannelTypeAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取云设备信息(外接设备信息)
     */
    public void getAttachmentInfo(String id, LoadListener<QvDeviceAttachmentInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAttachmentInfoAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备支持的音频算法
     */
    public void getAudioCodecInfo(String id, int channelId, LoadListener<DeviceAudioCodecInfoResp> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getAudioCodecInfoAction(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    //--------------------------云保姆start----------------------------------------------------------------------------------------------------------

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取云保姆状态信息
     */
    public void getBabysitterState(String id, LoadListener<QvBabysitterState> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getBabysitterStateAction(loadListener, api, qvDevice, checkLoadListener));
    }


//--------------------------云保姆 end----------------------------------------------------------------------------------------------------------------

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备通道个数
     */
    public void getChannelNum(String id, LoadListener<Integer> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getChannelNumAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param device:        设备
     * @param loadListener: 订阅
     * @Description 获取设备通道个数
     */
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> loadListener) {
        // Works on a QvDevice the caller already has: no lookup, then checkPort on the CGI port
        // with one retry.
        checkPort(device, loadListener, (api, qvDevice, checkLoadListener) ->
                getChannelNumNewAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:        设备id
     * @param channelId: 通道id
     * @param listener:  订阅
     * @Description 获取设备通道类型
     */
    public void getChannelType(String id, int channelId, LoadListener<Integer> listener) {
        checkDevice(id, listener, (api, qvDevice, checkLoadListener) ->
                getChannelTypeAction(channelId, listener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param loadListener: 订阅
     * @Description 获取创建的RFID结果
     */
    public void getCreateRFIDResult(String id, String serialNo, LoadListener<Integer> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getCreateRFIDResultAction(serialNo, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备支持的音视频能力集
     */
    public void getDeviceAbility(String id, LoadListener<DeviceSystemAudioResp> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceAbilityAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备能力集
     */
    public void getDeviceAbilityInfo(String id, LoadListener<QvDeviceAbilityInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceAbilityInfoAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取报警事件列表
     */
    public void getDeviceAlarmEventList(String id, LoadListener<List<QvAlarmEvent>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceAlarmEventListAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备所有信息
     */
    public void getDeviceAllInfo(String id, LoadListener<QvDeviceAllInfo> loadListener) {
        // id is passed twice: once for the lookup, and once as the umid that keys the ability
        // cache and the fish-eye OSD cache in getDeviceAllInfoAction.
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceAllInfoAction(loadListener, id, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备所有信息（iot）
     */
    public void getDeviceAllInfoIot(String id, LoadListener<DeviceAllInfoResp> loadListener) {
        // IoT all-info is delivered through getDeviceAllInfoIotAction without a retry wrapper.
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceAllInfoIotAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * No device means type 0 with no old-API flag, which is QvDeviceApi.
     */
    public QvDeviceInterface getDeviceApi() {
        return getDeviceApi(null);
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备自动解锁信息
     */
    public void getDeviceAutoUnlockInfo(String id, Integer channelId,Integer groupId, LoadListener<QvDeviceAutoUnlockInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceAutoUnlockInfoAction(channelId, groupId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param loadListener: 订阅
     * @Description 获取设备响铃时间信息
     */
    public void getDeviceCallTimeInfo(String id, Integer channelId, LoadListener<QvDeviceCallTimeInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceCallTimeInfoAction(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备补光模式状态
     */
    public void getDeviceFillLightModeState(String id, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> loadListener) {
        // Static helper with the listener unwrapped; fill-light state is reported without retry.
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceFillLightModeStateAction(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备常规设置
     */
    public void getDeviceGeneralSettingInfo(String id, LoadListener<QvDeviceGeneralSettingInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceGeneralSettingInfoAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备灯光等信息
     */
    public void getDeviceLightInfo(String id, LoadListener<QvDeviceLightInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceLightInfoAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener:  订阅
     */
    public void getDeviceNetWorkCloud(String id, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceNetWorkCloudAction(loadListener, api, qvDevice, checkLoadListener));

    }

    /**
     * @param id:            设备id
     * @param loadListener:  订阅
     */
    public void getDeviceNetWorkCloudQrcode(String id, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceNetWorkCloudQrcodeAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * Goes through checkCgiRet, so a VSU device may relearn its CGI scheme and type on retry.
     */
    public void getDeviceRecordConfigInfo(String id, int streamType, LoadListener<QvDeviceRecordConfigInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceRecordConfigInfoAction(streamType, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param streamType     码流类型
     * @param loadListener:  订阅
     */
    public void getDeviceRecordConfigInfoEx(String id, int streamType, LoadListener<QvDeviceRecordConfigInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceRecordConfigInfoExAction(streamType, loadListener, api, qvDevice, checkLoadListener));
    }


    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取智能开关配置信息
     */
    public void getDeviceSmartSwitchInfo(String id, LoadListener<QvDeviceSmartSwitchInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceSmartSwitchInfoAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id
     * @param loadListener
     * 说明：获取时间标题叠加
     */
    public void getDeviceTimeTitle(String id, LoadListener<List<QvDeviceTimeTitleInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceTimeTitleAction(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备铃声控制
     */
    public void getDeviceTipSound(String id, LoadListener<Integer> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getDeviceTipSoundAction(loadListener, api, qvDevice, checkLoadListener));
    }

    //--------------------------变倍校准start----------------------------------------------------------------------------------------------------------

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取变倍校准值
     */
    public void getEnhancePtzRangeState(String id, LoadListener<QvEnhancePtzRangeState> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getEnhancePtzRangeStateAction(loadListener, api, qvDevice, checkLoadListener));
    }


    //--------------------------变倍校准end----------------------------------------------------------------------------------------------------------

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取人脸图片的文件
     */
    public void getFaceFileUrl(String id, String fileUrl, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getFaceFileUrlAction(fileUrl, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取人脸解锁信息
     */
    public void getFaceUnlockInfo(String id, String personId, String serialNo, LoadListener<QvDeviceFaceUnlockListInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getFaceUnlockInfoAction(personId, serialNo, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警参数(通道参数)
     */
    public void getFishEyeVSUAlarmProgram(String id, int channel, int alarmID, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getFishEyeVSUAlarmProgramAction(channel, alarmID, loadListener, api, qvDevice, checkLoadListener));
    }


    /**
     * @param id        Device ID
     * @param loadListener: 订阅
     *                  Description 获取鱼眼视频丢失或视频遮挡信息
     */
    public void getFishEyeVideoLostOrVideoShelterInfo(String id, int windowNo, int alarmType, LoadListener<QvAlarmVideoLostInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getFishEyeVideoLostOrVideoShelterInfoAction(windowNo, alarmType, loadListener, api, qvDevice,
                        checkLoadListener));
    }


    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取帧率信息
     */
    public void getFpsEx(String id, LoadListener<Integer> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getFpsExLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取帧率范围信息 Frame rate range
     */
    public void getFpsRangeInfo(String id, String channel, String streamId, LoadListener<FpsRangeInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getFpsRangeInfoLambda(channel, streamId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备硬件基础信息 Hardware Basic Information
     */
    public void getHardwareInfo(String id, LoadListener<QvDeviceHardwareInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getHardwareInfoLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    public void getHdrConfig(String id, final LoadListener<HdrConfig> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getHdrConfigLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    public void getIsSupportAlarmVoiceInfo(String id, final int channel, final LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getIsSupportAlarmVoiceInfoLambda(channel, loadListener, api, qvDevice, checkLoadListener));
    }


    /**
     * @param id:       设备id
     * @param listener: 订阅
     * @Description 获取设备是否支持补光模式
     */
    public void getIsSupportFillLightModeInfo(String id, int channelId, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        checkDevice(id, listener, (api, qvDevice, checkLoadListener) ->
                getIsSupportFillLightModeInfoLambda(channelId, listener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:        设备id
     * @param channelId: 通道号
     * @param listener:  订阅
     * @Description 获取模拟通道是否支持智能灯光
     */
    public void getIsSupportSmartLight(String id, int channelId, LoadListener<GetIsSupportSmartLightResp> listener) {
        checkDevice(id, listener, (api, qvDevice, checkLoadListener) ->
                getIsSupportSmartLightLambda(channelId, listener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备锁列表信息
     */
    public void getLockConfigInfo(String id, LoadListener<List<QvDeviceLockInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getLockConfigInfoLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取网络配置信息
     */
    public void getNetworkConfig(String id, LoadListener<QvNetworkConfigInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getNetworkConfigLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取pir配置信息
     */
    public void getPIRConfig(String id, LoadListener<QvDevicePIRConfigInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getPIRConfigLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 查询预置点列表
     */
    public void getPTZPreset(String id, LoadListener<List<QvPTZPresetInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getPTZPresetLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取人脸识别私有密码状态和设置私有密码
     */
    public void getPrivatePassword(String id, String setPrivatePassword, String action, LoadListener<QvPrivatePasswordInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getPrivatePasswordLambda(setPrivatePassword, action, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id
     * @param loadListener
     * 说明：获取推送消息配置，第三方推送类型
     */
    public void getPushMessageInfo(String id, LoadListener<QvAlarmQueryThirdPushInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getPushMessageInfoLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:           设备id
     * @param pageNumber    指定页数
     * @param loadListener: 订阅
     * @Description 获取设备RFID列表
     */
    public void getRFIDList(String id, Integer pageNumber, LoadListener<QvDeviceRFIDListInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getRFIDListLambda(pageNumber, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取录像
     */
    public void getRecord(String id, QvSearchParam param, final LoadListener<QvSearchMedia> loadListener) {
        // Picks the transport before the check. A known device with a non-zero protocol type that
        // lacks ability 89, or has no ability data, uses the stream port and passes false as
        // needParseFile. Any other device, including one not yet held in QvVariates, uses the CGI
        // port and passes true.
        QvDevice device = QvVariates.getDirectDevice(id);
        boolean cgi;
        if (device != null && device.getProtocolType() != 0
                && (device.getQvDeviceAbility() == null || !device.getQvDeviceAbility().getSupportStatus(89))) {
            cgi = false;
        } else {
            cgi = true;
        }
        LogUtil.d("connect cgi mode: " +cgi);
        // !cgi is boxed into the Boolean overload. Because the choice is explicit, the protocol
        // fallback used for null does not apply.
        checkDevice(id, !cgi, loadListener, (api, qvDevice, checkLoadListener) ->
                getRecordLambda(cgi, param, loadListener, api, qvDevice, checkLoadListener));
    }

    public void getRecordFileUrl(String id, QvMediaFile mediaFile, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getRecordFileUrlLambda(mediaFile, loadListener, api, qvDevice, checkLoadListener));
    }

    public void getRecordSearch(String id, long token_sid, int channel, int searchType, int streamId, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getRecordSearchLambda(token_sid, channel, searchType, streamId, loadListener, api, qvDevice,
                        checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备重置信息
     */
    public void getResetInfo(String id, LoadListener<QvResetInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getResetInfoLambda(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备铃声文件
     */
    public void getRingtoneFileUrl(String id, String fileUrl, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                getRingtoneFileUrlLambda(fileUrl, loadListener, api, qvDevice, checkLoadListener));
    }



    public void getSIPParamList(String serialNumber, LoadListener<QvDeviceSIPParamListInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getSIPParamListLambda(listener, qdi, device, back));
    }

    /**
     * Arguments are forwarded in order, so type, channel and isList arrive as nodeChn, type and
     * isShareNvr.
     */
    public void getShareNvrAlarmInputInfo(String serialNumber, int type, int channel, boolean isList,
                                                 final LoadListener<List<QvAlarmInputInfo>> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getShareNvrAlarmInputInfoLambda(type, channel, isList, listener, qdi, device, back));
    }

    public void getSmartLightInfo(String serialNumber, int channel,
                                                 LoadListener<QvDeviceSmartLightInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getSmartLightInfoLambda(channel, listener, qdi, device, back));
    }

    public void getSoundLightConfig(String serialNumber, int channel,
                                    LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getSoundLightConfigLambda(channel, listener, qdi, device, back));
    }

    public void getStorageInfo(String serialNumber,
                                LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getStorageInfoLambda(listener, qdi, device, back));
    }

    public void getSystemAudioAbility(String serialNumber, LoadListener<Integer> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getSystemAudioAbilityLambda(listener, qdi, device, back));
    }

    public void getSystemInfo(String serialNumber,
                                                   LoadListener<QvSystemInfo> loadListener) {

        checkDevice(serialNumber, loadListener, (qdi, device, back) ->
                getSystemInfoLambda(loadListener, qdi, device, back));
    }

    public void getTempPwdUnlockInfo(String serialNumber,
                                     LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getTempPwdUnlockInfoLambda(listener, qdi, device, back));
    }

    /**
     * 获取二维码解锁信息
     */
    public void getUnlockQrCodeInfo(String serialNumber,
                                                       final LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        getUnlockQrCodeInfo(serialNumber, null, null, listener);
    }

    /**
     * 获取升级进度。
     *
     * @param deviceId 安防设备 id。
     * @param listener 回调接收器。
     * @return 回调接收器。
     */
    public QvObservable getUpgradeProcess(String deviceId, QvProgressCallBack listener) {
        // Watches an upgrade already under way without sending the start command. It goes straight
        // to the private startUpgrade with the current time as baseline, and the returned
        // QvObservable lets the caller stop watching.
        QvObservable obserable = new QvObservable();
        this.startUpgrade(deviceId, System.currentTimeMillis(), obserable, listener);
        return obserable;
    }

    /**
     * 获取设备系统升级状态
     *
     * @param serialNumber 设备序列号
     * @param listener     回调对象
     */
    public void getUpgradeStatus(String serialNumber,
                                                    LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getUpgradeStatusLambda(listener, qdi, device, back));
    }

    /**
     * 获取升级版本信息
     *
     * @param serialNumber 设备序列号
     * @param listener     回调对象
     */
    public void getUpgradeVersion(String serialNumber,
                                                     LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getUpgradeVersionLambda(listener, qdi, device, back));
    }

    /**
     * 获取可以上传的铃声列表
     *
     * @param serialNumber 设备序列号
     * @param listener     回调对象
     */
    public void getUploadRingtoneList(String serialNumber,
                                                           LoadListener<QvUploadRingtoneListInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getUploadRingtoneListLambda(listener, qdi, device, back));
    }

    public void getVSUAlarmProgram(String serialNumber, int i, int i2,
                                                      final LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getVSUAlarmProgramLambda(i, i2, listener, qdi, device, back));
    }

    public void getVideoConfigurationFpsInfo(String serialNumber, QvChannelFpsInfo.Content request,
                                                   final LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getVideoConfigurationFpsInfoLambda(request, listener, qdi, device, back));
    }

    public void getVideoConfigurationInfo(String serialNumber, Boolean isAll, String channelList,
                                                   final LoadListener<QvVideoConfigInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getVideoConfigurationInfoLambda(isAll, channelList, listener, qdi, device, back));
    }

    /**
     * 获取设备视频丢失&&视频遮挡信息
     *
     * @param serialNumber 设备序列号
     * @param i            设备ch
     */
    public void getVideoLostOrVideoShelterInfo(String serialNumber, int i, int i2,
                                                                      final LoadListener<QvAlarmVideoLostInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getVideoLostOrVideoShelterInfoLambda(i, i2, listener, qdi, device, back));
    }

    /**
     * 获取音频文件下载链接
     *
     * @param serialNumber     设备序列号
     * @param fileInfo  文件信息
     * @param listener  回调对象
     */
    public void getVoiceFileUrl(String serialNumber,
                                                   QvDeviceVoiceInfo.File fileInfo,
                                                   LoadListener<String> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getVoiceFileUrlLambda(fileInfo, listener, qdi, device, back));
    }

    /**
     * 获取语音附件列表
     *
     * @param serialNumber 设备序列号
     * @param listener     回调对象
     */
    public void getVoiceInfo(String serialNumber,
                                         final LoadListener<QvDeviceVoiceInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getVoiceInfoLambda(listener, qdi, device, back));
    }

    /**
     * 获取喇叭音量详细信息
     *
     * @param serialNumber 设备序列号
     * @param listener  回调对象
     */
    public void getVolumeInfo(String serialNumber,
                                                 LoadListener<QvDeviceVolumeInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getVolumeInfoLambda(listener, qdi, device, back));
    }

    public void getVsuNetworkConfig(String serialNumber, String type,
                                                       LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getVsuNetworkConfigLambda(type, listener, qdi, device, back));
    }

    /**
     * 获取Wi-Fi列表信息
     *
     * @param serialNumber 设备序列号
     * @param listener  回调对象
     */
    public void getWifiList(String serialNumber,
                                               LoadListener<List<QvDeviceWifiInfo>> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getWifiListLambda(listener, qdi, device, back));
    }

    public void getfishEyeAlarmMotionDetectionV(String serialNumber, int channel,
                                                       LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                getfishEyeAlarmMotionDetectionVLambda(channel, listener, qdi, device, back));
    }

    /**
     * Direct JNI call to QvJniUntil.MakeSecurityCode, with no device check.
     */
    public String makeSecurityCode(int random, String sn, String pswd) {
        return QvJniUntil.MakeSecurityCode(random, sn, pswd);
    }

    public void modifyAuthCode(String serialNumber, String accessCode, String password,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyAuthCodeLambda(accessCode, password, listener, qdi, device, back));
    }

    public void modifyDeviceRoomLightName(String serialNumber, List<QvDeviceModifyRoomLightName> info,
                                                       SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyDeviceRoomLightNameLambda(info, listener, qdi, device, back));
    }

    public void modifyDeviceRoomName(String serialNumber, List<QvDeviceModifyRoomName> info,
                                                      SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyDeviceRoomNameLambda(info, listener, qdi, device, back));
    }

    public void modifyFaceUnlockInfo(String serialNumber,
                                                      QvDeviceFaceUnlockListInfo.Facepics info, SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyFaceUnlockInfoLambda(info, listener, qdi, device, back));
    }

    public void modifyRFIDInfo(String serialNumber, QvDeviceRFIDListInfo.RFID info,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyRFIDInfoLambda(info, listener, qdi, device, back));
    }

    public void modifyRingtoneInfo(String serialNumber, String openRingtone, String noticeRingtone,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyRingtoneInfoLambda(openRingtone, noticeRingtone, listener, qdi, device, back));
    }

    public void modifySIPParamInfo(String serialNumber, final QvDeviceCreateSIPParamInfo info,final SimpleLoadListener listener){
        checkDevice(serialNumber,listener,(qdi, device, back) ->
                modifySIPParamInfoLambda(info, listener, qdi, device, back));
    }

    public void modifySmartSwitchName(String serialNumber, QvDeviceModifySmartSwitchName info,
                                                       SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifySmartSwitchNameLambda(info, listener, qdi, device, back));
    }

    public void modifyUnlockPassword(String serialNumber, String password, String eventType,
                                     SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyUnlockPasswordLambda2(password, eventType, listener, qdi, device, back));
    }

    /**
     * 修改二维码解锁名称信息
     *
     * @param info 请求信息
     */
    public void modifyUnlockQrCodeName(String serialNumber,
                                       QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyUnlockQrCodeNameLambda(info, listener, qdi, device, back));
    }

    public void modifyVoiceInfoName(String serialNumber, List<QvDeviceVoiceInfo.File> fileList,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                modifyVoiceInfoNameLambda(fileList, listener, qdi, device, back));
    }

    /**
     * Delivers the result of a network-setting change. Failures, or any result when
     * SDKConfig.SUPPORT_AUTO_LAN_CONNECT is off, are delivered at once. On success the cached port
     * is reset, LAN search is set to 5, and the result is delivered after a 5-second
     * Observable.timer. That timer uses RxJava's computation scheduler by default, so in this case
     * the listener runs off the main thread.
     */
    public void networkConfigResult(final String deviceUmid, final SimpleLoadListener listener, final int result) {

        if (result != 0 || !SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            listener.onResult(result);
            return;
        }

        NetworkPortUtil.resetPort(deviceUmid);
        // 设置局域网搜索时间，5秒后再回调结果
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        Observable.timer(5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                listener.onResult(result);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Normalizes the id with SDKUtil.checkUidNeedSplit before starting a pre-connection;
     * reassigning the parameter does not affect the caller.
     */
    public void preConnect(String umid) {
        umid = SDKUtil.checkUidNeedSplit(umid);
        QvDevicePreConnectHelper.getInstance().preConnect(umid);
    }

    /**
     * 查询设备web端口
     *
     * @param qvDevice device
     * @return int device web port
     */
    public int queryDeviceCgiPort(@NonNull QvDevice qvDevice) {
        return queryDevicePort(qvDevice, false);
    }

    public void queryDeviceFisheyeState(String serialNumber,
                                               LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                queryDeviceFisheyeStateLambda(listener, qdi, device, back));
    }

    /**
     * 查询设备端口
     *
     * @param qvDevice device
     * @param isStream true: 流端口, false: web端口
     * @return int 端口, 查询失败返回 -1
     */
    public int queryDevicePort(@NonNull QvDevice qvDevice, boolean isStream) {
        // Local-mode devices answer from ports already stored on the device, with no lookup.
        if (qvDevice.isLocalMode()) {
            return isStream ? qvDevice.getPort() : qvDevice.getCgiPort();
        }
        QvDeviceOnlineStatus deviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(qvDevice.getUmid());
        // A device with no online status yet counts as P2P-online, so it gets the longer attempt
        // budget.
        boolean isOnline = deviceOnlineStatus == null || deviceOnlineStatus.isP2pOnline();
        Integer port = null;
        // Attempts are CONNECT_DEVICE_TIMEOUT times 3 when online and 9 otherwise, with a 300 ms
        // sleep after each empty answer except the last. Example: offline gives 9 attempts and up
        // to 8 sleeps, about 2.4 s. A timeout setting of 10 gives 30 attempts and up to 8.7 s. The
        // sleeps block the calling thread, so main-thread callers would stall.
        int times = isOnline ? SDKConfig.CONNECT_DEVICE_TIMEOUT * 3 : 9;
        while (times > 0) {
            port = isStream ? NetworkPortUtil.getDevicePort(qvDevice.getUmid(), isOnline) :
                    NetworkPortUtil.getDevCgiPort(qvDevice.getUmid(), isOnline);
            times--;
            if (port == null && times > 0) {
                SystemClock.sleep(300);
            } else {
                break;
            }
        }
        // No port after every attempt gives -1.
        return port != null ? port : -1;
    }

    /**
     * 查询设备流端口
     *
     * @param qvDevice qvDevice
     * @return int device stream port
     */
    public int queryDeviceStreamPort(@NonNull QvDevice qvDevice) {
        return queryDevicePort(qvDevice, true);
    }

    /**
     * 查询域名或ip
     *
     * @param umid umid
     * @return String 返回结果
     */
    public String queryDomainParsedIp(String umid) {
        // Same polling pattern as queryDevicePort, always with the online budget of
        // CONNECT_DEVICE_TIMEOUT times 3 attempts 300 ms apart. It returns null if nothing
        // resolves. The local variable port holds the resolved address string, and checkPortLambda
        // passes device.getIp() as the argument.
        String port = null;
        int times = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
        while (times > 0) {
            port = NetworkPortUtil.queryDomainParsedIp(umid, false, true);
            times--;
            if (port == null && times > 0) {
                SystemClock.sleep(300);
            } else {
                break;
            }
        }
        return port;
    }

    /**
     * 扫描设备
     *
     * @param listener callback
     */
    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        // Runs on the default API with no device check.
        getDeviceApi().scanDevices(listener);
    }

    public void setAlarmChannel(String serialNumber, String subSn, String alarmChannel,
                                SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAlarmChannelLambda(subSn, alarmChannel, listener, qdi, device, back));
    }

    public void setAlarmDetailConfig(String serialNumber, QvAlarmConfig info,
                                     SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                    setAlarmDetailConfigLambda(info, listener, qdi, device, back));
    }

    /**
     * 设置防区
     * @param setAlarmDisarmRequest 报警防区请求类
     */
    public void setAlarmDisarm(String serialNumber,
                               SetAlarmDisarmRequest setAlarmDisarmRequest,
                               SimpleLoadListener simpleLoadListener) {
        // Goes through the static setAlarmDisarmLambda, so the write is sent once with no retry
        // wrapper.
        checkDevice(serialNumber, simpleLoadListener, (qdi, device, back) ->
                        setAlarmDisarmLambda(setAlarmDisarmRequest, simpleLoadListener, qdi, device, back));
    }

    public void setAlarmEventList(String serialNumber, int alarmCh,
                                  List<QvAlarmEvent> eventList, final SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAlarmEventListLambda(alarmCh, eventList, listener, qdi, device, back));
    }

    public void setAlarmInputInfo(String serialNumber, QvAlarmInputInfo qvAlarmInputInfo,
                                  final SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAlarmInputInfoLambda(qvAlarmInputInfo, listener, qdi, device, back));
    }

    public void setAlarmMotionDetectionContentSupportMutex(String serialNumber,
                                                           QvAlarmMotionDetectionVInfo info,
                                                           SimpleLoadListener listener) {
        checkDevice(serialNumber, listener , (qdi, device, back) ->
                setAlarmMotionDetectionContentSupportMutexLambda(info, listener, qdi, device, back));
    }

    public void setAlarmMotionDetectionV(String serialNumber, QvAlarmMotionDetectionVInfo info,
                                         final SimpleLoadListener listener) {
        checkDevice(serialNumber, listener , (qdi, device, back) ->
                setAlarmMotionDetectionVLambda(info, listener, qdi, device, back));
    }

    @Deprecated
    public void setAlarmOutConfig(String serialNumber, QvAlarmOut alarmOut,
                                  final SimpleLoadListener listener) {
        // Deprecated form: channel -1 is passed to the channel overload.
        this.setAlarmOutConfig(serialNumber, -1, alarmOut, listener);
    }

    public void setAlarmProgram(String serialNumber, List<QvDeviceAlarmProgramInfo> infoList,
                                SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAlarmProgramLambda(infoList, listener, qdi, device, back));
    }

    public void setAlarmProgramEx(String serialNumber, QvAlarmConfig info,
                                  SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAlarmProgramExLambda(info, listener, qdi, device, back));
    }

    public void setAlarmStatus(String serialNumber, int status, String alarmChannel,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAlarmStatusLambda(status, alarmChannel, listener, qdi, device, back));
    }

    public void setAlarmVideoLostV(String serialNumber, QvAlarmVideoLostVInfo info,
                                                          final SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAlarmVideoLostVLambda(info, listener, qdi, device, back));
    }

    public void setAlarmVoiceConfig(String serialNumber, QvAlarmVoiceInfo info,
                                    SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAlarmVoiceConfigLambda(info, listener, qdi, device, back));
    }

    public void setAudioCodecInfo(String serialNumber, SetAudioCodecInfoContent audioCodec,
                                  SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                setAudioCodecInfoLambda(audioCodec, listener, qdi, device, back));
    }



    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private QvDeviceSDK() {
    }

    public void setBabysitterState(String deviceId, QvBabysitterState qvBabysitterState, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setBabysitterStateLambda(qvBabysitterState, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setCardFormat(String deviceId, String formatType, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setCardFormatLambda(formatType, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setCryDetection(String deviceId, boolean enable, int sensitivity, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setCryDetectionLambda(enable, sensitivity, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setCryingDetection(String deviceId, boolean enable, int sensitivity, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setCryingDetectionLambda(enable, sensitivity, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceAutoUnlockInfo(String deviceId, QvDeviceAutoUnlockSettingInfo qvDeviceAutoUnlockSettingInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setDeviceAutoUnlockInfoLambda(qvDeviceAutoUnlockSettingInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceCallTime(String deviceId, int type, int time, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setDeviceCallTimeLambda(type, time, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceFillLightModeState(String deviceId, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, ((qvDeviceInfo, device, onRetryCallBack) -> setDeviceFillLightModeStateLambda(request, listener, qvDeviceInfo, device, onRetryCallBack)));
    }

    public void setDeviceFisheyeState(String deviceId, int mode, String total, String toshi, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setDeviceFisheyeStateLambda(mode, total, toshi, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceGeneralSettingInfo(String deviceId, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setDeviceGeneralSettingInfoLambda(info, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceReboot(String deviceId, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setDeviceRebootLambda2(deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceRecordConfigInfo(String deviceId, QvDeviceRecordConfigInfo record, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setDeviceRecordConfigInfoLambda(record, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceTipSound(String deviceId, int on_off, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setDeviceTipSoundLambda(on_off, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Takes an already-resolved QvDevice and calls the default API directly: no lookup, port step
     * or retry.
     */
    public void setDeviceUnbindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener) {
        getDeviceApi().setDeviceUnBindState(device, request, listener);
    }

    public void setDeviceVsuRecordConfigInfo(String deviceId, List<QvDeviceRecordConfigInfo> records, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setDeviceVsuRecordConfigInfoLambda(records, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setEnhancePtzRangeState(String deviceId, QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setEnhancePtzRangeStateLambda(qvEnhancePtzRangeState, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setF1State(String deviceId, String f1, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setF1StateLambda(f1, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Builds a one-entry QvDeviceFpsInfo for channel -1 from the mapping below and sends it after
     * the device check. The raw fpsIndex is also passed as the API's mainOrSub argument. Example:
     * index 2 sends 1 fps, and index 5 sends 20 fps.
     */
    public void setFps(String deviceId, int fpsIndex, SimpleLoadListener listener) {
        // index 1 -> 10 fps, index 2 -> 1 fps, anything else -> 20 fps
        int fps = 20;
        switch (fpsIndex) {
            case 1:
                fps = 10;
                break;
            case 2:
                fps = 1;
                break;
        }
        QvDeviceFpsInfo qvDeviceFpsInfo = new QvDeviceFpsInfo();
        QvDeviceFpsInfo.Channel channelEntity = new QvDeviceFpsInfo.Channel(-1, 1, fps);
        List<QvDeviceFpsInfo.Channel> deviceFpsList = new ArrayList<>(1);
        deviceFpsList.add(channelEntity);
        qvDeviceFpsInfo.setChannelList(deviceFpsList);
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setFpsLambda(qvDeviceFpsInfo, fpsIndex, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setFpsEx(String deviceId, int fps, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, ((qvDeviceInfo, device, onRetryCallBack) -> setFpsExLambda(fps, listener, qvDeviceInfo, device, onRetryCallBack)));
    }

    public void setHdrConfig(String deviceId, int value, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setHdrConfigLambda(value, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setHumanDetection(String deviceId, boolean bEnable, SimpleLoadListener listener) {
        // Only the enable flag is set; the other three QvAlarmConfig fields stay null.
        setHumanDetection(deviceId, new QvAlarmConfig(bEnable, null, null, null), listener);
    }

    public void setHumanTrace(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setHumanTraceLambda(enable, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setInfraredLight(String deviceId, int control, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setInfraredLightLambda(control, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setLightStatus(String deviceId, int status, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setLightStatusLambda(status, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setLockConfigInfo(String deviceId, List<QvDeviceLockInfo> lockInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                setLockConfigInfoLambda(lockInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setMotionDetection(String deviceId, boolean enable, int sensitivity, SimpleLoadListener listener) {
        // Enable flag and sensitivity are set; the remaining two QvAlarmConfig fields stay null.
        setMotionDetection(deviceId, new QvAlarmConfig(enable, sensitivity, null, null), listener);
    }

    public void setMoveDetectionInfo(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setMoveDetectionInfoLambda(enable, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setNetworkConfig(String deviceId, QvNetworkConfigInfo qvNetworkConfigInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setNetworkConfigLambda2(qvNetworkConfigInfo, deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setNetworkConfigEx(String deviceId, QvNetworkConfigInfo network, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setNetworkConfigExLambda2(network, deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setNetworkConfiguration(String deviceId, int ethIndex, QvNetworkConfigInfo networkInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setNetworkConfigurationLambda2(ethIndex, networkInfo, deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPIRConfig(String deviceId, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> setPIRConfigLambda(info, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPTZPreset(String deviceId, String presetInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetPTZPreset(presetInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPrivatePassword(String deviceId, String oldPassword, String newPassword, String nickName, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doSetPrivatePassword(oldPassword, newPassword, nickName, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPtzTourStart(String deviceId, int tourId, int path, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetPtzTourStart(tourId, path, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPtzTourStop(String deviceId, int tourId, int path, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetPtzTourStop(tourId, path, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPushMessageInfo(String deviceId, QvAlarmQueryThirdPushInfo thirdPushInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetPushMessageInfo(thirdPushInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSIPParamEnable(String deviceId, String sipNumber, boolean isVideo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetSIPParamEnable(sipNumber, isVideo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setScreenFlipState(String deviceId, int flipX, int flipY, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doSetScreenFlipState(flipX, flipY, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSmartLightInfo(String deviceId, String info, int mode, int duration, long startTime, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetSmartLightInfo(info, mode, duration, startTime, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSmartLightMode(String deviceId, int endStatus, int endBrightness, int startBrightness, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetSmartLightMode(endStatus, endBrightness, startBrightness, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSoundLightConfig(String deviceId, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doSetSoundLightConfig(info, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSubDeviceName(String deviceId, String subDeviceId, String name, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetSubDeviceName(subDeviceId, name, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSummerTime(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetSummerTime(enable, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setTimeZone(String deviceId, String timeZoneTime, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetTimeZone(timeZoneTime, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVSUAlarmProgram(String deviceId, List<QvDeviceVSUAlarmProgramInfo> programs, int programIndex, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetVSUAlarmProgram(programs, programIndex, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoConfigurationInfo(String deviceId, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doSetVideoConfigurationInfo(channel, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoLostOrVideoShelterInfo(String deviceId, int alarmType, QvAlarmVideoLostInfo alarmVideoLossInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doSetVideoLostOrVideoShelterInfo(alarmType, alarmVideoLossInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoProgram(String deviceId, int mode, List<QvDeviceVideoProgramInfo> programInfos, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doSetVideoProgram(mode, programInfos, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoProgramIot(String deviceId, VideoProgramContent videoProgramContent, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doSetVideoProgramIot(videoProgramContent, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoSwitchState(String deviceId, int videoSwitchState, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetVideoSwitchState(videoSwitchState, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVoiceInfo(String deviceId, int volume, int volumeType, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetVoiceInfo(volume, volumeType, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVolumeInfo(String deviceId, QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doSetVolumeInfo(volumeInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setWifiInfo(String deviceId, String wifiName, String wifiPwd, SimpleLoadListener listener) {
        // deviceId is also given to doSetWifiInfo so that a successful change resets the cached
        // port for that id.
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSetWifiInfo(wifiName, wifiPwd, deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void smartSwitchControl(String deviceId, QvDeviceSmartSwitchControl qvDeviceSmartSwitchControl, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doSmartSwitchControl(qvDeviceSmartSwitchControl, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Starts polling the result of an RFID enrolment and returns the QvObservable that stops it.
     * The current time seeds the 30-second window.
     */
    public QvObservable startGetCreateRFIDResult(String deviceId, String identityId, QvRFIDRecordResultCallBack resultCallBack) {
        QvObservable observable = new QvObservable();
        startGetCreateRFIDResult(deviceId, identityId, System.currentTimeMillis(), observable, resultCallBack);
        return observable;
    }

    /**
     * Sends the upgrade command after a device check and returns the QvObservable at once.
     * Progress and the outcome arrive through progressCallBack. A stop is honoured before the
     * command is sent, before watching starts, and through the poller's Disposable stored on the
     * observable.
     */
    public QvObservable startUpgrade(String deviceId, QvProgressCallBack progressCallBack) {
        QvObservable observable = new QvObservable();
        checkDevice(deviceId, (LoadListener<Object>) result -> onUpgradeBeginResult(observable, progressCallBack, result),
                (qvDeviceInfo, aDeviceInfo, onRetryCallBack) ->
                        doStartUpgrade(observable, deviceId, progressCallBack, qvDeviceInfo, aDeviceInfo, onRetryCallBack));
        return observable;
    }

    /**
     * Sync always goes through doTimeSync, which takes zone and time from the phone's clock.
     */
    public void timeSync(String deviceId, boolean syncDate, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> doTimeSync(listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void uploadFaceUnlockFile(String did, String pwd, String enterpriseId, QvDeviceCreateUnlockFaceInfo userInfo, String password, File f, LoadListener<String> listener) {
        checkDevice(did, listener, (qvDeviceInfo, device, onRetryCallBack) -> doUploadFaceUnlockFile(pwd, enterpriseId, userInfo, password, f, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void uploadRingtoneFile(String deviceId, Integer callType, String ringtoneUrl, String fullUrl, File file, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                doUploadRingtoneFile(callType, ringtoneUrl, fullUrl, file, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Typed form of the code-only checkCgiRet. With a null retry callback, as checkDeviceWithCache
     * uses, it only logs and forwards.
     */
    private <T> LoadListener<T> checkCgiRet(QvDevice qvDevice, LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        return qvResult -> checkCgiRetLambda2(retryCallBack, qvDevice, listener, qvResult);
    }

    /**
     * Typed form of the code-only checkRet.
     */
    private <T> LoadListener<T> checkRet(LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        return qvResult -> checkRetLambda2(retryCallBack, listener, qvResult);
    }

    /**
     * Adapts a code-only listener to the typed chain by reporting only the result code.
     * isDevOnLine is the stream-port choice, and null lets the device protocol decide.
     */
    public void checkDevice(String deviceId, Boolean isDevOnLine, SimpleLoadListener listener, CheckCallBack checkCallBack) {
        checkDevice(deviceId, isDevOnLine, (LoadListener<Object>) qvResult -> checkDeviceLambda(listener, qvResult), checkCallBack);
    }

    /**
     * Finds a working route and port, then continues with the check callback. Local-mode devices
     * only resolve their address; other devices pick LAN or P2P in checkPortLambda4. With a
     * positive port, stream-port checks call the callback directly and CGI checks go through
     * checkCgiSchemeAndType. The retry callback built here allows retryTime more attempts, each
     * calling checkPort again with one less.
     */
    public <T> void checkPort(QvDevice device, boolean isStreamPort, int retryTime, LoadListener<T> listener, CheckCallBack callBack) {
        // Old-API devices always use the stream port, whatever was asked. The final copy is needed
        // because the anonymous classes and lambdas below capture it.
        isStreamPort = device.isUseOldApi() || isStreamPort;
        boolean finalIsStreamPort = isStreamPort;
        CheckCallBack.OnRetryCallBack retryCallBack = new CheckCallBack.OnRetryCallBack() {
            @Override
            public int getCount() {
                return retryTime;
            }

            @Override
            public void onRetry(int code) {
                LogUtil.i("checkDevice: retry");
                // Only -10011 on a remote device clears the learned CGI scheme and type and the
                // cached stream or CGI port, so the next attempt must find them again. Other codes
                // retry with everything kept. Example: retryTime 1 and a -10011 failure clear the
                // caches and run checkPort with 0, after which failures are reported directly.
                if (code == -10011 && !device.isLocalMode()) {
                    device.setCgiScheme(-1);
                    device.setCgiType(0);
                    if (finalIsStreamPort) {
                        NetworkPortUtil.deletePort(device.getUmid());
                    } else {
                        NetworkPortUtil.deleteCgiPort(device.getUmid());
                    }
                }
                checkPort(device, finalIsStreamPort, retryTime - 1, listener, callBack);
            }
        };
        if (device.isLocalMode()) {
            // Local mode skips port discovery but still resolves the device address on an IO
            // thread before continuing on the main thread.
            Observable.<Integer>create(emitter -> checkPortLambda(device, emitter))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable e) {
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Integer value) {
                    // Local stream-port checks trust the stored port and call the callback
                    // directly.
                    if (finalIsStreamPort) {
                        callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                    } else {
                        checkCgiSchemeAndType(device, listener, callBack, retryCallBack);
                    }
                }
            });
            return;
        }

        Observable.<Integer>create(emitter -> checkPortLambda4(device, finalIsStreamPort, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer value) {
                int port;
                if (finalIsStreamPort) {
                    port = device.getPort();
                } else {
                    port = device.getCgiPort();
                }
                if (finalIsStreamPort && (port > 0)) {
                    callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                    return;
                } else if (!finalIsStreamPort && (port > 0)) {
                    checkCgiSchemeAndType(device, listener, callBack, retryCallBack);
                    return;
                }
                // A port that is not positive is decoded by NetworkPortUtil.parseGetPortRet.
                // Retryable lookups with port 0 on a CGI check fall back to the old API. Other
                // retryable lookups report -10008 if the P2P manager is connected through UST
                // while the device is not P2P-online, and -10007 otherwise. Lookups that cannot be
                // retried report the decoded code.
                NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(port);
                if (portInfo.isCanRetry()) {
                    if (port == 0 && !finalIsStreamPort) {
                        checkUseOldApi(device, listener, callBack, retryCallBack, null);
                    } else {
                        listener.onResult(new QvResult<>(SDKVariates.getP2PManager().isConnectUst()
                                && !QvOnlineDeviceHelper.getInstance().isP2pOnline(device.getUmid())
                                ? -10008 : -10007));
                    }
                } else {
                    listener.onResult(new QvResult<>(portInfo.getCode()));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.printStackTrace(e);
                // An exception in the route step, from the LAN probe or the blocking port query,
                // ends the check with -1.
                listener.onResult(new QvResult<>(-1));
            }
        });
    }

    /**
     * deviceType 3 goes to the LT implementation unchanged. Every other type resets LAN search and
     * configures through the default API, whose callback resets it again before delivering the
     * result.
     */
    public void configWifiByApEx(String wifi, String wifiPassword, String wifiAuth, String wifiEncrypt, int deviceType, LoadListener<QvSetWifiRetInfo> listener) {
        if (deviceType == 3) {
            QvDeviceLtApi.getInstance().configWifiByApEx(wifi, wifiPassword, wifiAuth, wifiEncrypt, listener);
        } else {
            QvOnlineDeviceHelper.getInstance().lanSearchReset();
            getDeviceApi().configWifiByAp(wifi, wifiPassword, wifiAuth, wifiEncrypt, result -> configWifiByApExLambda(listener, result));
        }
    }


    public void createUnlockQrCodeInfo(String umid, String adminPassword, String type, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> createUnlockQrCodeInfoAction(adminPassword, type, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getAlarmChannel(String umid, int channel, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getAlarmChannelAction(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * channel and isGetForever reach the API as its dataType and isLtDevice arguments, wrapped in
     * checkCgiRet.
     */
    public void getAlarmEventList(String umid, int channel, boolean isGetForever, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getAlarmEventListAction(channel, isGetForever, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getAlarmOutConfig(String umid, int channel, LoadListener<List<QvAlarmOut>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getAlarmOutConfigAction(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * QvDevice variant: checkPort on the CGI port with one retry and no lookup.
     */
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        checkPort(device, listener, (qvDeviceInterface, qvDevice, callBack) -> getChannelNumAction(listener, qvDeviceInterface, qvDevice, callBack));
    }

    public void getDeviceAlarmEventList(String umid, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getDeviceAlarmEventListAction(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * Type-0 selection: the old API when the device's flag is set, otherwise the new API.
     */
    public QvDeviceInterface getDeviceApi(QvDevice device) {
        return getDeviceApi(device, 0);
    }

    public void getDeviceGeneralSettingInfo(String umid, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getDeviceGeneralSettingInfoAction(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getRecordSearch(String umid, String sdcardInfo, int recordType, String searchTime, String endTime, LoadListener<String> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getRecordSearchLambda(sdcardInfo, recordType, searchTime, endTime, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * Skips the lookup: checkDirectDevice uses userName both as the encoded password and as the
     * auth code of a temporary device with username "adminapp2".
     */
    public void getResetInfo(String umid, String userName, LoadListener<QvResetInfo> listener) {
        checkDirectDevice(umid, userName, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getResetInfoLambda(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSmartLightInfo(String umid, LoadListener<List<QvSmartLightInfo>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getSmartLightInfoLambda(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSoundLightConfig(String umid, int channel, int type, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(umid, listener, ((qvDeviceInterface, qvDevice, callBack) -> getSoundLightConfigLambda(channel, type, listener, qvDeviceInterface, qvDevice, callBack)));
    }

    public void getSystemAudioAbility(String umid, int channel, LoadListener<Integer> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getSystemAudioAbilityLambda(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSystemInfo(String umid, int channel, LoadListener<QvSystemInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getSystemInfoLambda(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getUnlockQrCodeInfo(String umid, String adminPassword, String type, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getUnlockQrCodeInfoLambda(adminPassword, type, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getUpgradeStatus(String umid, int upgradeId, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getUpgradeStatusLambda(upgradeId, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getUpgradeVersion(String umid, int type, LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getUpgradeVersionLambda(type, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getVideoConfigurationFpsInfo(String umid, int listLen, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getVideoConfigurationFpsInfoLambda(listLen, content, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getVsuNetworkConfig(String umid, String userName, int channel, LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getVsuNetworkConfigLambda(userName, channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void modifyAuthCode(String umid, String oldAuthCode, String newAuthCode, int channel, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> modifyAuthCodeLambda(oldAuthCode, newAuthCode, listener, channel, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmInputInfo(String umid, int channel, QvAlarmInputInfo infoList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> setAlarmInputInfoLambda2(channel, infoList, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmMotionDetectionV(String umid, int channel, QvAlarmMotionDetectionVInfo alarmInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> setAlarmMotionDetectionVLambda2(channel, alarmInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmOutConfig(String umid, int channel, QvAlarmOut alarmInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> setAlarmOutConfigLambda(channel, alarmInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setDeviceGeneralSettingInfo(String umid, int channel, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> setDeviceGeneralSettingInfoLambda2(channel, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setDeviceVsuRecordConfigInfo(String umid, int channel, List<QvDeviceRecordConfigInfo> listInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> setDeviceVsuRecordConfigInfoLambda2(channel, listInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setNetworkConfiguration(String umid, int networkCardId, int ipType, QvNetworkConfigInfo configInfoList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> setNetworkConfigurationLambda4(networkCardId, ipType, configInfoList, umid, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setScreenFlipState(String umid, int channelId, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> doSetScreenFlipState(channelId, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setSmartLightInfo(String umid, List<QvSmartLightInfo> infoList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> doSetSmartLightInfo(infoList, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setSoundLightConfig(String umid, int type, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, ((qvDeviceInterface, qvDevice, callBack) -> doSetSoundLightConfig(type, info, listener, qvDeviceInterface, qvDevice, callBack)));
    }

    public void setVSUAlarmProgram(String umid, int channel, List<QvDeviceVSUAlarmProgramInfo> alarmProgramInfoList, int alarmType, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> doSetVSUAlarmProgram(channel, alarmProgramInfoList, alarmType, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setVideoConfigurationInfo(String umid, int channel, QvVideoConfigInfo.Channel channelInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> doSetVideoConfigurationInfo(channel, channelInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setVideoLostOrVideoShelterInfo(String umid, int alarmType, int channelId, QvAlarmVideoLostInfo videoLostInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> doSetVideoLostOrVideoShelterInfo(alarmType, channelId, videoLostInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * Private restart point for RFID polling. Each call repeats the full device check, then starts
     * a new polling subscription on the same QvObservable.
     */
    private void startGetCreateRFIDResult(String umid, String resultId, long delayTime, QvObservable qvObservable, QvRFIDRecordResultCallBack callBack) {
        checkDevice(umid, (SimpleLoadListener) result -> onCreateRFIDResult(qvObservable, callBack, result),
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> doStartGetCreateRFIDResult(qvObservable, resultId, delayTime, callBack, umid, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * Private restart point for progress watching. Each call repeats the device check, with the
     * silence baseline carried in delayTime.
     */
    private void startUpgrade(String umid, long delayTime, QvObservable qvObservable, QvProgressCallBack callBack) {
        checkDevice(umid, (SimpleLoadListener) result -> onUpgradeResult(qvObservable, callBack, result),
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> watchUpgradeProcess(qvObservable, delayTime, callBack, umid, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * Typed entry point: stream port off and retry count 1.
     */
    public <T> void checkDevice(String umid, LoadListener<T> listener, CheckCallBack back) {
        checkDevice(umid, Boolean.FALSE, listener, back);
    }

    /**
     * Type 1 always returns the LT singleton and type 2 the IoT-control singleton, whatever the
     * device. Only the default branch looks at the device, and a null device gets QvDeviceApi.
     */
    public QvDeviceInterface getDeviceApi(QvDevice device, int type) {
        switch (type) {
            case 1:
                return QvDeviceLtApi.getInstance();
            case 2:
                return QvDeviceIotControlApi.getInstance();
            default:
                //判断device的参数
                if (device != null && device.isUseOldApi()) {
                    return QvDeviceOldApi.getInstance();
                } else {
                    return QvDeviceApi.getInstance();
                }
        }
    }

    public void getUpgradeProcess(String umid, LoadListener<Integer> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getUpgradeProcessLambda(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setHumanDetection(String umid, QvAlarmConfig humanConfig, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> setHumanDetectionLambda(humanConfig, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setMotionDetection(String umid, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> setMotionDetectionLambda(alarmConfig, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * Boolean overload: keeps null as the protocol-decides case and fixes the retry count at 1.
     */
    public <T> void checkDevice(String umid, Boolean isStreamPort, LoadListener<T> listener, CheckCallBack back) {
        checkDevice(umid, isStreamPort, 1, listener, back);
    }

    public void getUpgradeProcess(String umid, int retryTime, LoadListener<Integer> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> getUpgradeProcessLambda(retryTime, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * The call below resolves to the primitive-boolean overload, which does the lookup. Example:
     * null with protocol 1 means stream port, and null with protocol 0 means CGI port.
     */
    public <T> void checkDevice(String umid, Boolean isStreamPort, int retryTime, LoadListener<T> listener, CheckCallBack callBack) {
        // without an explicit choice, the device protocol decides whether the stream port is used
        boolean streamPort = isStreamPort == null ? QvVariates.getDeviceProtocol(umid) == 1 : isStreamPort.booleanValue();
        checkDevice(umid, streamPort, retryTime, listener, callBack);
    }

    /**
     * Old-API fallback with no HS test and no logging. It queries the transparent ability; success
     * sets the old-API flag and the data before the callback, so getDeviceApi returns
     * QvDeviceOldApi. A failed query reports its own code, and an error goes through
     * dealWithError.
     */
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallBack) {
        QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvResult<String>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                dealWithError(e, listener);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull QvResult<String> stringQvResult) {
                if (stringQvResult.retSuccess()) {
                    device.setUseOldApi(true);
                    device.setTransparentBasedata(stringQvResult.getResult());
                    callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                } else {
                    listener.onResult(new QvResult<>(stringQvResult.getCode()));
                }
            }
        });
    }

    /**
     * Variant with an explicit port choice. The temporary device gets username "adminapp2" and the
     * given value as auth code only; no password is set.
     */
    public <T> void checkDirectDevice(String umid, String userName, boolean isStreamPort, LoadListener<T> listener, CheckCallBack back) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setUsername("adminapp2");
        device.setAuthCode(userName);
        checkPort(device, isStreamPort, 1, listener, back);
    }

    /**
     * Final overload: looks the device up by umid and passes the result, the stream-port choice
     * and the retry count to dealWithCheckDeviceResult.
     */
    public <T> void checkDevice(String umid, boolean isStreamPort, int retryTime, LoadListener<T> listener1, CheckCallBack back) {
        checkDevice(umid, result -> checkDeviceLambda2(isStreamPort, retryTime, listener1, back, result));
    }
}
