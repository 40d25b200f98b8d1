// Stand-in for the maker's SDK: device operations over the device's CGI (direct, LAN or P2P); the camera host is not rebuilt.
package com.taltalia.openapi.impl;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.CameraHost;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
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
import java.io.File;
import java.util.List;

/**
 * Every operation arrives at request(), or at query() for the few that answer at once: each is
 * sent to the device at the QvDevice's address (its IP, or the loopback port of its P2P link) with
 * the QvDevice's credentials, and the device (CameraHost) answers. Nothing answers at an address
 * without a switched-on device: -10007.
 */
public class QvDeviceApi implements QvDeviceInterface {
    private static class SingletonHolder {
        private static final QvDeviceApi instance = new QvDeviceApi();
    }

    public static QvDeviceApi getInstance() {
        return SingletonHolder.instance;
    }

    protected QvDeviceApi() {
    }

    /**
     * One device request and its answer. A SimpleLoadListener gets the code only.
     */
    @SuppressWarnings("unchecked")
    protected <T> void request(QvDevice device, String operation, LoadListener<T> listener, Object... params) {
        CameraHost.Answer answer = CameraHost.request(device, operation, params);
        if (answer.code != 0) {
            LogUtil.d(operation + " -> " + (device == null ? "-" : device.getUmid()) + ": " + answer.code);
        }
        if (listener != null) {
            listener.onResult(new QvResult<>(answer.code, (T) answer.body));
        }
    }

    /**
     * A request whose answer the caller waits for (polls of progress and enrolment results).
     */
    @SuppressWarnings("unchecked")
    protected <T> QvResult<T> query(QvDevice device, String operation, Object... params) {
        CameraHost.Answer answer = CameraHost.request(device, operation, params);
        return new QvResult<>(answer.code, (T) answer.body);
    }

    /**
     * A polled value: what the device answered, or its error code.
     */
    private int queryValue(QvDevice device, String operation, Object... params) {
        QvResult<Integer> result = query(device, operation, params);
        return result.getCode() != 0 || result.getResult() == null ? result.getCode() : result.getResult();
    }

