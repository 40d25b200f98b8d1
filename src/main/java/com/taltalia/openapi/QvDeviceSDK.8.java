package com.taltalia.openapi;

import android.os.SystemClock;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Device-facing SDK entry points. Most methods take a serial number and a listener and pass both
 * to checkDevice. The request itself runs inside a three-argument callback that also receives the
 * listener, so results and errors reach the caller through that listener, not through a return
 * value. The port and address queries further down are the exception: they return their result
 * directly and block while they retry.
 */
public class QvDeviceSDK extends QvBaseSDK {

    public void getSIPParamList(String serialNumber, LoadListener<QvDeviceSIPParamListInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getSIPParamList$118(listener, qdi, device, back));
    }

    public void getShareNvrAlarmInputInfo(String serialNumber, int type, int channel, boolean isList,
                                                 final LoadListener<List<QvAlarmInputInfo>> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getShareNvrAlarmInputInfo$230(type, channel, isList, listener, qdi, device, back));
    }

    public void getSmartLightInfo(String serialNumber, int channel,
                                                 LoadListener<QvDeviceSmartLightInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getSmartLightInfo$59(channel, listener, qdi, device, back));
    }

    public void getSoundLightConfig(String serialNumber, int channel,
                                    LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getSoundLightConfig$235(channel, listener, qdi, device, back));
    }

    public void getStorageInfo(String serialNumber,
                                LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getStorageInfo$213(listener, qdi, device, back));
    }

    public void getSystemAudioAbility(String serialNumber, LoadListener<Integer> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getSystemAudioAbility$218(listener, qdi, device, back));
    }

    public void getSystemInfo(String serialNumber,
                                                   LoadListener<QvSystemInfo> loadListener) {

        checkDevice(serialNumber, loadListener, (qdi, device, back) ->
                _lambda$getSystemInfo$187(loadListener, qdi, device, back));
    }

    public void getTempPwdUnlockInfo(String serialNumber,
                                     LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getTempPwdUnlockInfo$112(listener, qdi, device, back));
    }

    /**
     * 获取二维码解锁信息
     */
    public void getUnlockQrCodeInfo(String serialNumber,
                                                       final LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        // This delegates to the four-argument overload with null for both middle arguments.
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
        // A new observable is created on every call and returned to the caller. It is the same
        // instance handed to startUpgrade.
        QvObservable obserable = new QvObservable();
        // The current wall-clock time in milliseconds is passed as the starting point for this
        // upgrade tracking.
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
                _lambda$getUpgradeStatus$43(listener, qdi, device, back));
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
                _lambda$getUpgradeVersion$44(listener, qdi, device, back));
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
                _lambda$getUploadRingtoneList$181(listener, qdi, device, back));
    }

    /**
     * The two int arguments are forwarded unchanged to the request, in the same order.
     */
    public void getVSUAlarmProgram(String serialNumber, int i, int i2,
                                                      final LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getVSUAlarmProgram$13(i, i2, listener, qdi, device, back));
    }

    public void getVideoConfigurationFpsInfo(String serialNumber, QvChannelFpsInfo.Content request,
                                                   final LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getVideoConfigurationFpsInfo$221(request, listener, qdi, device, back));
    }

    /**
     * isAll is a boxed Boolean and is forwarded as is, so a null value reaches the request
     * unchanged.
     */
    public void getVideoConfigurationInfo(String serialNumber, Boolean isAll, String channelList,
                                                   final LoadListener<QvVideoConfigInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getVideoConfigurationInfo$215(isAll, channelList, listener, qdi, device, back));
    }

    /**
     * 获取设备视频丢失&&视频遮挡信息
     *
     * @param serialNumber 设备序列号
     * @param i            设备ch
     */
    public void getVideoLostOrVideoShelterInfo(String serialNumber, int i, int i2,
                                                                      final LoadListener<QvAlarmVideoLostInfo> listener) {
        // Both int arguments are forwarded unchanged, in the same order, to the request callback.
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getVideoLostOrVideoShelterInfo$223(i, i2, listener, qdi, device, back));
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
                _lambda$getVoiceFileUrl$163(fileInfo, listener, qdi, device, back));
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
                _lambda$getVoiceInfo$158(listener, qdi, device, back));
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
                _lambda$getVolumeInfo$154(listener, qdi, device, back));
    }

    public void getVsuNetworkConfig(String serialNumber, String type,
                                                       LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getVsuNetworkConfig$84(type, listener, qdi, device, back));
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
                _lambda$getWifiList$104(listener, qdi, device, back));
    }

    public void getfishEyeAlarmMotionDetectionV(String serialNumber, int channel,
                                                       LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$getfishEyeAlarmMotionDetectionV$202(channel, listener, qdi, device, back));
    }

    public String makeSecurityCode(int random, String sn, String pswd) {
        // This is a direct pass-through to the native library. Nothing is checked or normalized
        // here, so random, sn and pswd reach it exactly as given.
        return QvJniUntil.MakeSecurityCode(random, sn, pswd);
    }

    public void modifyAuthCode(String serialNumber, String accessCode, String password,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyAuthCode$53(accessCode, password, listener, qdi, device, back));
    }

    public void modifyDeviceRoomLightName(String serialNumber, List<QvDeviceModifyRoomLightName> info,
                                                       SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyDeviceRoomLightName$137(info, listener, qdi, device, back));
    }

    public void modifyDeviceRoomName(String serialNumber, List<QvDeviceModifyRoomName> info,
                                                      SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyDeviceRoomName$136(info, listener, qdi, device, back));
    }

    public void modifyFaceUnlockInfo(String serialNumber,
                                                      QvDeviceFaceUnlockListInfo.Facepics info, SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyFaceUnlockInfo$169(info, listener, qdi, device, back));
    }

    public void modifyRFIDInfo(String serialNumber, QvDeviceRFIDListInfo.RFID info,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyRFIDInfo$174(info, listener, qdi, device, back));
    }

    public void modifyRingtoneInfo(String serialNumber, String openRingtone, String noticeRingtone,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyRingtoneInfo$183(openRingtone, noticeRingtone, listener, qdi, device, back));
    }

    public void modifySIPParamInfo(String serialNumber, final QvDeviceCreateSIPParamInfo info,final SimpleLoadListener listener){
        // Both info and listener are captured by the request callback and used only after
        // checkDevice hands over control.
        checkDevice(serialNumber,listener,(qdi, device, back) ->
                _lambda$modifySIPParamInfo$120(info, listener, qdi, device, back));
    }

    public void modifySmartSwitchName(String serialNumber, QvDeviceModifySmartSwitchName info,
                                                       SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifySmartSwitchName$140(info, listener, qdi, device, back));
    }

    public void modifyUnlockPassword(String serialNumber, String password, String eventType,
                                     SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyUnlockPassword$66(password, eventType, listener, qdi, device, back));
    }

    /**
     * 修改二维码解锁名称信息
     *
     * @param info 请求信息
     */
    public void modifyUnlockQrCodeName(String serialNumber,
                                       QvDeviceModifyUnlockQrCodeName info, SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyUnlockQrCodeName$126(info, listener, qdi, device, back));
    }

    public void modifyVoiceInfoName(String serialNumber, List<QvDeviceVoiceInfo.File> fileList,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$modifyVoiceInfoName$161(fileList, listener, qdi, device, back));
    }

    public void networkConfigResult(final String deviceUmid, final SimpleLoadListener listener, final int result) {

        // A failure code goes to the listener at once, on the calling thread. So does success when
        // auto LAN connect is turned off. Only a zero result with auto LAN connect on takes the
        // delayed path below.
        if (result != 0 || !SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            listener.onResult(result);
            return;
        }

        // The port for this device is reset before the delay, so later lookups resolve it again
        // rather than reuse a value from before network configuration.
        NetworkPortUtil.resetPort(deviceUmid);
        // 设置局域网搜索时间，5秒后再回调结果
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        // The 5-second timer matches the LAN search time set above, so the listener hears success
        // only after that search window. The two values should be changed together.
        // Observable.timer runs on RxJava's computation scheduler by default, so onResult arrives
        // on a background thread, not the caller's. The subscription is not kept, so the delayed
        // callback cannot be cancelled.
        Observable.timer(5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // The timer emits exactly once, so the listener is called once with the original
                // result, which is always zero on this path.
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

    public void preConnect(String umid) {
        // The umid is passed through checkUidNeedSplit first, and the helper receives the
        // normalized form, not the raw argument.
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
        // This blocks the same way as queryDevicePort and returns -1 when the lookup fails. In
        // local mode the stored CGI port is returned as is.
        return queryDevicePort(qvDevice, false);
    }

    public void queryDeviceFisheyeState(String serialNumber,
                                               LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$queryDeviceFisheyeState$245(listener, qdi, device, back));
    }

    /**
     * 查询设备端口
     *
     * @param qvDevice device
     * @param isStream true: 流端口, false: web端口
     * @return int 端口, 查询失败返回 -1
     */
    public int queryDevicePort(@NonNull QvDevice qvDevice, boolean isStream) {
        // In local mode the ports already stored on the device object are returned without any
        // lookup or waiting. The online check and the retry loop below apply only to non-local
        // devices.
        if (qvDevice.isLocalMode()) {
            return isStream ? qvDevice.getPort() : qvDevice.getCgiPort();
        }
        // A missing online status counts as online. A device the helper has not yet reported
        // therefore gets the longer retry budget, not the short one.
        QvDeviceOnlineStatus deviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(qvDevice.getUmid());
        boolean isOnline = deviceOnlineStatus == null || deviceOnlineStatus.isP2pOnline();
        Integer port = null;
        // This is the number of attempts. For example, with CONNECT_DEVICE_TIMEOUT at 10, an
        // online device gets 30 attempts with at most 29 pauses of 300 ms, so the call can block
        // for about 8.7 seconds. A device seen as offline gets 9 attempts, about 2.4 seconds. If
        // the configured timeout is zero or negative and the device counts as online, the loop
        // never runs and the result is -1.
        int times = isOnline ? SDKConfig.CONNECT_DEVICE_TIMEOUT * 3 : 9;
        while (times > 0) {
            port = isStream ? NetworkPortUtil.getDevicePort(qvDevice.getUmid(), isOnline) :
                    NetworkPortUtil.getDevCgiPort(qvDevice.getUmid(), isOnline);
            times--;
            // The sleep happens only when another attempt follows, so the last failed attempt
            // returns at once without a useless 300 ms wait. The sleep blocks the calling thread,
            // and calling this on the main thread stalls it for the whole budget.
            if (port == null && times > 0) {
                SystemClock.sleep(300);
            } else {
                break;
            }
        }
        // A null port after all attempts becomes -1, the documented failure value. Callers must
        // check for -1 before using the result as a port.
        return port != null ? port : -1;
    }

    /**
     * 查询设备流端口
     *
     * @param qvDevice qvDevice
     * @return int device stream port
     */
    public int queryDeviceStreamPort(@NonNull QvDevice qvDevice) {
        // This blocks the same way as queryDevicePort and returns -1 when the lookup fails. In
        // local mode the stored stream port is returned as is.
        return queryDevicePort(qvDevice, true);
    }

    /**
     * 查询域名或ip
     *
     * @param umid umid
     * @return String 返回结果
     */
    public String queryDomainParsedIp(String umid) {
        String port = null;
        // This uses the same budget as an online device in queryDevicePort: CONNECT_DEVICE_TIMEOUT
        // * 3 attempts, with 300 ms pauses between them but none after the last.
        int times = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
        while (times > 0) {
            port = NetworkPortUtil.queryDomainParsedIp(umid, false, true);
            times--;
            // As in queryDevicePort, the pause is skipped after the final attempt, and the sleep
            // blocks the calling thread.
            if (port == null && times > 0) {
                SystemClock.sleep(300);
            } else {
                break;
            }
        }
        // The result is null when every attempt fails or when the budget is zero or less. Unlike
        // the port queries, there is no sentinel value, so callers must check for null.
        return port;
    }

    /**
     * 扫描设备
     *
     * @param listener callback
     */
    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        // Scanning needs no serial number, so it skips checkDevice and goes straight to the device
        // API. Results arrive through the listener.
        getDeviceApi().scanDevices(listener);
    }

    public void setAlarmChannel(String serialNumber, String subSn, String alarmChannel,
                                SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAlarmChannel$17(subSn, alarmChannel, listener, qdi, device, back));
    }

    public void setAlarmDetailConfig(String serialNumber, QvAlarmConfig info,
                                     SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                    _lambda$setAlarmDetailConfig$157(info, listener, qdi, device, back));
    }

    /**
     * 设置防区
     * @param setAlarmDisarmRequest 报警防区请求类
     */
    public void setAlarmDisarm(String serialNumber,
                               SetAlarmDisarmRequest setAlarmDisarmRequest,
                               SimpleLoadListener simpleLoadListener) {
        checkDevice(serialNumber, simpleLoadListener, (qdi, device, back) ->
                        _lambda$setAlarmDisarm$251(setAlarmDisarmRequest, simpleLoadListener, qdi, device, back));
    }

    public void setAlarmEventList(String serialNumber, int alarmCh,
                                  List<QvAlarmEvent> eventList, final SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAlarmEventList$99(alarmCh, eventList, listener, qdi, device, back));
    }

    public void setAlarmInputInfo(String serialNumber, QvAlarmInputInfo qvAlarmInputInfo,
                                  final SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAlarmInputInfo$231(qvAlarmInputInfo, listener, qdi, device, back));
    }

    public void setAlarmMotionDetectionContentSupportMutex(String serialNumber,
                                                           QvAlarmMotionDetectionVInfo info,
                                                           SimpleLoadListener listener) {
        checkDevice(serialNumber, listener , (qdi, device, back) ->
                _lambda$setAlarmMotionDetectionContentSupportMutex$205(info, listener, qdi, device, back));
    }

    public void setAlarmMotionDetectionV(String serialNumber, QvAlarmMotionDetectionVInfo info,
                                         final SimpleLoadListener listener) {
        checkDevice(serialNumber, listener , (qdi, device, back) ->
                _lambda$setAlarmMotionDetectionV$203(info, listener, qdi, device, back));
    }

    @Deprecated
    public void setAlarmOutConfig(String serialNumber, QvAlarmOut alarmOut,
                                  final SimpleLoadListener listener) {
        // This deprecated form forwards -1 as the second argument of the four-argument overload.
        // New callers should pass that value explicitly.
        this.setAlarmOutConfig(serialNumber, -1, alarmOut, listener);
    }

    public void setAlarmProgram(String serialNumber, List<QvDeviceAlarmProgramInfo> infoList,
                                SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAlarmProgram$19(infoList, listener, qdi, device, back));
    }

    public void setAlarmProgramEx(String serialNumber, QvAlarmConfig info,
                                  SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAlarmProgramEx$22(info, listener, qdi, device, back));
    }

    public void setAlarmStatus(String serialNumber, int status, String alarmChannel,
                               SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAlarmStatus$130(status, alarmChannel, listener, qdi, device, back));
    }

    public void setAlarmVideoLostV(String serialNumber, QvAlarmVideoLostVInfo info,
                                                          final SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAlarmVideoLostV$207(info, listener, qdi, device, back));
    }

    public void setAlarmVoiceConfig(String serialNumber, QvAlarmVoiceInfo info,
                                    SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAlarmVoiceConfig$240(info, listener, qdi, device, back));
    }

    public void setAudioCodecInfo(String serialNumber, SetAudioCodecInfoContent audioCodec,
                                  SimpleLoadListener listener) {
        checkDevice(serialNumber, listener, (qdi, device, back) ->
                _lambda$setAudioCodecInfo$244(audioCodec, listener, qdi, device, back));
    }

}
