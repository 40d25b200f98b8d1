package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

public class QvDeviceSDK extends QvBaseSDK {

    public <T> void checkPort(QvDevice device, boolean isStreamPort, int retryTime, LoadListener<T> listener, CheckCallBack callBack) {
        // Old-API devices always go through the stream port, whatever the caller asked for.
        isStreamPort = device.isUseOldApi() || isStreamPort;
        // The anonymous callbacks below need an effectively final copy of the adjusted flag.
        boolean finalIsStreamPort = isStreamPort;
        // Each retry runs checkPort again with one fewer attempt. With retryTime 2, the first
        // retry runs with 1 and the next with 0.
        CheckCallBack.OnRetryCallBack retryCallBack = new CheckCallBack.OnRetryCallBack() {
            @Override
            public int getCount() {
                return retryTime;
            }

            @Override
            public void onRetry(int code) {
                LogUtil.i("checkDevice: retry");
                // Error -10011 on a device that is not in local mode clears the CGI scheme and
                // type. It also deletes the stored port for this umid, so the next pass resolves
                // the port again instead of reusing it.
                if (code == -10011 && !device.isLocalMode()) {
                    device.setCgiScheme(-1);
                    device.setCgiType(0);
                    if (finalIsStreamPort) {
                        NetworkPortUtil.deletePort(device.getUmid());
                    } else {
                        NetworkPortUtil.deleteCgiPort(device.getUmid());
                    }
                }
                // Recurses with the same stream or CGI choice. Only the attempt count changes.
                checkPort(device, finalIsStreamPort, retryTime - 1, listener, callBack);
            }
        };
        // In local mode the emitted value is not inspected. Any onNext goes straight to the stream
        // check or to the CGI scheme and type check.
        if (device.isLocalMode()) {
            // The port lookup runs on an IO thread, and the callbacks run on the Android main
            // thread.
            Observable.<Integer>create(emitter -> _lambda$checkPort$258(device, emitter))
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
                    if (finalIsStreamPort) {
                        callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                    } else {
                        checkCgiSchemeAndType(device, listener, callBack, retryCallBack);
                    }
                }
            });
            return;
        }

        // The remote path resolves either the stream port or the CGI port, depending on
        // finalIsStreamPort.
        Observable.<Integer>create(emitter -> _lambda$checkPort$261(device, finalIsStreamPort, emitter))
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
                // A positive port means the port is usable, so the check continues on the matching
                // path.
                if (finalIsStreamPort && (port > 0)) {
                    callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                    return;
                } else if (!finalIsStreamPort && (port > 0)) {
                    checkCgiSchemeAndType(device, listener, callBack, retryCallBack);
                    return;
                }
                // A zero or negative port is a status rather than a port, and parseGetPortRet
                // turns it into retry information and a result code.
                NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(port);
                if (portInfo.isCanRetry()) {
                    // A zero CGI port on a retryable result leads to the transparent-ability
                    // probe, which may switch the device to the old API.
                    if (port == 0 && !finalIsStreamPort) {
                        checkUseOldApi(device, listener, callBack, retryCallBack, null);
                    } else {
                        // Otherwise the result is -10008 when isConnectUst holds and the device is
                        // not P2P-online. In every other case it is -10007.
                        listener.onResult(new QvResult<>(SDKVariates.getP2PManager().isConnectUst()
                                && !QvOnlineDeviceHelper.getInstance().isP2pOnline(device.getUmid())
                                ? -10008 : -10007));
                    }
                } else {
                    // A status that cannot be retried is reported to the listener with its own
                    // code.
                    listener.onResult(new QvResult<>(portInfo.getCode()));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.printStackTrace(e);
                // Any failure during port resolution reaches the listener as code -1.
                listener.onResult(new QvResult<>(-1));
            }
        });
    }

    /**
     * Device type 3 goes straight to QvDeviceLtApi. Every other type resets the LAN search before
     * the default API configures Wi-Fi.
     */
    public void configWifiByApEx(String wifi, String wifiPassword, String wifiAuth, String wifiEncrypt, int deviceType, LoadListener<QvSetWifiRetInfo> listener) {
        if (deviceType == 3) {
            QvDeviceLtApi.getInstance().configWifiByApEx(wifi, wifiPassword, wifiAuth, wifiEncrypt, listener);
        } else {
            QvOnlineDeviceHelper.getInstance().lanSearchReset();
            getDeviceApi().configWifiByAp(wifi, wifiPassword, wifiAuth, wifiEncrypt, result -> _lambda$configWifiByApEx$1(listener, result));
        }
    }

    /**
     * The holder idiom creates the instance on the first access to SingletonHolder. JVM class
     * initialization makes that creation happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    public void createUnlockQrCodeInfo(String umid, String adminPassword, String type, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$createUnlockQrCodeInfo$110(adminPassword, type, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getAlarmChannel(String umid, int channel, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getAlarmChannel$16(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getAlarmEventList(String umid, int channel, boolean isGetForever, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getAlarmEventList$98(channel, isGetForever, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getAlarmOutConfig(String umid, int channel, LoadListener<List<QvAlarmOut>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getAlarmOutConfig$78(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * This method takes a QvDevice rather than a umid, so it goes through checkPort instead of
     * checkDevice.
     */
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        checkPort(device, listener, (qvDeviceInterface, qvDevice, callBack) -> _lambda$getChannelNum$76(listener, qvDeviceInterface, qvDevice, callBack));
    }

    public void getDeviceAlarmEventList(String umid, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getDeviceAlarmEventList$194(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * Type 0 falls to the default branch, where the device's own old-API flag picks the
     * implementation.
     */
    public QvDeviceInterface getDeviceApi(QvDevice device) {
        return getDeviceApi(device, 0);
    }

    public void getDeviceGeneralSettingInfo(String umid, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getDeviceGeneralSettingInfo$190(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getRecordSearch(String umid, String sdcardInfo, int recordType, String searchTime, String endTime, LoadListener<String> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getRecordSearch$146(sdcardInfo, recordType, searchTime, endTime, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getResetInfo(String umid, String userName, LoadListener<QvResetInfo> listener) {
        checkDirectDevice(umid, userName, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getResetInfo$153(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSmartLightInfo(String umid, LoadListener<List<QvSmartLightInfo>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getSmartLightInfo$150(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSoundLightConfig(String umid, int channel, int type, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(umid, listener, ((qvDeviceInterface, qvDevice, callBack) -> _lambda$getSoundLightConfig$236(channel, type, listener, qvDeviceInterface, qvDevice, callBack)));
    }

    public void getSystemAudioAbility(String umid, int channel, LoadListener<Integer> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getSystemAudioAbility$219(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSystemInfo(String umid, int channel, LoadListener<QvSystemInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getSystemInfo$188(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getUnlockQrCodeInfo(String umid, String adminPassword, String type, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getUnlockQrCodeInfo$109(adminPassword, type, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getUpgradeStatus(String umid, int upgradeId, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getUpgradeStatus$46(upgradeId, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getUpgradeVersion(String umid, int type, LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getUpgradeVersion$47(type, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getVideoConfigurationFpsInfo(String umid, int listLen, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getVideoConfigurationFpsInfo$222(listLen, content, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getVsuNetworkConfig(String umid, String userName, int channel, LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getVsuNetworkConfig$85(userName, channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void modifyAuthCode(String umid, String oldAuthCode, String newAuthCode, int channel, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$modifyAuthCode$56(oldAuthCode, newAuthCode, listener, channel, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmInputInfo(String umid, int channel, QvAlarmInputInfo infoList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setAlarmInputInfo$232(channel, infoList, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmMotionDetectionV(String umid, int channel, QvAlarmMotionDetectionVInfo alarmInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setAlarmMotionDetectionV$204(channel, alarmInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmOutConfig(String umid, int channel, QvAlarmOut alarmInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setAlarmOutConfig$80(channel, alarmInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setDeviceGeneralSettingInfo(String umid, int channel, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setDeviceGeneralSettingInfo$192(channel, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setDeviceVsuRecordConfigInfo(String umid, int channel, List<QvDeviceRecordConfigInfo> listInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setDeviceVsuRecordConfigInfo$212(channel, listInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setNetworkConfiguration(String umid, int networkCardId, int ipType, QvNetworkConfigInfo configInfoList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setNetworkConfiguration$93(networkCardId, ipType, configInfoList, umid, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setScreenFlipState(String umid, int channelId, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setScreenFlipState$4(channelId, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setSmartLightInfo(String umid, List<QvSmartLightInfo> infoList, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setSmartLightInfo$151(infoList, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setSoundLightConfig(String umid, int type, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, ((qvDeviceInterface, qvDevice, callBack) -> _lambda$setSoundLightConfig$238(type, info, listener, qvDeviceInterface, qvDevice, callBack)));
    }

    public void setVSUAlarmProgram(String umid, int channel, List<QvDeviceVSUAlarmProgramInfo> alarmProgramInfoList, int alarmType, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setVSUAlarmProgram$21(channel, alarmProgramInfoList, alarmType, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setVideoConfigurationInfo(String umid, int channel, QvVideoConfigInfo.Channel channelInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setVideoConfigurationInfo$217(channel, channelInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setVideoLostOrVideoShelterInfo(String umid, int alarmType, int channelId, QvAlarmVideoLostInfo videoLostInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setVideoLostOrVideoShelterInfo$228(alarmType, channelId, videoLostInfo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * The first listener only receives the outcome of the device check. The RFID result polling
     * runs in the second callback, once the check passes.
     */
    private void startGetCreateRFIDResult(String umid, String resultId, long delayTime, QvObservable qvObservable, QvRFIDRecordResultCallBack callBack) {
        checkDevice(umid, (SimpleLoadListener) result -> _lambda$startGetCreateRFIDResult$177(qvObservable, callBack, result),
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$startGetCreateRFIDResult$179(qvObservable, resultId, delayTime, callBack, umid, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * As with RFID polling, the first listener handles a failed check, and the upgrade itself
     * starts only from the check callback.
     */
    private void startUpgrade(String umid, long delayTime, QvObservable qvObservable, QvProgressCallBack callBack) {
        checkDevice(umid, (SimpleLoadListener) result -> _lambda$startUpgrade$39(qvObservable, callBack, result),
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$startUpgrade$41(qvObservable, delayTime, callBack, umid, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * By default the CGI port is used, not the stream port, and only one attempt is made.
     */
    public <T> void checkDevice(String umid, LoadListener<T> listener, CheckCallBack back) {
        checkDevice(umid, Boolean.FALSE, listener, back);
    }

    /**
     * Type 1 selects QvDeviceLtApi and type 2 selects QvDeviceIotControlApi. Any other value picks
     * by device, and a null device gets QvDeviceApi.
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
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getUpgradeProcess$42(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setHumanDetection(String umid, QvAlarmConfig humanConfig, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setHumanDetection$97(humanConfig, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setMotionDetection(String umid, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$setMotionDetection$8(alarmConfig, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    /**
     * The retry count defaults to 1 here.
     */
    public <T> void checkDevice(String umid, Boolean isStreamPort, LoadListener<T> listener, CheckCallBack back) {
        checkDevice(umid, isStreamPort, 1, listener, back);
    }

    /**
     * This retryTime goes only to the progress request. The device check itself still uses the
     * default single attempt.
     */
    public void getUpgradeProcess(String umid, int retryTime, LoadListener<Integer> listener) {
        checkDevice(umid, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getUpgradeProcess$45(retryTime, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public <T> void checkDevice(String umid, Boolean isStreamPort, int retryTime, LoadListener<T> listener, CheckCallBack callBack) {
        // without an explicit choice, the device protocol decides whether the stream port is used
        boolean streamPort = isStreamPort == null ? QvVariates.getDeviceProtocol(umid) == 1 : isStreamPort.booleanValue();
        // streamPort is a primitive boolean, so this call resolves to the boolean overload below
        // and not back to this Boolean overload. Passing a Boolean here would recurse without end.
        checkDevice(umid, streamPort, retryTime, listener, callBack);
    }

    /**
     * On success the device is marked as old-API and its transparent base data is stored. From
     * then on getDeviceApi returns QvDeviceOldApi, and checkPort forces the stream port for this
     * device.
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
                    // The flag must be set before getDeviceApi is called on the next lines.
                    // Otherwise the callback would still receive the default API.
                    device.setUseOldApi(true);
                    device.setTransparentBasedata(stringQvResult.getResult());
                    callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                } else {
                    // When the probe fails, its code is passed to the listener unchanged and the
                    // check callback is never invoked.
                    listener.onResult(new QvResult<>(stringQvResult.getCode()));
                }
            }
        });
    }

    /**
     * This builds a new QvDevice from the umid alone with a fixed username. The userName argument
     * is stored as the auth code, and only one attempt is made.
     */
    public <T> void checkDirectDevice(String umid, String userName, boolean isStreamPort, LoadListener<T> listener, CheckCallBack back) {
        QvDevice device = new QvDevice();
        device.setUmid(umid);
        device.setUsername("adminapp2");
        device.setAuthCode(userName);
        checkPort(device, isStreamPort, 1, listener, back);
    }

    /**
     * This first runs the two-argument checkDevice for the umid. Its result is then passed on
     * together with the port choice, retry count, listener and check callback.
     */
    public <T> void checkDevice(String umid, boolean isStreamPort, int retryTime, LoadListener<T> listener1, CheckCallBack back) {
        checkDevice(umid, result -> _lambda$checkDevice$256(isStreamPort, retryTime, listener1, back, result));
    }
}
