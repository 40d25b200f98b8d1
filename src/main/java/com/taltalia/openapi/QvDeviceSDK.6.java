package com.taltalia.openapi;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Most operations resolve the device through checkDevice and then call the returned DeviceApi.
 * Results and lookup failures both reach the same listener.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Set while voice config playback runs, so a new start stops the previous one first.
     */
    private boolean isPlayVoice;

    public void checkDevice(String umid, SimpleLoadListener listener, CheckCallBack callBack) {
        checkDevice(umid, Boolean.FALSE, listener, callBack);
    }

    /**
     * Uses the cached device. A negative channel checks device-wide live or file ability;
     * otherwise the check is for that channel. The API is returned without a network call only
     * when browsing is allowed and transparent base data is present. Otherwise the ability is
     * requested again. If the lookup fails or gives no device, the listener gets a null payload
     * and callback is not called.
     */
    public <T> void checkDeviceWithCache(String umid, boolean isLiveOrPlayBack, int channel,
                                     LoadListener<T> listener, CheckCallBack callback) {
        getDeviceWithCache(umid, deviceResult -> {
            QvDevice device = deviceResult.get();
            if (deviceResult.isSuccess() && device != null) {
                boolean isSupportBrowse;
                QvDeviceAbility ability = device.getQvDeviceAbility();
                if (isLiveOrPlayBack) {
                    isSupportBrowse = channel < 0 ? ability.isSupportBrowseLive() : ability.getRealPlayAbility(channel);
                } else {
                    isSupportBrowse = channel < 0 ? ability.isSupportBrowseFile() : ability.getReplayAbility(channel);
                }
                // Built before the branch but used only on the requestNewAbility path.
                LoadListener<T> retListener = checkCgiRet(device, listener, null);
                // Browsing support alone is not enough. Empty transparent base data still forces a
                // fresh ability request.
                if (isSupportBrowse && !TextUtils.isEmpty(device.getTransparentBasedata())) {
                    callback.onCheck(getDeviceApi(device), device, null);
                } else {
                    requestNewAbility(device, retListener, callback, null);
                }
            } else {
                listener.onResult(deviceResult.convertToTargetTypeResult(null));
            }
        });
    }

    /**
     * Builds a new QvDevice instead of a cached one, with a fixed username. The password is stored
     * encoded while the auth code keeps the value as given. Then it takes the same checkPort path
     * as the public overload.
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

    public <T> void checkPort(QvDevice device, LoadListener<T> listener, CheckCallBack callBack) {
        checkPort(device, false, 1, listener, callBack);
    }

    /**
     * Resolves which CGI type the device speaks. The first request uses the device as it is. If
     * the reply says the new encrypt protocol is unsupported, it retries once with a temporary
     * QvDevice(2, username, password, 2) and sets cgiType to 2; otherwise it sets cgiType to 1.
     * Transport errors on either request fall back to checkUseOldApi.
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
                        if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(respInfo)) {
                            // The retry reaches the same device, but the request body is built
                            // from the temporary QvDevice. This device is not changed until
                            // setCgiType(2).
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
                                            QvDeviceSDK.this.checkUseOldApi(device, listener, callBack, retryCallBack);
                                        } else {
                                            // cgiType is set to 2 before ret is checked, so it is
                                            // already 2 when a nonzero ret falls through to
                                            // checkUseOldApi.
                                            device.setCgiType(2);
                                            if (ret == 0) {
                                                // Only HS devices get transparent base data rebuilt
                                                // from the ability reply. Its type argument matches
                                                // the cgiType just set. Other devices go on with
                                                // whatever data they had.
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
                            device.setCgiType(1);
                            if (ret == 0) {
                                if (device.isHsDevice()) {
                                    String data = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(respInfo.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
                                    device.setTransparentBasedata(data);
                                }
                                callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                            } else {
                                // On the first attempt a nonzero ret goes straight to the
                                // listener, with no old-API fallback. Only the retry branch falls
                                // back.
                                listener.onResult(new QvResult<>(ret));
                            }
                        }

                    } catch (Exception e) {
                        // An exception while reading the response is only logged. Neither the
                        // listener nor callBack is notified on this path.
                        LogUtil.e("checkCgiType fail");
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
     * LAN path. The IP comes from the online status. With usePort the device port is set to the
     * fixed 34567; otherwise the CGI port comes from the status. Emits exactly one 0 and then
     * completes.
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
     * P2P path. The device is addressed on the loopback interface at the port returned by
     * queryDevicePort. usePort chooses whether that port is the device port or the CGI port. Emits
     * exactly one 0 and then completes.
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
     * This has three paths. If the device is neither HS nor VSU, or both scheme and type are
     * already known, the callback runs at once. If only the scheme is known (not -1), the type is
     * checked next. If the scheme is -1, the scheme is worked out first and then the type is
     * checked.
     */
    public <T> void checkCgiSchemeAndType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack,
                                          CheckCallBack.OnRetryCallBack retryCallBack) {
        if ((!device.isHsDevice() && !device.isVsuDevice()) || (device.getCgiScheme() != -1 && device.getCgiType() != 0)) {
            callBack.onCheck(getDeviceApi(device), device, retryCallBack);
        } else if (device.getCgiScheme() != -1) {
            checkCgiType(device, checkCgiRet(device, listener, retryCallBack), callBack, retryCallBack);
        } else {
            QvDeviceAbility ability = device.getQvDeviceAbility();
            // VSU devices that report ability 84 already tell whether https is on, so no query is needed
            if (ability.getSupportStatus(84) && !device.isHsDevice()) {
                boolean httpsEnable = ability.isOpenHttpsEnable();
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
                            // Only 0 and 1 are taken as the device's answer. Any other value is
                            // treated as unknown.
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
                            // In local mode the CGI port must follow the chosen scheme. For
                            // example, scheme 0 uses getHttpPort() and scheme 1 uses
                            // getHttpsPort().
                            if (device.isLocalMode()) {
                                device.setCgiPort(device.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort());
                                LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = "
                                    + device.getCgiPort());
                            }
                            QvDeviceSDK.this.checkCgiType(device, QvDeviceSDK.this.checkCgiRet(device, listener, retryCallBack),
                                callBack, retryCallBack);
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            // A failed https query ends the chain. The error goes to the listener
                            // and callBack is never called.
                            QvDeviceSDK.this.dealWithError(throwable, listener);
                        }
                    });
            }
        }
    }

    public void checkDeviceConnectable(String umid, int connectMode, String transparentInfo, SimpleLoadListener listener) {
        // Calls the API directly, with no device lookup or CGI check first.
        getDeviceApi().checkDeviceConnectable(umid, connectMode, transparentInfo, listener);
    }

    public void checkUnlockPassword(String umid, String password, LoadListener<Boolean> listener) {
        // The device lookup and the password check both report through this one adapter, with
        // false given to the conversion.
        SimpleLoadListener retListener = result -> listener.onResult(result.convertToTargetTypeResult(false));
        checkDevice(umid, retListener, (api, device, retryCallBack) ->
            api.checkUnlockPassword(device.getUmid(), password, retListener));
    }

    public void clean() {
        QvDevicePreConnectHelper.getInstance().clean();
    }

    public void closeDefenseZoneAlarmTriggered(String umid, String channel, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.closeDefenseZoneAlarmTriggered(device.getUmid(), channel, listener));
    }

    public void configWifiByAp(String umid, String ssid, String pwd, String encryption, SimpleLoadListener listener) {
        // The QvSetWifiRetInfo payload is dropped by converting to null.
        configWifiByApEx(umid, ssid, pwd, encryption, result -> listener.onResult(result.convertToTargetTypeResult(null)));
    }

    public void configWifiByApEx(String umid, String ssid, String pwd, String encryption, LoadListener<QvSetWifiRetInfo> listener) {
        configWifiByApEx(umid, ssid, pwd, encryption, 1, listener);
    }

    /**
     * Any earlier playback is stopped first, so only one voice config plays at a time. The flag is
     * set before the arguments are checked.
     */
    public int configWifiByVoiceStart(String umid, String lang, String ssid) {
        if (isPlayVoice) configWifiByVoiceStop();
        isPlayVoice = true;
        // Needs a non-empty lang and a umid of at least 5 characters. Otherwise -10004 is returned
        // and nothing plays.
        if (TextUtils.isEmpty(lang) || umid == null || umid.length() < 5)
            return -10004;

        NetworkPortUtil.resetPort(umid);
        // The payload is the last 4 umid characters followed by ssid. For example, "ABCDE1234"
        // with "home" gives "1234home". A null ssid is appended as the text "null".
        VoiceConfigUtil.Play(lang, umid.substring(umid.length() - 4) + ssid);

        return 0;
    }

    /**
     * Clears the flag before stopping, so a later start does not stop again.
     */
    public void configWifiByVoiceStop() {
        isPlayVoice = false;
        VoiceConfigUtil.Stop();
    }

    public void createRFID(String umid, QvDeviceRFIDListInfo.RFID rfidInfo, LoadListener<String> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.createRFID(device.getUmid(), rfidInfo, listener));
    }

    public void createSIPParamInfo(String umid, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.createSIPParamInfo(device.getUmid(), info, listener));
    }

    public void createTempPwdUnlockInfo(String umid, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.createTempPwdUnlockInfo(device.getUmid(), info, listener));
    }

    public void createUnlockQrCodeInfo(String umid, QvDeviceCreateUnlockQrCodeInfo info,
                                       LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        createUnlockQrCodeInfo(umid, null, null, info, listener);
    }

    /**
     * Thin wrapper over the native decrypt. The arguments are not checked here.
     */
    public String decryptForVSURetrieve(String data, int keyLen, String allKey) {
        return QvJniUntil.sslAes256DecryptForVSU(data, keyLen, allKey);
    }

    public void deleteFaceUnlockInfo(String umid, List<String> faceIdList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteFaceUnlockInfo(device.getUmid(), faceIdList, listener));
    }

    public void deletePTZPreset(String umid, List<String> presetIdList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deletePTZPreset(device.getUmid(), presetIdList, listener));
    }

    public void deletePreset(String umid, int channel, int presetId, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deletePreset(device.getUmid(), channel, presetId, listener));
    }

    public void addPreset(String umid, int channel, int presetId, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.addPreset(device.getUmid(), channel, presetId, listener));
    }

    public void deleteRFIDsInfo(String umid, List<String> rfidids, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteRFIDsInfo(device.getUmid(), rfidids, listener));
    }

    public void deleteRingtoneInfo(String umid, List<String> ids, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteRingtoneInfo(device.getUmid(), ids, listener));
    }

    public void deleteSIPParamInfo(String umid, List<String> sipIdList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteSIPParamInfo(device.getUmid(), sipIdList, listener));
    }

    public void deleteSmartSwitch(String umid, int busyStatus, int address, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteSmartSwitch(device.getUmid(), busyStatus, address, listener));
    }

    public void deleteTempPwdUnlockInfo(String umid, List<String> tempPwdIdList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteTempPwdUnlockInfo(device.getUmid(), tempPwdIdList, listener));
    }

    public void deleteUnlockQrCodes(String umid, List<String> idList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteUnlockQrCodes(device.getUmid(), idList, listener));
    }

    public void deleteVoiceInfo(String umid, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deleteVoiceInfo(device.getUmid(), files, listener));
    }

    public void addVoiceFile(String umid, String name, File file, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.addVoiceFile(device.getUmid(), name, file, listener));
    }

    public void deviceHoldOpenUnlock(String umid, int endTime, int lockIdx, String validpwd, int operationType,
                                     LoadListener<Integer> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) ->
            api.deviceHoldOpenUnlock(device.getUmid(), endTime, lockIdx, validpwd, operationType, listener));
    }

    public void deviceSetLedState(String umid, boolean state, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deviceSetLedState(device.getUmid(), state, listener));
    }

    public void deviceUnlock(String umid, int action, int lockType, String code, SimpleLoadListener listener) {
        // Unlike most methods here, the umid passed in is forwarded as given rather than
        // device.getUmid().
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.deviceUnlock(umid, action, lockType, code, listener));
    }

    public void deviceUnlockOnlyShortcut(String umid, int action, int lockType, String code, SimpleLoadListener listener) {
        // Goes through the cached lookup with isLiveOrPlayBack false and channel 1. The ability
        // checked is therefore getReplayAbility(1). Lookup failures reach the listener with a null
        // payload.
        checkDeviceWithCache(umid, false, 1, result -> listener.onResult(result.convertToTargetTypeResult(null)),
            (api, device, retryCallBack) ->
                api.deviceUnlock(umid, action, lockType, code, listener));
    }

    /**
     * Runs formatDeviceStorage up to three times in a chain, with a fresh checkDevice before each
     * one. Each step starts only if the previous one succeeded. Every failure reports
     * isSuccess(false) and progress 0. Only the last step can report progress 100.
     */
    public void formatDeviceStorage(String umid, int disk, QvProgressCallBack progressCallBack) {
        checkDevice(umid, (LoadListener<Object>) result -> {
            progressCallBack.isSuccess(false);
            progressCallBack.onResult(result.getResult());
            progressCallBack.onProgressResult(0);
        }, (api, device, retryCallBack) -> api.formatDeviceStorage(device.getUmid(), disk, progressCallBack, result -> {
            if (result.getBodySuccess()) {
                checkDevice(umid, (LoadListener<Object>) getResult -> {
                    if (progressCallBack != null) {
                        progressCallBack.isSuccess(false);
                        progressCallBack.onResult(getResult.getResult());
                        progressCallBack.onProgressResult(0);
                    }
                }, (api1, dev, retryCallBack1) ->
                    api1.formatDeviceStorage(dev.getUmid(), disk, progressCallBack, getResult -> {
                        if (getResult.getBodySuccess()) {
                            // The result is converted with default 0. Only a result of 0 moves on
                            // to the third call.
                            QvResult<Integer> getResult2 = getResult.convertToTargetTypeResult(0);
                            if (getResult2.getResult() == 0) {
                                checkDevice(umid, (LoadListener<Object>) getResult3 -> {
                                    if (progressCallBack != null) {
                                        progressCallBack.isSuccess(false);
                                        progressCallBack.onResult(getResult3.getResult());
                                        progressCallBack.onProgressResult(0);
                                    }
                                }, (api3, dev2, retryCallBack3) ->
                                    api3.formatDeviceStorage(dev2.getUmid(), disk, progressCallBack, getResult3 -> {
                                        if (getResult3.getBodySuccess()) {
                                            QvResult<Integer> getResult4 = getResult3.convertToTargetTypeResult(0);
                                            if (progressCallBack != null) {
                                                // Progress 100 is sent whenever the third response
                                                // body succeeds. isSuccess says whether its result
                                                // was 0.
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
                // A failed first format reports no result code, only isSuccess(false) and progress
                // 0.
                if (progressCallBack != null) {
                    progressCallBack.isSuccess(false);
                    progressCallBack.onProgressResult(0);
                }
            }
        }, 5, 30));
    }

    public void getAlarmChannel(String umid, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.getAlarmChannel(device.getUmid(), listener));
    }

    public void getAlarmDetailConfig(String umid, int channel, LoadListener<QvAlarmConfig> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.getAlarmDetailConfig(device.getUmid(), channel, listener));
    }

    public void getAlarmDisarm(String umid, LoadListener<GetAlarmDisarmContent> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.getAlarmDisarm(device.getUmid(), listener));
    }

    public void getAlarmDisarmNumber(String umid, LoadListener<GetAlarmDisarmChannelContent> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.getAlarmDisarmNumber(device.getUmid(), listener));
    }

    public void addOrDeleteRoom(String umid, boolean isAdd, String uuid, int index, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) ->
            api.addOrDeleteRoom(device.getUmid(), isAdd, uuid, index, listener));
    }

    public void addPTZPreset(String umid, String presetName, SimpleLoadListener listener) {
        // The String payload from the Ex variant is dropped by converting to null.
        addPTZPresetEx(umid, presetName, result -> listener.onResult(result.convertToTargetTypeResult(null)));
    }

    public void addPTZPresetEx(String umid, String presetName, LoadListener<String> listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.addPTZPreset(device.getUmid(), presetName, listener));
    }

    public void addSmartSwitch(String umid, int address, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.addSmartSwitch(device.getUmid(), address, listener));
    }

    public void bindChannelDevice(String umid, String channelId, String channelName, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.bindChannelDevice(device.getUmid(), channelId, channelName, listener));
    }

    public void callElevator(String umid, int value, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, retryCallBack) -> api.callElevator(device.getUmid(), value, listener));
    }
}
