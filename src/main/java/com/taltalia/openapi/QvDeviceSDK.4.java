package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack.OnRetryCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import io.reactivex.ObservableSource;
import java.util.List;

/**
 * Holds the bodies run for each device call. Each receives the interface, the target device and a
 * retry callback, and hands the caller's listener on. Instance bodies wrap the listener with
 * checkRet or checkCgiRet so the retry callback takes part. Static bodies pass the listener
 * straight through and never use onRetryCallBack.
 */
public class QvDeviceSDK extends QvBaseSDK {

    //region --------Base API--------------------------------------------------------------------------
    //region Set --- (设置相关)
    private static void _lambda$setAudioCodecInfo$244(SetAudioCodecInfoContent content, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The listener goes to the interface unwrapped, so onRetryCallBack plays no part in this
        // call and the result arrives as the interface reports it.
        qvDeviceInterface.setAudioCodecInfo(device, content, sll);
    }

    private void _lambda$setCryingDetection$23(boolean able, int sensitivity, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // setCryingDetection and setCryDetection call two separate interface methods with the same
        // arguments, so changing one leaves the other untouched.
        qvDeviceInterface.setCryingDetection(device, able, sensitivity, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setCryDetection$95(boolean able, int sensitivity, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setCryDetection(device, able, sensitivity, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setHumanTrace$96(boolean tag, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setHumanTrace(device, tag, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setInfraredLight$138(int state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setInfraredLight(device, state, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setMoveDetectionInfo$94(boolean tag, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setMoveDetectionInfo(device, tag, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setHumanDetection$97(QvAlarmConfig qvAlarmConfig, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Takes a whole QvAlarmConfig, the same type used by setAlarmDetailConfig,
        // setAlarmProgramEx and setMotionDetection, but each goes to a different interface method.
        qvDeviceInterface.setHumanDetection(device, qvAlarmConfig, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setEnhancePtzRangeState$198(QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setEnhancePtzRangeState(device, qvEnhancePtzRangeState, checkRet(sll, onRetryCallBack));
    }
    //endregion --------//Set--------------------------------------------------------------------------

    //endregion--------// Base API--------------------------------------------------------------------------


    //region--------Other API--------------------------------------------------------------------------
    //region Get --- (获取相关)
    private static void _lambda$queryDeviceFisheyeState$245(LoadListener ll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Like the other static bodies, ll is passed unwrapped and onRetryCallBack is ignored.
        qvDeviceInterface.getDeviceFisheyeState(device, ll);
    }

    private static ObservableSource _lambda$requestNewAbility$268(QvDevice device, DeviceApi deviceApi) throws Exception {
        // Builds the audio ability request from device and returns the observable of
        // deviceApi.getNewSystemAbilityInfo for the surrounding chain. The throws clause lets a
        // failure while building the request propagate out of this function.
        return deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }
    //endregion --------//Get--------------------------------------------------------------------------

    //region Set --- (设置相关)
    private static void _lambda$setDeviceFillLightModeState$248(DeviceFillLightModeRequest request, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceFillLightModeState(device, request, sll);
    }

    private static void _lambda$setDeviceFisheyeState$246(int model, String channelID, String state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Static body with three request values passed in order model, channelID, state.
        // onRetryCallBack is unused.
        qvDeviceInterface.setDeviceFisheyeState(device, model, channelID, state, sll);
    }

    private static void _lambda$setAlarmDisarm$251(SetAlarmDisarmRequest request, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmDisarm(device, request, sll);
    }
    //endregion --------//Set--------------------------------------------------------------------------

    //endregion--------// Other API--------------------------------------------------------------------------


    //region--------CGI API--------------------------------------------------------------------------
    //region Set --- (设置相关)

    //报警模式
    private void _lambda$setAlarmProgram$19(List qvAlarmPrograms, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The list is raw and is forwarded as given. Element type and an empty list are not
        // checked here.
        qvDeviceInterface.setAlarmProgram(device, qvAlarmPrograms, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setAlarmStatus$130(int index, String state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // index and state are forwarded in this order without range checks.
        qvDeviceInterface.setAlarmStatus(device, index, state, checkRet(sll, onRetryCallBack));
    }

    //报警事件
    private void _lambda$setAlarmEventList$99(int model, List qvAlarmEventListInfos, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // model is passed before the raw list of events. Neither is validated here.
        qvDeviceInterface.setAlarmEventList(device, model, qvAlarmEventListInfos, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setAlarmChannel$17(String actionType, String alertId, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // actionType and alertId are both strings, so swapping them compiles silently.
        qvDeviceInterface.setAlarmChannel(device, actionType, alertId, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setAlarmMotionDetectionV$203(QvAlarmMotionDetectionVInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Uses checkCgiRet, which unlike checkRet also receives the device. The other CGI setters
        // here that take a device-specific result check follow the same pattern.
        qvDeviceInterface.setAlarmMotionDetectionV(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setAlarmMotionDetectionV$204(int index, QvAlarmMotionDetectionVInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Index overload: index is passed before info. The body above calls the form without an
        // index.
        qvDeviceInterface.setAlarmMotionDetectionV(device, index, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setAlarmMotionDetectionContentSupportMutex$205(QvAlarmMotionDetectionVInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmMotionDetectionContentSupportMutex(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setAlarmVideoLostV$207(QvAlarmVideoLostVInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmVideoLostV(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setAlarmInputInfo$231(QvAlarmInputInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmInputInfo(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setAlarmInputInfo$232(int index, QvAlarmInputInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Index overload of setAlarmInputInfo, with index passed between device and info.
        qvDeviceInterface.setAlarmInputInfo(device, index, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private static void _lambda$setAlarmVoiceConfig$240(QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmVoiceConfig(device, alarmVoiceInfo, sll);
    }

    private void _lambda$setAlarmOutConfig$80(int index, QvAlarmOut qvAlarmOut, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmOutConfig(device, index, qvAlarmOut, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setAlarmDetailConfig$157(QvAlarmConfig qvAlarmConfig, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // This setter calls setAlarmConfig on the interface, not a method named after
        // setAlarmDetailConfig.
        qvDeviceInterface.setAlarmConfig(device, qvAlarmConfig, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setAlarmProgramEx$22(QvAlarmConfig config, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setAlarmProgramEx(device, config, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setMotionDetection$8(QvAlarmConfig config, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setMotionDetection(device, config, checkRet(sll, onRetryCallBack));
    }

    //婴儿哭声检测
    private void _lambda$setBabysitterState$196(QvBabysitterState qvBabysitterState, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setBabysitterState(device, qvBabysitterState, checkRet(sll, onRetryCallBack));
    }

    //默认铃声
    private void _lambda$setDeviceTipSound$125(int state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceTipSound(device, state, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setLockConfigInfo$166(List qvLockConfigInfoList, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The raw lock config list is forwarded as given, with no check on element type or
        // emptiness.
        qvDeviceInterface.setLockConfigInfo(device, qvLockConfigInfoList, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$setDeviceCallTime$115(int localCallTime, int cloudCallTime, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // localCallTime and cloudCallTime are both ints, so their order here must match the
        // interface. A swap would still compile.
        qvDeviceInterface.setDeviceCallTime(device, localCallTime, cloudCallTime, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$setCardFormat$29(String path, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setCardFormat(device, path, checkRet(sll, onRetryCallBack));
    }

    private static void _lambda$setHdrConfig$254(int state, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Static body: sll is not wrapped by checkRet, so onRetryCallBack is unused here.
        qvDeviceInterface.setHdrConfig(device, state, sll);
    }

    private void _lambda$setDeviceAutoUnlockInfo$117(QvDeviceAutoUnlockSettingInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceAutoUnlockInfo(device, info, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setDeviceVsuRecordConfigInfo$211(List infos, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The raw record config list is forwarded unchecked to the interface.
        qvDeviceInterface.setDeviceVsuRecordConfigInfo(device, infos, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setDeviceVsuRecordConfigInfo$212(int index, List infos, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Index overload: index comes before the raw list, and both go to the interface unchanged.
        qvDeviceInterface.setDeviceVsuRecordConfigInfo(device, index, infos, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setDeviceGeneralSettingInfo$191(QvDeviceGeneralSettingInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceGeneralSettingInfo(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setDeviceGeneralSettingInfo$192(int index, QvDeviceGeneralSettingInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Index overload of setDeviceGeneralSettingInfo, wrapped with checkCgiRet like the form
        // without an index.
        qvDeviceInterface.setDeviceGeneralSettingInfo(device, index, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setDeviceRecordConfigInfo$210(QvDeviceRecordConfigInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setDeviceRecordConfigInfo(device, info, checkCgiRet(device, sll, onRetryCallBack));
    }

    private void _lambda$setPIRConfig$108(QvDevicePIRConfigInfo info, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setPIRConfig(device, info, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setFps$48(QvDeviceFpsInfo info, int mainOrSub, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The interface takes info before mainOrSub, in the same order as this body's parameters.
        qvDeviceInterface.setFps(device, info, mainOrSub, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setFpsEx$49(int fps, SimpleLoadListener sll, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // setFpsEx takes a plain fps value instead of a QvDeviceFpsInfo and carries no main or sub
        // stream selector.
        qvDeviceInterface.setFpsEx(device, fps, checkRet(sll, onRetryCallBack));
    }

    private void _lambda$setF1State$132(String channelID, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setF1State(device, channelID, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$setLightStatus$129(int openOrClose, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.setLightStatus(device, openOrClose, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$setNetworkConfig$86(String deviceId, SimpleLoadListener loadListener, int errorCode) {
        // All four network-config variants end in networkConfigResult with the same three
        // arguments, so a change to result handling belongs there rather than in each body.
        networkConfigResult(deviceId, loadListener, errorCode);
    }

    private void _lambda$setNetworkConfig$87(QvNetworkConfigInfo config, String deviceId, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The cast fixes the inline listener's target type as SimpleLoadListener. loadListener is
        // reached only through networkConfigResult, which also gets the deviceId captured by the
        // caller rather than one read from device.
        qvDeviceInterface.setNetworkConfig(device, config, checkRet((SimpleLoadListener) errorCode -> _lambda$setNetworkConfig$86(deviceId, loadListener, errorCode), onRetryCallBack));
    }

    private void _lambda$setNetworkConfigEx$88(String deviceId, SimpleLoadListener loadListener, int errorCode) {
        networkConfigResult(deviceId, loadListener, errorCode);
    }

    private void _lambda$setNetworkConfigEx$89(QvNetworkConfigInfo config, String deviceId, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // Same result path as setNetworkConfig: the code goes through networkConfigResult with the
        // captured deviceId before loadListener sees it.
        qvDeviceInterface.setNetworkConfigEx(device, config, checkRet((SimpleLoadListener) errorCode -> _lambda$setNetworkConfigEx$88(deviceId, loadListener, errorCode), onRetryCallBack));
    }

    private void _lambda$setNetworkConfiguration$90(String deviceId, SimpleLoadListener loadListener, int errorCode) {
        networkConfigResult(deviceId, loadListener, errorCode);
    }

    private void _lambda$setNetworkConfiguration$91(int i, QvNetworkConfigInfo config, String deviceId, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // i is forwarded unchanged ahead of config, and the result takes the same
        // networkConfigResult path as the other network setters.
        qvDeviceInterface.setNetworkConfiguration(device, i, config, checkRet((SimpleLoadListener) errorCode -> _lambda$setNetworkConfiguration$90(deviceId, loadListener, errorCode), onRetryCallBack));
    }

    private void _lambda$setNetworkConfiguration$92(String deviceId, SimpleLoadListener loadListener, int errorCode) {
        networkConfigResult(deviceId, loadListener, errorCode);
    }

    private void _lambda$setNetworkConfiguration$93(int i, int j, QvNetworkConfigInfo config, String deviceId, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // i and j are forwarded in this order ahead of config. Swapping them here changes the
        // device request without any compile error.
        qvDeviceInterface.setNetworkConfiguration(device, i, j, config, checkRet((SimpleLoadListener) errorCode -> _lambda$setNetworkConfiguration$92(deviceId, loadListener, errorCode), onRetryCallBack));
    }

    // After a reboot the cached port of the device is reset before reporting the result
    private static void _lambda$setDeviceReboot$69(String curDeviceID, SimpleLoadListener loadListener, int errorCode) {
        NetworkPortUtil.resetPort(curDeviceID);
        // loadListener is called with no null check, so callers of the reboot path must supply a
        // listener.
        loadListener.onResult(errorCode);
    }

    private void _lambda$setDeviceReboot$70(String curDeviceID, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The inline listener resets the cached port and then reports, so whatever result checkRet
        // forwards always reaches loadListener after NetworkPortUtil.resetPort has run for
        // curDeviceID.
        qvDeviceInterface.deviceReboot(device, checkRet((SimpleLoadListener) errorCode -> _lambda$setDeviceReboot$69(curDeviceID, loadListener, errorCode), onRetryCallBack));
    }

    private void _lambda$modifyUnlockPassword$66(String userName, String password, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // checkRet wraps the remapping listener, so the -3 to -10010 mapping applies to whatever
        // code checkRet passes on, not to what checkRet itself receives.
        qvDeviceInterface.modifyUnlockPassword(device, userName, password, checkRet((SimpleLoadListener) errorCode -> _lambda$modifyUnlockPassword$65(loadListener, errorCode), onRetryCallBack));
    }

    // A device result of -3 is reported to the caller as -10010
    private static void _lambda$modifyUnlockPassword$65(SimpleLoadListener loadListener, int errorCode) {
        // Only -3 is rewritten. Every other code, including 0, is forwarded unchanged, so any
        // further device code that needs mapping has to be added here.
        if (errorCode == -3) {
            loadListener.onResult(-10010);
        } else {
            loadListener.onResult(errorCode);
        }
    }

    private void _lambda$modifyUnlockQrCodeName$126(QvDeviceModifyUnlockQrCodeName qrCodeName, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyUnlockQrCodeName(device, qrCodeName, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$modifySmartSwitchName$140(QvDeviceModifySmartSwitchName switchName, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifySmartSwitchName(device, switchName, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$modifyVoiceInfoName$161(List voiceInfos, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The raw voice info list is forwarded as given.
        qvDeviceInterface.modifyVoiceInfoName(device, voiceInfos, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$modifyRingtoneInfo$183(String keyID, String username, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // keyID and username are both strings and must stay in this order.
        qvDeviceInterface.modifyRingtoneInfo(device, keyID, username, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$modifyFaceUnlockInfo$169(QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyFaceUnlockInfo(device, facepics, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$modifyRFIDInfo$174(QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyRFIDInfo(device, rfid, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$modifyDeviceRoomName$136(List rooms, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        // The room list is raw and forwarded unchanged. The room light variant below takes the
        // same kind of list but calls a separate interface method.
        qvDeviceInterface.modifyDeviceRoomName(device, rooms, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$modifyDeviceRoomLightName$137(List rooms, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifyDeviceRoomLightName(device, rooms, checkRet(loadListener, onRetryCallBack));
    }

    private void _lambda$modifySIPParamInfo$120(QvDeviceCreateSIPParamInfo sipParamInfo, SimpleLoadListener loadListener, QvDeviceInterface qvDeviceInterface, QvDevice device, OnRetryCallBack onRetryCallBack) {
        qvDeviceInterface.modifySIPParamInfo(device, sipParamInfo, checkRet(loadListener, onRetryCallBack));
    }
    //endregion --------// Set--------------------------------------------------------------------------
    //endregion--------// CGI API--------------------------------------------------------------------------
}