    @Override
    public void addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomId, SimpleLoadListener listener) {
        request(device, "addOrDeleteRoom", listener, isAdd, roomName, roomId);
    }

    @Override
    public void addPTZPreset(QvDevice device, String ptzPresetName, LoadListener<String> listener) {
        request(device, "addPTZPreset", listener, ptzPresetName);
    }

    @Override
    public void addPreset(QvDevice device, int presetId, int channelId, SimpleLoadListener listener) {
        request(device, "addPreset", listener, presetId, channelId);
    }

    @Override
    public void addSmartSwitch(QvDevice device, int mode, SimpleLoadListener listener) {
        request(device, "addSmartSwitch", listener, mode);
    }

    @Override
    public void addVoiceFile(QvDevice device, String fileName, File file, SimpleLoadListener listener) {
        request(device, "addVoiceFile", listener, fileName, file);
    }

    @Override
    public void bindChannelDevice(QvDevice device, String deviceUmid, String channelUn, SimpleLoadListener listener) {
        request(device, "bindChannelDevice", listener, deviceUmid, channelUn);
    }

    @Override
    public void callElevator(QvDevice device, int channelId, SimpleLoadListener listener) {
        request(device, "callElevator", listener, channelId);
    }

    @Override
    public void checkDeviceConnectable(String umid, int connectMode, String transparentInfo, SimpleLoadListener listener) {
        request(null, "checkDeviceConnectable", listener, umid, connectMode, transparentInfo);
    }

    @Override
    public void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener) {
        request(device, "checkUnlockPassword", listener, password);
    }

    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice device, String channel, SimpleLoadListener listener) {
        request(device, "closeDefenseZoneAlarmTriggered", listener, channel);
    }

    @Override
    public void configWifiByAp(String ssid, String password, String auth, String encrypt, LoadListener<QvSetWifiRetInfo> listener) {
        request(null, "configWifiByAp", listener, ssid, password, auth, encrypt);
    }

    @Override
    public void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, LoadListener<String> listener) {
        request(device, "createRFID", listener, rfid);
    }

    @Override
    public void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener) {
        request(device, "createSIPParamInfo", listener, info);
    }

    @Override
    public void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        request(device, "createTempPwdUnlockInfo", listener, info);
    }

    @Override
    public void createUnlockQrCodeInfo(QvDevice device, String username, String blockId, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        request(device, "createUnlockQrCodeInfo", listener, username, blockId, info);
    }

    @Override
    public void deleteFaceUnlockInfo(QvDevice device, List<String> faceIdList, SimpleLoadListener listener) {
        request(device, "deleteFaceUnlockInfo", listener, faceIdList);
    }

    @Override
    public void deletePTZPreset(QvDevice device, List<String> presetIdList, SimpleLoadListener listener) {
        request(device, "deletePTZPreset", listener, presetIdList);
    }

    @Override
    public void deletePreset(QvDevice device, int channel, int index, SimpleLoadListener listener) {
        request(device, "deletePreset", listener, channel, index);
    }

    @Override
    public void deleteRFIDsInfo(QvDevice device, List<String> rfidids, SimpleLoadListener listener) {
        request(device, "deleteRFIDsInfo", listener, rfidids);
    }

    @Override
    public void deleteRingtoneInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        request(device, "deleteRingtoneInfo", listener, ids);
    }

    @Override
    public void deleteSIPParamInfo(QvDevice device, List<String> sipIdList, SimpleLoadListener listener) {
        request(device, "deleteSIPParamInfo", listener, sipIdList);
    }

    @Override
    public void deleteSmartSwitch(QvDevice device, int slave, int slot, SimpleLoadListener listener) {
        request(device, "deleteSmartSwitch", listener, slave, slot);
    }

    @Override
    public void deleteTempPwdUnlockInfo(QvDevice device, List<String> tempPwdIdList, SimpleLoadListener listener) {
        request(device, "deleteTempPwdUnlockInfo", listener, tempPwdIdList);
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> idList, SimpleLoadListener listener) {
        request(device, "deleteUnlockQrCodes", listener, idList);
    }

    @Override
    public void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener) {
        request(device, "deleteVoiceInfo", listener, files);
    }

    @Override
    public void deviceHoldOpenUnlock(QvDevice device, int channel, int index, String data, int value, LoadListener<Integer> listener) {
        request(device, "deviceHoldOpenUnlock", listener, channel, index, data, value);
    }

    @Override
    public void deviceReboot(QvDevice device, SimpleLoadListener listener) {
        request(device, "deviceReboot", listener);
    }

    @Override
    public void deviceSetLedState(QvDevice device, boolean state, SimpleLoadListener listener) {
        request(device, "deviceSetLedState", listener, state);
    }

    @Override
    public void deviceUnlock(QvDevice device, int channel, int index, String data, SimpleLoadListener listener) {
        request(device, "deviceUnlock", listener, channel, index, data);
    }

    @Override
    public void formatDeviceStorage(QvDevice device, int deviceNum, SimpleLoadListener listener) {
        request(device, "formatDeviceStorage", listener, deviceNum);
    }

    @Override
    public void formatDeviceStorage(QvDevice device, int disk, QvProgressCallBack progressCallBack, LoadListener<Integer> listener, int retryTimes, int timeoutSeconds) {
        request(device, "formatDeviceStorage", listener, disk, progressCallBack, retryTimes, timeoutSeconds);
    }

    @Override
    public void getAlarmChannel(QvDevice device, LoadListener<QvAlarmChannelInfo> listener) {
        request(device, "getAlarmChannel", listener);
    }

    @Override
    public void getAlarmChannel(QvDevice device, int type, LoadListener<QvAlarmChannelInfo> listener) {
        request(device, "getAlarmChannel", listener, type);
    }

    @Override
    public void getAlarmConfig(QvDevice device, int channel, LoadListener<QvAlarmConfig> listener) {
        request(device, "getAlarmConfig", listener, channel);
    }

    @Override
    public void getAlarmDetailConfig(QvDevice device, int channel, LoadListener<QvAlarmConfig> listener) {
        request(device, "getAlarmDetailConfig", listener, channel);
    }

    @Override
    public void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener) {
        request(device, "getAlarmDisarm", listener);
    }

    @Override
    public void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener) {
        request(device, "getAlarmDisarmNumber", listener);
    }

    @Override
    public void getAlarmEventList(QvDevice device, int dataType, boolean isLtDevice, LoadListener<List<QvAlarmEvent>> listener) {
        request(device, "getAlarmEventList", listener, dataType, isLtDevice);
    }

    @Override
    public void getAlarmInputInfo(QvDevice device, int channelNo, LoadListener<List<QvAlarmInputInfo>> listener) {
        request(device, "getAlarmInputInfo", listener, channelNo);
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice device, int channelNo, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        request(device, "getAlarmMotionDetectionV", listener, channelNo);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device, int channelNo, LoadListener<List<QvAlarmOut>> listener) {
        request(device, "getAlarmOutConfig", listener, channelNo);
    }

    @Override
    public void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        request(device, "getAlarmProgram", listener);
    }

    @Override
    public void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener) {
        request(device, "getAlarmProgramEx", listener);
    }

    @Override
    public void getAlarmRecord(QvDevice device, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        request(device, "getAlarmRecord", listener, searchParam);
    }

    @Override
    public void getAlarmVideoLostV(QvDevice device, int channel, LoadListener<QvAlarmVideoLostVInfo> listener) {
        request(device, "getAlarmVideoLostV", listener, channel);
    }

    @Override
    public void getAlarmVoiceConfig(QvDevice device, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        request(device, "getAlarmVoiceConfig", listener, channel);
    }

    @Override
    public void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        request(device, "getAlarmVoiceFile", listener, info);
    }

    @Override
    public void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener) {
        request(device, "getAllChannelType", listener);
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        request(device, "getAttachmentInfo", listener);
    }

    @Override
    public void getAudioCodecInfo(QvDevice device, int channel, LoadListener<DeviceAudioCodecInfoResp> listener) {
        request(device, "getAudioCodecInfo", listener, channel);
    }

    @Override
    public void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> listener) {
        request(device, "getBabysitterState", listener);
    }

    @Override
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        request(device, "getChannelNum", listener);
    }

    @Override
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        request(device, "getChannelNumNew", listener);
    }

    @Override
    public void getChannelType(QvDevice device, int channelNo, LoadListener<Integer> listener) {
        request(device, "getChannelType", listener, channelNo);
    }

    @Override
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String cardID) {
        return query(device, "getCreateRFIDResult", cardID);
    }

    @Override
    public void getCreateRFIDResult(QvDevice device, String id, LoadListener<Integer> listener) {
        request(device, "getCreateRFIDResult", listener, id);
    }

    @Override
    public void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener) {
        request(device, "getDeviceAbility", listener);
    }

    @Override
    public void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener) {
        request(device, "getDeviceAbilityInfo", listener);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener) {
        request(device, "getDeviceAlarmEventList", listener);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        request(device, "getDeviceAlarmEventList", listener, channel);
    }

    @Override
    public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        request(device, "getDeviceAllInfo", listener);
    }

    @Override
    public void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener) {
        request(device, "getDeviceAllInfoIot", listener);
    }

    @Override
    public void getDeviceAutoUnlockInfo(QvDevice device, Integer channelNo, Integer index, LoadListener<QvDeviceAutoUnlockInfo> listener) {
        request(device, "getDeviceAutoUnlockInfo", listener, channelNo, index);
    }

    @Override
    public void getDeviceCallTimeInfo(QvDevice device, Integer page, LoadListener<QvDeviceCallTimeInfo> listener) {
        request(device, "getDeviceCallTimeInfo", listener, page);
    }

    @Override
    public void getDeviceFillLightModeState(QvDevice device, int channel, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        request(device, "getDeviceFillLightModeState", listener, channel);
    }

    @Override
    public void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        request(device, "getDeviceFisheyeState", listener);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        request(device, "getDeviceGeneralSettingInfo", listener);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, int channelNo, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        request(device, "getDeviceGeneralSettingInfo", listener, channelNo);
    }

    @Override
    public void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener) {
        request(device, "getDeviceLightInfo", listener);
    }

    @Override
    public void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener) {
        request(device, "getDeviceNetWorkCloud", listener);
    }

    @Override
    public void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener) {
        request(device, "getDeviceNetWorkCloudQrcode", listener);
    }

    @Override
    public void getDeviceRecordConfigInfo(QvDevice device, int channel, LoadListener<QvDeviceRecordConfigInfo> listener) {
        request(device, "getDeviceRecordConfigInfo", listener, channel);
    }

    @Override
    public void getDeviceRecordConfigInfoEx(QvDevice device, int channelNo, LoadListener<QvDeviceRecordConfigInfo> listener) {
        request(device, "getDeviceRecordConfigInfoEx", listener, channelNo);
    }

    @Override
    public void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener) {
        request(device, "getDeviceSmartSwitchInfo", listener);
    }

    @Override
    public void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        request(device, "getDeviceTimeTitle", listener);
    }

    @Override
    public void getDeviceTipSound(QvDevice device, LoadListener<Integer> listener) {
        request(device, "getDeviceTipSound", listener);
    }

    @Override
    public void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener) {
        request(device, "getEnhancePtzRangeState", listener);
    }

    @Override
    public void getFaceFileUrl(QvDevice device, String name, LoadListener<String> listener) {
        request(device, "getFaceFileUrl", listener, name);
    }

    @Override
    public void getFaceUnlockInfo(QvDevice device, String username, String blockId, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
        request(device, "getFaceUnlockInfo", listener, username, blockId);
    }

    @Override
    public void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<String> listener) {
        request(device, "getFishEyeDeviceOsdInfo", listener);
    }

    @Override
    public void getFishEyeVSUAlarmProgram(QvDevice device, int source, int channelNum, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        request(device, "getFishEyeVSUAlarmProgram", listener, source, channelNum);
    }

    @Override
    public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channelNo, int flag, LoadListener<QvAlarmVideoLostInfo> listener) {
        request(device, "getFishEyeVideoLostOrVideoShelterInfo", listener, channelNo, flag);
    }

    @Override
    public void getFpsEx(QvDevice device, LoadListener<Integer> listener) {
        request(device, "getFpsEx", listener);
    }

    @Override
    public void getFpsRangeInfo(QvDevice device, String channelUid, String content, LoadListener<FpsRangeInfo> listener) {
        request(device, "getFpsRangeInfo", listener, channelUid, content);
    }

    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
        request(device, "getHardwareInfo", listener);
    }

    @Override
    public void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener) {
        request(device, "getHdrConfig", listener);
    }

    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice device, int type, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        request(device, "getIsSupportAlarmVoiceInfo", listener, type);
    }

    @Override
    public void getIsSupportFillLightModeInfo(QvDevice device, int fillLightMode, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        request(device, "getIsSupportFillLightModeInfo", listener, fillLightMode);
    }

    @Override
    public void getIsSupportSmartLight(QvDevice device, int type, LoadListener<GetIsSupportSmartLightResp> listener) {
        request(device, "getIsSupportSmartLight", listener, type);
    }

    @Override
    public void getLockConfigInfo(QvDevice device, LoadListener<List<QvDeviceLockInfo>> listener) {
        request(device, "getLockConfigInfo", listener);
    }

    @Override
    public void getNetworkConfig(QvDevice device, LoadListener<QvNetworkConfigInfo> listener) {
        request(device, "getNetworkConfig", listener);
    }

    @Override
    public void getPIRConfig(QvDevice device, LoadListener<QvDevicePIRConfigInfo> listener) {
        request(device, "getPIRConfig", listener);
    }

    @Override
    public void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener) {
        request(device, "getPTZPreset", listener);
    }

    @Override
    public void getPrivatePassword(QvDevice device, String channelUid, String eventCode, LoadListener<QvPrivatePasswordInfo> listener) {
        request(device, "getPrivatePassword", listener, channelUid, eventCode);
    }

    @Override
    public void getPushMessageInfo(QvDevice device, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        request(device, "getPushMessageInfo", listener);
    }

    @Override
    public void getRFIDList(QvDevice device, Integer pageNumber, LoadListener<QvDeviceRFIDListInfo> listener) {
        request(device, "getRFIDList", listener, pageNumber);
    }

    @Override
    public void getRecord(QvDevice device, boolean needParseFile, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        request(device, "getRecord", listener, needParseFile, searchParam);
    }

    @Override
    public void getRecordFileUrl(QvDevice device, QvMediaFile recordFile, LoadListener<String> listener) {
        request(device, "getRecordFileUrl", listener, recordFile);
    }

    @Override
    public void getRecordSearch(QvDevice device, String channelUid, int storageType, String time, String endTime, LoadListener<String> listener) {
        request(device, "getRecordSearch", listener, channelUid, storageType, time, endTime);
    }

    @Override
    public void getRecordSearch(QvDevice device, long time, int sched, int isConstantBitRate, int type, LoadListener<String> listener) {
        request(device, "getRecordSearch", listener, time, sched, isConstantBitRate, type);
    }

    @Override
    public void getResetInfo(QvDevice device, LoadListener<QvResetInfo> listener) {
        request(device, "getResetInfo", listener);
    }

    @Override
    public void getRingtoneFileUrl(QvDevice device, String phoneNumber, LoadListener<String> listener) {
        request(device, "getRingtoneFileUrl", listener, phoneNumber);
    }

    @Override
    public void getSIPParamList(QvDevice device, LoadListener<QvDeviceSIPParamListInfo> listener) {
        request(device, "getSIPParamList", listener);
    }

    @Override
    public void getShareNvrAlarmInputInfo(QvDevice device, int nodeChn, int type, boolean isShareNvr, LoadListener<List<QvAlarmInputInfo>> listener) {
        request(device, "getShareNvrAlarmInputInfo", listener, nodeChn, type, isShareNvr);
    }

    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener) {
        request(device, "getSmartLightInfo", listener);
    }

    @Override
    public void getSmartLightInfo(QvDevice device, int type, LoadListener<QvDeviceSmartLightInfo> listener) {
        request(device, "getSmartLightInfo", listener, type);
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int type, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        request(device, "getSoundLightConfig", listener, type);
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int channelId, int type, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        request(device, "getSoundLightConfig", listener, channelId, type);
    }

    @Override
    public int getStorageFormatProcess(QvDevice device, int handle) {
        return queryValue(device, "getStorageFormatProcess", handle);
    }

    @Override
    public void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener) {
        request(device, "getStorageInfo", listener);
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener) {
        request(device, "getSystemAudioAbility", listener);
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, int chn, LoadListener<Integer> listener) {
        request(device, "getSystemAudioAbility", listener, chn);
    }

    @Override
    public void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener) {
        request(device, "getSystemInfo", listener);
    }

    @Override
    public void getSystemInfo(QvDevice device, int mask, LoadListener<QvSystemInfo> listener) {
        request(device, "getSystemInfo", listener, mask);
    }

    @Override
    public void getTempPwdUnlockInfo(QvDevice device, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        request(device, "getTempPwdUnlockInfo", listener);
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, String lockUid, String reqType, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        request(device, "getUnlockQrCodeInfo", listener, lockUid, reqType);
    }

    @Override
    public int getUpgradeProcess(QvDevice device) {
        return queryValue(device, "getUpgradeProcess");
    }

    @Override
    public void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener) {
        request(device, "getUpgradeProcess", listener);
    }

    @Override
    public void getUpgradeProcess(QvDevice device, int type, LoadListener<Integer> listener) {
        request(device, "getUpgradeProcess", listener, type);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        request(device, "getUpgradeStatus", listener);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, int type, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        request(device, "getUpgradeStatus", listener, type);
    }

    @Override
    public void getUpgradeVersion(QvDevice device, LoadListener<QvDeviceLatestVersionInfo> listener) {
        request(device, "getUpgradeVersion", listener);
    }

    @Override
    public void getUpgradeVersion(QvDevice device, int type, LoadListener<QvDeviceLatestVersionInfo> listener) {
        request(device, "getUpgradeVersion", listener, type);
    }

    @Override
    public void getUploadRingtoneList(QvDevice device, LoadListener<QvUploadRingtoneListInfo> listener) {
        request(device, "getUploadRingtoneList", listener);
    }

    @Override
    public void getVSUAlarmProgram(QvDevice device, int startNode, int nodeSize, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        request(device, "getVSUAlarmProgram", listener, startNode, nodeSize);
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        request(device, "getVideoConfigurationFPSInfo", listener, content);
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, int channelId, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        request(device, "getVideoConfigurationFPSInfo", listener, channelId, content);
    }

    @Override
    public void getVideoConfigurationInfo(QvDevice device, Boolean isUseSmartEncode, String smartStream, LoadListener<QvVideoConfigInfo> listener) {
        request(device, "getVideoConfigurationInfo", listener, isUseSmartEncode, smartStream);
    }

    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice device, int eventType, int isShareNvr, LoadListener<QvAlarmVideoLostInfo> listener) {
        request(device, "getVideoLostOrVideoShelterInfo", listener, eventType, isShareNvr);
    }

    @Override
    public void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File voiceFile, LoadListener<String> listener) {
        request(device, "getVoiceFileUrl", listener, voiceFile);
    }

    @Override
    public void getVoiceInfo(QvDevice device, LoadListener<QvDeviceVoiceInfo> listener) {
        request(device, "getVoiceInfo", listener);
    }

    @Override
    public void getVolumeInfo(QvDevice device, LoadListener<QvDeviceVolumeInfo> listener) {
        request(device, "getVolumeInfo", listener);
    }

    @Override
    public void getVsuNetworkConfig(QvDevice device, String cardName, LoadListener<List<QvNetworkConfigInfo>> listener) {
        request(device, "getVsuNetworkConfig", listener, cardName);
    }

    @Override
    public void getVsuNetworkConfig(QvDevice device, String cardName, int prefix, LoadListener<List<QvNetworkConfigInfo>> listener) {
        request(device, "getVsuNetworkConfig", listener, cardName, prefix);
    }

    @Override
    public void getWifiList(QvDevice device, LoadListener<List<QvDeviceWifiInfo>> listener) {
        request(device, "getWifiList", listener);
    }

    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice device, int chn, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        request(device, "getfishEyeAlarmMotionDetectionV", listener, chn);
    }

    @Override
    public void modifyAuthCode(QvDevice device, String accountId, String oldAuthCode, String newAuthCode, SimpleLoadListener listener) {
        request(device, "modifyAuthCode", listener, accountId, oldAuthCode, newAuthCode);
    }

    @Override
    public void modifyAuthCode(QvDevice device, String accountId, String oldAuthCode, String newAuthCode, int customId, SimpleLoadListener listener) {
        request(device, "modifyAuthCode", listener, accountId, oldAuthCode, newAuthCode, customId);
    }

    @Override
    public void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> rooms, SimpleLoadListener listener) {
        request(device, "modifyDeviceRoomLightName", listener, rooms);
    }

    @Override
    public void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> rooms, SimpleLoadListener listener) {
        request(device, "modifyDeviceRoomName", listener, rooms);
    }

    @Override
    public void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener listener) {
        request(device, "modifyFaceUnlockInfo", listener, facepics);
    }

    @Override
    public void modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener listener) {
        request(device, "modifyRFIDInfo", listener, rfid);
    }

    @Override
    public void modifyRingtoneInfo(QvDevice device, String keyID, String username, SimpleLoadListener listener) {
        request(device, "modifyRingtoneInfo", listener, keyID, username);
    }

    @Override
    public void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo sipParamInfo, SimpleLoadListener listener) {
        request(device, "modifySIPParamInfo", listener, sipParamInfo);
    }

    @Override
    public void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName switchName, SimpleLoadListener listener) {
        request(device, "modifySmartSwitchName", listener, switchName);
    }

    @Override
    public void modifyUnlockPassword(QvDevice device, String userName, String password, SimpleLoadListener listener) {
        request(device, "modifyUnlockPassword", listener, userName, password);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName qrCodeName, SimpleLoadListener listener) {
        request(device, "modifyUnlockQrCodeName", listener, qrCodeName);
    }

    @Override
    public void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> voiceInfos, SimpleLoadListener listener) {
        request(device, "modifyVoiceInfoName", listener, voiceInfos);
    }

    @Override
    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        request(null, "scanDevices", listener);
    }

    @Override
    public void setAlarmChannel(QvDevice device, String actionType, String alertId, SimpleLoadListener listener) {
        request(device, "setAlarmChannel", listener, actionType, alertId);
    }

    @Override
    public void setAlarmConfig(QvDevice device, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        request(device, "setAlarmConfig", listener, qvAlarmConfig);
    }

    @Override
    public void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest request, SimpleLoadListener listener) {
        request(device, "setAlarmDisarm", listener, request);
    }

    @Override
    public void setAlarmEventList(QvDevice device, int model, List<QvAlarmEvent> qvAlarmEventListInfos, SimpleLoadListener listener) {
        request(device, "setAlarmEventList", listener, model, qvAlarmEventListInfos);
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo info, SimpleLoadListener listener) {
        request(device, "setAlarmInputInfo", listener, info);
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, int index, QvAlarmInputInfo info, SimpleLoadListener listener) {
        request(device, "setAlarmInputInfo", listener, index, info);
    }

    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        request(device, "setAlarmMotionDetectionContentSupportMutex", listener, info);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        request(device, "setAlarmMotionDetectionV", listener, info);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, int index, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        request(device, "setAlarmMotionDetectionV", listener, index, info);
    }

    @Override
    public void setAlarmOutConfig(QvDevice device, int index, QvAlarmOut qvAlarmOut, SimpleLoadListener listener) {
        request(device, "setAlarmOutConfig", listener, index, qvAlarmOut);
    }

    @Override
    public void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> qvAlarmPrograms, SimpleLoadListener listener) {
        request(device, "setAlarmProgram", listener, qvAlarmPrograms);
    }

    @Override
    public void setAlarmProgramEx(QvDevice device, QvAlarmConfig config, SimpleLoadListener listener) {
        request(device, "setAlarmProgramEx", listener, config);
    }

    @Override
    public void setAlarmStatus(QvDevice device, int index, String state, SimpleLoadListener listener) {
        request(device, "setAlarmStatus", listener, index, state);
    }

    @Override
    public void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo info, SimpleLoadListener listener) {
        request(device, "setAlarmVideoLostV", listener, info);
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        request(device, "setAlarmVoiceConfig", listener, alarmVoiceInfo);
    }

    @Override
    public void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        request(device, "setAudioCodecInfo", listener, content);
    }

    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState qvBabysitterState, SimpleLoadListener listener) {
        request(device, "setBabysitterState", listener, qvBabysitterState);
    }

    @Override
    public void setCardFormat(QvDevice device, String path, SimpleLoadListener listener) {
        request(device, "setCardFormat", listener, path);
    }

    @Override
    public void setCryDetection(QvDevice device, boolean able, int sensitivity, SimpleLoadListener listener) {
        request(device, "setCryDetection", listener, able, sensitivity);
    }

    @Override
    public void setCryingDetection(QvDevice device, boolean able, int sensitivity, SimpleLoadListener listener) {
        request(device, "setCryingDetection", listener, able, sensitivity);
    }

    @Override
    public void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo info, SimpleLoadListener listener) {
        request(device, "setDeviceAutoUnlockInfo", listener, info);
    }

    @Override
    public void setDeviceCallTime(QvDevice device, int localCallTime, int cloudCallTime, SimpleLoadListener listener) {
        request(device, "setDeviceCallTime", listener, localCallTime, cloudCallTime);
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        request(device, "setDeviceFillLightModeState", listener, request);
    }

    @Override
    public void setDeviceFisheyeState(QvDevice device, int model, String channelID, String state, SimpleLoadListener listener) {
        request(device, "setDeviceFisheyeState", listener, model, channelID, state);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        request(device, "setDeviceGeneralSettingInfo", listener, info);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, int index, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        request(device, "setDeviceGeneralSettingInfo", listener, index, info);
    }

    @Override
    public void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo info, SimpleLoadListener listener) {
        request(device, "setDeviceRecordConfigInfo", listener, info);
    }

    @Override
    public void setDeviceTipSound(QvDevice device, int state, SimpleLoadListener listener) {
        request(device, "setDeviceTipSound", listener, state);
    }

    @Override
    public void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener) {
        request(device, "setDeviceUnBindState", listener, request);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener) {
        request(device, "setDeviceVsuRecordConfigInfo", listener, infos);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, int index, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener) {
        request(device, "setDeviceVsuRecordConfigInfo", listener, index, infos);
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener listener) {
        request(device, "setEnhancePtzRangeState", listener, qvEnhancePtzRangeState);
    }

    @Override
    public void setF1State(QvDevice device, String channelID, SimpleLoadListener listener) {
        request(device, "setF1State", listener, channelID);
    }

    @Override
    public void setFps(QvDevice device, QvDeviceFpsInfo info, int mainOrSub, SimpleLoadListener listener) {
        request(device, "setFps", listener, info, mainOrSub);
    }

    @Override
    public void setFpsEx(QvDevice device, int fps, SimpleLoadListener listener) {
        request(device, "setFpsEx", listener, fps);
    }

    @Override
    public void setHdrConfig(QvDevice device, int state, SimpleLoadListener listener) {
        request(device, "setHdrConfig", listener, state);
    }

    @Override
    public void setHumanDetection(QvDevice device, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener) {
        request(device, "setHumanDetection", listener, qvAlarmConfig);
    }

    @Override
    public void setHumanTrace(QvDevice device, boolean tag, SimpleLoadListener listener) {
        request(device, "setHumanTrace", listener, tag);
    }

    @Override
    public void setInfraredLight(QvDevice device, int state, SimpleLoadListener listener) {
        request(device, "setInfraredLight", listener, state);
    }

    @Override
    public void setLightStatus(QvDevice device, int openOrClose, SimpleLoadListener listener) {
        request(device, "setLightStatus", listener, openOrClose);
    }

    @Override
    public void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> qvLockConfigInfoList, SimpleLoadListener listener) {
        request(device, "setLockConfigInfo", listener, qvLockConfigInfoList);
    }

    @Override
    public void setMotionDetection(QvDevice device, QvAlarmConfig config, SimpleLoadListener listener) {
        request(device, "setMotionDetection", listener, config);
    }

    @Override
    public void setMoveDetectionInfo(QvDevice device, boolean tag, SimpleLoadListener listener) {
        request(device, "setMoveDetectionInfo", listener, tag);
    }

    @Override
    public void setNetworkConfig(QvDevice device, QvNetworkConfigInfo config, SimpleLoadListener listener) {
        request(device, "setNetworkConfig", listener, config);
    }

    @Override
    public void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo config, SimpleLoadListener listener) {
        request(device, "setNetworkConfigEx", listener, config);
    }

    @Override
    public void setNetworkConfiguration(QvDevice device, int i, QvNetworkConfigInfo config, SimpleLoadListener listener) {
        request(device, "setNetworkConfiguration", listener, i, config);
    }

    @Override
    public void setNetworkConfiguration(QvDevice device, int i, int j, QvNetworkConfigInfo config, SimpleLoadListener listener) {
        request(device, "setNetworkConfiguration", listener, i, j, config);
    }

    @Override
    public void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        request(device, "setPIRConfig", listener, info);
    }

    @Override
    public void setPTZPreset(QvDevice device, String presetName, SimpleLoadListener listener) {
        request(device, "setPTZPreset", listener, presetName);
    }

    @Override
    public void setPrivatePassword(QvDevice device, String oldPassword, String password, String username, SimpleLoadListener listener) {
        request(device, "setPrivatePassword", listener, oldPassword, password, username);
    }

    @Override
    public void setPtzTourStart(QvDevice device, int channelId, int type, SimpleLoadListener listener) {
        request(device, "setPtzTourStart", listener, channelId, type);
    }

    @Override
    public void setPtzTourStop(QvDevice device, int channelId, int type, SimpleLoadListener listener) {
        request(device, "setPtzTourStop", listener, channelId, type);
    }

    @Override
    public void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo config, SimpleLoadListener listener) {
        request(device, "setPushMessageInfo", listener, config);
    }

    @Override
    public void setSIPParamEnable(QvDevice device, String userId, boolean enable, SimpleLoadListener listener) {
        request(device, "setSIPParamEnable", listener, userId, enable);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int state, SimpleLoadListener listener) {
        request(device, "setScreenFlipState", listener, state);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int channelId, int state, SimpleLoadListener listener) {
        request(device, "setScreenFlipState", listener, channelId, state);
    }

    @Override
    public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> light, SimpleLoadListener listener) {
        request(device, "setSmartLightInfo", listener, light);
    }

    @Override
    public void setSmartLightInfo(QvDevice device, String col, int row, int value, long time, SimpleLoadListener listener) {
        request(device, "setSmartLightInfo", listener, col, row, value, time);
    }

    @Override
    public void setSmartLightMode(QvDevice device, int module, int state, int isMainLight, SimpleLoadListener listener) {
        request(device, "setSmartLightMode", listener, module, state, isMainLight);
    }

    @Override
    public void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        request(device, "setSoundLightConfig", listener, info);
    }

    @Override
    public void setSoundLightConfig(QvDevice device, int channelId, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        request(device, "setSoundLightConfig", listener, channelId, info);
    }

    @Override
    public void setSubDeviceName(QvDevice device, String subDeviceId, String name, SimpleLoadListener listener) {
        request(device, "setSubDeviceName", listener, subDeviceId, name);
    }

    @Override
    public void setSummerTime(QvDevice device, boolean isOpen, SimpleLoadListener listener) {
        request(device, "setSummerTime", listener, isOpen);
    }

    @Override
    public void setTimeZone(QvDevice device, String timeZone, SimpleLoadListener listener) {
        request(device, "setTimeZone", listener, timeZone);
    }

    @Override
    public void setTimeZone(QvDevice device, String timeZone, String dateTime, SimpleLoadListener listener) {
        request(device, "setTimeZone", listener, timeZone, dateTime);
    }

    @Override
    public void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> list, int value, SimpleLoadListener listener) {
        request(device, "setVSUAlarmProgram", listener, list, value);
    }

    @Override
    public void setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int value, SimpleLoadListener listener) {
        request(device, "setVSUAlarmProgram", listener, channel, list, value);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel config, SimpleLoadListener listener) {
        request(device, "setVideoConfigurationInfo", listener, config);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, int type, QvVideoConfigInfo.Channel config, SimpleLoadListener listener) {
        request(device, "setVideoConfigurationInfo", listener, type, config);
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        request(device, "setVideoLostOrVideoShelterInfo", listener, type, info);
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int channelId, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        request(device, "setVideoLostOrVideoShelterInfo", listener, channelId, type, info);
    }

    @Override
    public void setVideoProgram(QvDevice device, int channel, List<QvDeviceVideoProgramInfo> list, SimpleLoadListener listener) {
        request(device, "setVideoProgram", listener, channel, list);
    }

    @Override
    public void setVideoProgramIot(QvDevice device, VideoProgramContent content, SimpleLoadListener listener) {
        request(device, "setVideoProgramIot", listener, content);
    }

    @Override
    public void setVideoSwitchState(QvDevice device, int status, SimpleLoadListener listener) {
        request(device, "setVideoSwitchState", listener, status);
    }

    @Override
    public void setVoiceInfo(QvDevice device, int voiceType, int voiceId, SimpleLoadListener listener) {
        request(device, "setVoiceInfo", listener, voiceType, voiceId);
    }

    @Override
    public void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener) {
        request(device, "setVolumeInfo", listener, volumeInfo);
    }

    @Override
    public void setWifiInfo(QvDevice device, String ssid, String password, SimpleLoadListener listener) {
        request(device, "setWifiInfo", listener, ssid, password);
    }

    @Override
    public void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl control, SimpleLoadListener listener) {
        request(device, "smartSwitchControl", listener, control);
    }

    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        request(device, "startUpgrade", listener);
    }

    @Override
    public void uploadFaceUnlockFile(QvDevice device, String featureUrl, String userInfoJson, QvDeviceCreateUnlockFaceInfo faceInfo, String operation, File file, LoadListener<String> listener) {
        request(device, "uploadFaceUnlockFile", listener, featureUrl, userInfoJson, faceInfo, operation, file);
    }

    @Override
    public void uploadRingtoneFile(QvDevice device, Integer uid, String filePath, String cardID, File file, SimpleLoadListener listener) {
        request(device, "uploadRingtoneFile", listener, uid, filePath, cardID, file);
    }
}
