package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Device SDK operations. Most setters pass the device call's result through checkRet or
 * checkCgiRet so the retry callback can be involved. Firmware upgrade and RFID card enrolment are
 * polled on an io thread, and their results are delivered on the Android main thread.
 */
public class QvDeviceSDK extends QvBaseSDK {

    private void doSetPTZPreset(String presetName, SimpleLoadListener callBack, QvDeviceInterface api,
                                QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setPTZPreset(device, presetName, checkRet(callBack, retry));
    }

    private void doSetPrivatePassword(String oldPassword, String password, String username,
                                      SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                                      CheckCallBack.OnRetryCallBack retry) {
        api.setPrivatePassword(device, oldPassword, password, username, checkRet(callBack, retry));
    }

    private void doSetPtzTourStart(int channelId, int type, SimpleLoadListener callBack, QvDeviceInterface api,
                                   QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setPtzTourStart(device, channelId, type, checkCgiRet(device, callBack, retry));
    }

    private void doSetPtzTourStop(int channelId, int type, SimpleLoadListener callBack, QvDeviceInterface api,
                                  QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setPtzTourStop(device, channelId, type, checkCgiRet(device, callBack, retry));
    }

    private static void doSetPushMessageInfo(QvAlarmQueryThirdPushInfo config, SimpleLoadListener callBack,
                                             QvDeviceInterface api, QvDevice device,
                                             CheckCallBack.OnRetryCallBack retry) {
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
        if (result == 0) {
            NetworkPortUtil.resetPort(dId);
        }
        // The caller is told in every case, after any reset has already happened.
        callBack.onResult(result);
    }

    /**
     * The caller's listener is wrapped so the port reset runs first, and only after a zero result.
     * A failed Wi-Fi change leaves the port as it was.
     */
    private void doSetWifiInfo(String ssid, String password, String dId, SimpleLoadListener callBack,
                               QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.setWifiInfo(device, ssid, password,
                checkRet((SimpleLoadListener) result -> onSetWifiInfoResult(dId, callBack, result), retry));
    }

    private void doSmartSwitchControl(QvDeviceSmartSwitchControl control, SimpleLoadListener callBack,
                                      QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        api.smartSwitchControl(device, control, checkRet(callBack, retry));
    }

