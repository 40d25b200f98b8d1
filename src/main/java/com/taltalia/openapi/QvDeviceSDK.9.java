package com.taltalia.openapi;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Facade for per-device settings and commands. Nearly every public method follows one pattern:
 * checkDevice(deviceId, listener, body). The body gets qvDeviceInfo, device and onRetryCallBack
 * from checkDevice, so request work runs only if checkDevice invokes that callback. The caller's
 * listener is captured by the body and also given to checkDevice, so results from both the check
 * and the request go to the same listener.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Private, so the class cannot be instantiated with new from outside.
     */
    private QvDeviceSDK() {
    }

    public void setBabysitterState(String deviceId, QvBabysitterState qvBabysitterState, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setBabysitterState$196(qvBabysitterState, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setCardFormat(String deviceId, String formatType, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setCardFormat$29(formatType, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setCryDetection(String deviceId, boolean enable, int sensitivity, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setCryDetection$95(enable, sensitivity, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setCryingDetection(String deviceId, boolean enable, int sensitivity, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setCryingDetection$23(enable, sensitivity, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceAutoUnlockInfo(String deviceId, QvDeviceAutoUnlockSettingInfo qvDeviceAutoUnlockSettingInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setDeviceAutoUnlockInfo$117(qvDeviceAutoUnlockSettingInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceCallTime(String deviceId, int type, int time, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setDeviceCallTime$115(type, time, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceFillLightModeState(String deviceId, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, ((qvDeviceInfo, device, onRetryCallBack) -> _lambda$setDeviceFillLightModeState$248(request, listener, qvDeviceInfo, device, onRetryCallBack)));
    }

    public void setDeviceFisheyeState(String deviceId, int mode, String total, String toshi, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setDeviceFisheyeState$246(mode, total, toshi, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceGeneralSettingInfo(String deviceId, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setDeviceGeneralSettingInfo$191(info, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceReboot(String deviceId, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setDeviceReboot$70(deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceRecordConfigInfo(String deviceId, QvDeviceRecordConfigInfo record, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setDeviceRecordConfigInfo$210(record, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setDeviceTipSound(String deviceId, int on_off, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setDeviceTipSound$125(on_off, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * This is the only setter here that skips checkDevice. It takes an already resolved QvDevice
     * instead of an id and goes straight to the device API, so no lookup by id happens first.
     */
    public void setDeviceUnbindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener) {
        getDeviceApi().setDeviceUnBindState(device, request, listener);
    }

    public void setDeviceVsuRecordConfigInfo(String deviceId, List<QvDeviceRecordConfigInfo> records, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setDeviceVsuRecordConfigInfo$211(records, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setEnhancePtzRangeState(String deviceId, QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setEnhancePtzRangeState$198(qvEnhancePtzRangeState, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setF1State(String deviceId, String f1, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setF1State$132(f1, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Unlike the other setters, the request object is built here, before checkDevice is called. It
     * is therefore created even if the device check never calls the body, and every call of the
     * body captures this one instance. The raw fpsIndex is passed along too, not just the mapped
     * frame rate, so the body sees the caller's value as given.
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
        // The fps field is the only value taken from the mapping above. The other two constructor
        // arguments are fixed for every call, and the list holds exactly this one channel entry.
        QvDeviceFpsInfo.Channel channelEntity = new QvDeviceFpsInfo.Channel(-1, 1, fps);
        List<QvDeviceFpsInfo.Channel> deviceFpsList = new ArrayList<>(1);
        deviceFpsList.add(channelEntity);
        qvDeviceFpsInfo.setChannelList(deviceFpsList);
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setFps$48(qvDeviceFpsInfo, fpsIndex, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setFpsEx(String deviceId, int fps, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, ((qvDeviceInfo, device, onRetryCallBack) -> _lambda$setFpsEx$49(fps, listener, qvDeviceInfo, device, onRetryCallBack)));
    }

    public void setHdrConfig(String deviceId, int value, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setHdrConfig$254(value, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Convenience form: only the enable flag is set. The other three QvAlarmConfig fields are left
     * null, so this wrapper supplies no sensitivity or other values.
     */
    public void setHumanDetection(String deviceId, boolean bEnable, SimpleLoadListener listener) {
        setHumanDetection(deviceId, new QvAlarmConfig(bEnable, null, null, null), listener);
    }

    public void setHumanTrace(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setHumanTrace$96(enable, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setInfraredLight(String deviceId, int control, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setInfraredLight$138(control, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setLightStatus(String deviceId, int status, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setLightStatus$129(status, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setLockConfigInfo(String deviceId, List<QvDeviceLockInfo> lockInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setLockConfigInfo$166(lockInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Convenience form: enable and sensitivity are set, and the remaining two QvAlarmConfig fields
     * are left null. Note that sensitivity is autoboxed into the config.
     */
    public void setMotionDetection(String deviceId, boolean enable, int sensitivity, SimpleLoadListener listener) {
        setMotionDetection(deviceId, new QvAlarmConfig(enable, sensitivity, null, null), listener);
    }

    public void setMoveDetectionInfo(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setMoveDetectionInfo$94(enable, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * This one and the two network variants below pass deviceId into the body as well as the
     * resolved device info. setDeviceReboot and setWifiInfo do the same.
     */
    public void setNetworkConfig(String deviceId, QvNetworkConfigInfo qvNetworkConfigInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setNetworkConfig$87(qvNetworkConfigInfo, deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setNetworkConfigEx(String deviceId, QvNetworkConfigInfo network, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setNetworkConfigEx$89(network, deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setNetworkConfiguration(String deviceId, int ethIndex, QvNetworkConfigInfo networkInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setNetworkConfiguration$91(ethIndex, networkInfo, deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPIRConfig(String deviceId, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setPIRConfig$108(info, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPTZPreset(String deviceId, String presetInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setPTZPreset$64(presetInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * The old password, new password and nickname all go through in one request body. This method
     * does not compare or validate them.
     */
    public void setPrivatePassword(String deviceId, String oldPassword, String newPassword, String nickName, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setPrivatePassword$200(oldPassword, newPassword, nickName, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPtzTourStart(String deviceId, int tourId, int path, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setPtzTourStart$226(tourId, path, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPtzTourStop(String deviceId, int tourId, int path, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setPtzTourStop$225(tourId, path, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setPushMessageInfo(String deviceId, QvAlarmQueryThirdPushInfo thirdPushInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setPushMessageInfo$234(thirdPushInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSIPParamEnable(String deviceId, String sipNumber, boolean isVideo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setSIPParamEnable$121(sipNumber, isVideo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setScreenFlipState(String deviceId, int flipX, int flipY, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setScreenFlipState$3(flipX, flipY, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * startTime is a long and is passed through unconverted, alongside the int mode and duration.
     */
    public void setSmartLightInfo(String deviceId, String info, int mode, int duration, long startTime, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setSmartLightInfo$58(info, mode, duration, startTime, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSmartLightMode(String deviceId, int endStatus, int endBrightness, int startBrightness, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setSmartLightMode$57(endStatus, endBrightness, startBrightness, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSoundLightConfig(String deviceId, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setSoundLightConfig$237(info, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSubDeviceName(String deviceId, String subDeviceId, String name, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setSubDeviceName$149(subDeviceId, name, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setSummerTime(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setSummerTime$9(enable, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setTimeZone(String deviceId, String timeZoneTime, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setTimeZone$5(timeZoneTime, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * The whole program list is passed along with a separate index, and this method does not check
     * that the index is in range of the list.
     */
    public void setVSUAlarmProgram(String deviceId, List<QvDeviceVSUAlarmProgramInfo> programs, int programIndex, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setVSUAlarmProgram$20(programs, programIndex, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoConfigurationInfo(String deviceId, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setVideoConfigurationInfo$216(channel, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * A single method serves both alarm kinds, selected by alarmType. The same
     * QvAlarmVideoLostInfo type carries the settings for either kind.
     */
    public void setVideoLostOrVideoShelterInfo(String deviceId, int alarmType, QvAlarmVideoLostInfo alarmVideoLossInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setVideoLostOrVideoShelterInfo$227(alarmType, alarmVideoLossInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoProgram(String deviceId, int mode, List<QvDeviceVideoProgramInfo> programInfos, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setVideoProgram$27(mode, programInfos, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoProgramIot(String deviceId, VideoProgramContent videoProgramContent, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setVideoProgramIot$28(videoProgramContent, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVideoSwitchState(String deviceId, int videoSwitchState, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setVideoSwitchState$2(videoSwitchState, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVoiceInfo(String deviceId, int volume, int volumeType, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setVoiceInfo$159(volume, volumeType, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setVolumeInfo(String deviceId, QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$setVolumeInfo$155(volumeInfo, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void setWifiInfo(String deviceId, String wifiName, String wifiPwd, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$setWifiInfo$103(wifiName, wifiPwd, deviceId, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    public void smartSwitchControl(String deviceId, QvDeviceSmartSwitchControl qvDeviceSmartSwitchControl, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$smartSwitchControl$141(qvDeviceSmartSwitchControl, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * The current wall-clock time is read once, at the moment of this call, and handed to the
     * overload along with a fresh observable. The observable is returned as the caller's handle,
     * and results go to resultCallBack.
     */
    public QvObservable startGetCreateRFIDResult(String deviceId, String identityId, QvRFIDRecordResultCallBack resultCallBack) {
        QvObservable observable = new QvObservable();
        startGetCreateRFIDResult(deviceId, identityId, System.currentTimeMillis(), observable, resultCallBack);
        return observable;
    }

    /**
     * checkDevice gets a listener built here instead of one from the caller, because there is no
     * caller listener. The check result is routed to the observable and progress callback. The
     * same observable, created before the check, is captured by both lambdas and returned. The
     * caller keeps one handle that is shared by the check stage and the upgrade stage.
     */
    public QvObservable startUpgrade(String deviceId, QvProgressCallBack progressCallBack) {
        QvObservable observable = new QvObservable();
        checkDevice(deviceId, (LoadListener<Object>) result -> _lambda$startUpgrade$36(observable, progressCallBack, result),
                (qvDeviceInfo, aDeviceInfo, onRetryCallBack) ->
                        _lambda$startUpgrade$38(observable, deviceId, progressCallBack, qvDeviceInfo, aDeviceInfo, onRetryCallBack));
        return observable;
    }

    public void timeSync(String deviceId, boolean syncDate, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$timeSync$7(listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Unlike the other methods, the device id parameter here is named did, and the listener is
     * typed LoadListener<String>, not SimpleLoadListener. pwd and password are separate arguments
     * and both are passed through unchanged.
     */
    public void uploadFaceUnlockFile(String did, String pwd, String enterpriseId, QvDeviceCreateUnlockFaceInfo userInfo, String password, File f, LoadListener<String> listener) {
        checkDevice(did, listener, (qvDeviceInfo, device, onRetryCallBack) -> _lambda$uploadFaceUnlockFile$167(pwd, enterpriseId, userInfo, password, f, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * callType is a boxed Integer and may be null. Both URL strings and the file are passed to the
     * body as given.
     */
    public void uploadRingtoneFile(String deviceId, Integer callType, String ringtoneUrl, String fullUrl, File file, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qvDeviceInfo, device, onRetryCallBack) ->
                _lambda$uploadRingtoneFile$180(callType, ringtoneUrl, fullUrl, file, listener, qvDeviceInfo, device, onRetryCallBack));
    }

    /**
     * Returns a listener that wraps the given one. Each result is first handled together with
     * retryCallBack and this device, then reaches listener. Use this form when the outcome
     * handling needs the device. checkRet below is the same wrapping without the device.
     */
    private <T> LoadListener<T> checkCgiRet(QvDevice qvDevice, LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        return qvResult -> _lambda$checkCgiRet$265(retryCallBack, qvDevice, listener, qvResult);
    }

    /**
     * Same wrapping as checkCgiRet, but no device is involved. Each result passes through a step
     * that also sees retryCallBack before reaching listener.
     */
    private <T> LoadListener<T> checkRet(LoadListener<T> listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        return qvResult -> _lambda$checkRet$263(retryCallBack, listener, qvResult);
    }

    /**
     * Overload that carries an extra Boolean, boxed so it can also be null. It adapts a
     * SimpleLoadListener to the LoadListener<Object> form that checkDevice accepts. The explicit
     * cast picks that overload, so the plain listener overload is not chosen.
     */
    public void checkDevice(String deviceId, Boolean isDevOnLine, SimpleLoadListener listener, CheckCallBack checkCallBack) {
        checkDevice(deviceId, isDevOnLine, (LoadListener<Object>) qvResult -> _lambda$checkDevice$255(listener, qvResult), checkCallBack);
    }

}