    /**
     * Only failures are reported here. Success is left to the result poll, and nothing is reported
     * once the observable is stopped.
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
        // The stop flag is checked after the sleep as well, so a stop during the one-second wait
        // sends no further request to the device.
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
                // -10025 hands control to the retry callback and completes the stream instead of
                // failing it. The observer's onError, and its 30 s restart, never runs for this
                // case.
                callRetry(retry);
                emitter.onComplete();
                return;
            }
            // Any other non-zero code becomes a stream error, so the observer either restarts
            // polling or reports a failure.
            if (createRFIDResult.getCode() != 0) {
                EmitterUtils.onError(emitter, createRFIDResult.getCode());
                return;
            }
            int value = createRFIDResult.getResult().intValue();
            // 1 (waiting for a card) and 3 (duplicate) are reported but are not final, so the loop
            // continues. Every other value is emitted once and ends the stream.
            if (value != 1 && value != 3) {
                emitter.onNext(value);
                emitter.onComplete();
                return;
            }
            emitter.onNext(value);
        }
    }

    /**
     * Polls the card enrolment result until a final value, an error, or a stop. Values 1 and 3
     * keep the poll going. An error restarts polling only while less than 30 s have passed since
     * startTime or since the last value.
     */
    private void doStartGetCreateRFIDResult(QvObservable observable, String cardID, long startTime,
                                            QvRFIDRecordResultCallBack callBack, String id, QvDeviceInterface api,
                                            QvDevice device, CheckCallBack.OnRetryCallBack retry) {
        Observable.<Integer>create(emitter -> pollCreateRFIDResult(observable, api, device, cardID, retry, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    // Kept outside the emitter so it survives across restarts. It is passed on to
                    // the next attempt so the 30 s limit covers the whole chain of restarts, not
                    // each attempt.
                    long currentTime = startTime;

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A -10025 that arrives as an error is reported at once and is never
                        // retried.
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
                        // This resubscribes with the same currentTime. For example, with the last
                        // value at t and errors at t+10 s and t+20 s, both restart, but an error
                        // at t+31 s fails with -1.
                        RxJavaUtils.Wait(1, () -> startGetCreateRFIDResult(id, cardID, currentTime, observable, callBack));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeping the Disposable on the QvObservable lets a stop cancel the
                        // running poll.
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer response) {
                        // Any received value, even a non-final one, resets the 30 s window.
                        currentTime = System.currentTimeMillis();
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
     * Only a non-zero code is reported. A zero code leaves the outcome to later steps.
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

    private void onStartUpgradeResult(QvObservable observable, String id, QvProgressCallBack callBack, int result) {
        if (observable.isStop()) {
            return;
        }
        // The progress watch starts only after the device accepts the upgrade. Its 30 s window is
        // measured from this moment.
        if (result == 0) {
            startUpgrade(id, System.currentTimeMillis(), observable, callBack);
        } else {
            callBack.onFail(result);
        }
    }

    /**
     * The stop flag is checked before the request is sent, so a stopped upgrade never triggers the
     * device.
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
     * Reports failures only, and nothing after a stop.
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
            // This is checked before the range test because -10025 is negative and would otherwise
            // end the loop as an error.
            if (upgradeProcess == -10025) {
                callRetry(retry);
                emitter.onComplete();
                return;
            }
            // Only 0..100 counts as progress. Any other value, including -2, leaves the loop.
            if (upgradeProcess < 0 || upgradeProcess > 100) {
                break;
            }
            emitter.onNext(upgradeProcess);
        }
        // -2 is emitted before completion so the observer can report success.
        if (upgradeProcess == -2) {
            emitter.onNext(upgradeProcess);
            emitter.onComplete();
            return;
        }
        // Other out-of-range values fail the stream with that value as the code, which leads to a
        // restart or a failure in the observer.
        EmitterUtils.onError(emitter, upgradeProcess);
    }

    /**
     * Watches upgrade progress until -2 (done), an error, or a stop. Lt devices use their own
     * upgrade flow and never reach the polling below.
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
                    // Carried into each restart through startUpgrade, so the 30 s limit spans
                    // every resubscription until progress arrives.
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
                        // Restarting calls startUpgrade with the old currentTime rather than the
                        // current time, so repeated errors cannot extend the window forever.
                        RxJavaUtils.Wait(1, () -> startUpgrade(id, currentTime, observable, callBack));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer result) {
                        currentTime = System.currentTimeMillis();
                        // Completion restores the device's port before reporting success. Any
                        // other value is a percentage from 0 to 100.
                        if (result.intValue() == -2) {
                            NetworkPortUtil.resetPort(id);
                            callBack.onSuccess();
                        } else {
                            callBack.onProgress(result);
                        }
                    }
                });
    }

    /**
     * Second step of time sync. A non-zero time zone result goes straight to the caller, and
     * summer time is then never set.
     */
    private void onTimeZoneSynced(SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                                  CheckCallBack.OnRetryCallBack retry, int result) {
        if (result != 0) {
            callBack.onResult(result);
            return;
        }
        // The summer-time flag reflects whether daylight saving is in effect on the phone today.
        api.setSummerTime(device, QvTimeZone.isCurrentDayLight(), checkRet(callBack, retry));
    }

    /**
     * Lt devices sync time through their own API. Other devices receive the phone's current time
     * and time zone.
     */
    private void doTimeSync(SimpleLoadListener callBack, QvDeviceInterface api, QvDevice device,
                            CheckCallBack.OnRetryCallBack retry) {
        if (device.isLtDevice()) {
            QvDeviceLtApi.getInstance().timeSync(device, checkRet(callBack, retry));
            return;
        }
        // A null ability, or one without flag 15, falls back to the basic time zone call with no
        // summer-time step.
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        QvDateTime dateTime = new QvDateTime(System.currentTimeMillis());
        // 支持时区能力时，设置时区后再设置夏令时
        if (deviceAbility != null && deviceAbility.getSupportStatus(15)) {
            // This listener is not wrapped in checkRet, so the result reaches onTimeZoneSynced as
            // received. Retry handling applies only to the summer-time step.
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
}
