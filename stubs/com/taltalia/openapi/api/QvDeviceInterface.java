// Stand-in for the maker's SDK: the device operations; one implementation per device protocol (QvDeviceApi and its subclasses).
package com.taltalia.openapi.api;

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

public interface QvDeviceInterface {
    void addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomId, SimpleLoadListener listener);

    void addPTZPreset(QvDevice device, String ptzPresetName, LoadListener<String> listener);

    void addPreset(QvDevice device, int presetId, int channelId, SimpleLoadListener listener);

    void addSmartSwitch(QvDevice device, int mode, SimpleLoadListener listener);

    void addVoiceFile(QvDevice device, String fileName, File file, SimpleLoadListener listener);

    void bindChannelDevice(QvDevice device, String deviceUmid, String channelUn, SimpleLoadListener listener);

    void callElevator(QvDevice device, int channelId, SimpleLoadListener listener);

    void checkDeviceConnectable(String umid, int connectMode, String transparentInfo, SimpleLoadListener listener);

    void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener);

    void closeDefenseZoneAlarmTriggered(QvDevice device, String channel, SimpleLoadListener listener);

    void configWifiByAp(String ssid, String password, String auth, String encrypt, LoadListener<QvSetWifiRetInfo> listener);

    void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, LoadListener<String> listener);

    void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener);

    void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener);

    void createUnlockQrCodeInfo(QvDevice device, String username, String blockId, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);

    void deleteFaceUnlockInfo(QvDevice device, List<String> faceIdList, SimpleLoadListener listener);

    void deletePTZPreset(QvDevice device, List<String> presetIdList, SimpleLoadListener listener);

    void deletePreset(QvDevice device, int channel, int index, SimpleLoadListener listener);

    void deleteRFIDsInfo(QvDevice device, List<String> rfidids, SimpleLoadListener listener);

    void deleteRingtoneInfo(QvDevice device, List<String> ids, SimpleLoadListener listener);

    void deleteSIPParamInfo(QvDevice device, List<String> sipIdList, SimpleLoadListener listener);

    void deleteSmartSwitch(QvDevice device, int slave, int slot, SimpleLoadListener listener);

    void deleteTempPwdUnlockInfo(QvDevice device, List<String> tempPwdIdList, SimpleLoadListener listener);

    void deleteUnlockQrCodes(QvDevice device, List<String> idList, SimpleLoadListener listener);

    void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> files, SimpleLoadListener listener);

    void deviceHoldOpenUnlock(QvDevice device, int channel, int index, String data, int value, LoadListener<Integer> listener);

    void deviceReboot(QvDevice device, SimpleLoadListener listener);

    void deviceSetLedState(QvDevice device, boolean state, SimpleLoadListener listener);

    void deviceUnlock(QvDevice device, int channel, int index, String data, SimpleLoadListener listener);

    void formatDeviceStorage(QvDevice device, int deviceNum, SimpleLoadListener listener);

    void formatDeviceStorage(QvDevice device, int disk, QvProgressCallBack progressCallBack, LoadListener<Integer> listener, int retryTimes, int timeoutSeconds);

    void getAlarmChannel(QvDevice device, LoadListener<QvAlarmChannelInfo> listener);

    void getAlarmChannel(QvDevice device, int type, LoadListener<QvAlarmChannelInfo> listener);

    void getAlarmConfig(QvDevice device, int channel, LoadListener<QvAlarmConfig> listener);

    void getAlarmDetailConfig(QvDevice device, int channel, LoadListener<QvAlarmConfig> listener);

    void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener);

    void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener);

    void getAlarmEventList(QvDevice device, int dataType, boolean isLtDevice, LoadListener<List<QvAlarmEvent>> listener);

    void getAlarmInputInfo(QvDevice device, int channelNo, LoadListener<List<QvAlarmInputInfo>> listener);

    void getAlarmMotionDetectionV(QvDevice device, int channelNo, LoadListener<QvAlarmMotionDetectionVInfo> listener);

    void getAlarmOutConfig(QvDevice device, int channelNo, LoadListener<List<QvAlarmOut>> listener);

    void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> listener);

    void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener);

    void getAlarmRecord(QvDevice device, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener);

    void getAlarmVideoLostV(QvDevice device, int channel, LoadListener<QvAlarmVideoLostVInfo> listener);

    void getAlarmVoiceConfig(QvDevice device, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener);

    void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener);

    void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener);

    void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener);

    void getAudioCodecInfo(QvDevice device, int channel, LoadListener<DeviceAudioCodecInfoResp> listener);

    void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> listener);

    void getChannelNum(QvDevice device, LoadListener<Integer> listener);

    void getChannelNumNew(QvDevice device, LoadListener<Integer> listener);

    void getChannelType(QvDevice device, int channelNo, LoadListener<Integer> listener);

    QvResult<Integer> getCreateRFIDResult(QvDevice device, String cardID);

    void getCreateRFIDResult(QvDevice device, String id, LoadListener<Integer> listener);

    void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener);

    void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener);

    void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener);

    void getDeviceAlarmEventList(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener);

    void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener);

    void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener);

    void getDeviceAutoUnlockInfo(QvDevice device, Integer channelNo, Integer index, LoadListener<QvDeviceAutoUnlockInfo> listener);

    void getDeviceCallTimeInfo(QvDevice device, Integer page, LoadListener<QvDeviceCallTimeInfo> listener);

    void getDeviceFillLightModeState(QvDevice device, int channel, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener);

    void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener);

    void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener);

    void getDeviceGeneralSettingInfo(QvDevice device, int channelNo, LoadListener<QvDeviceGeneralSettingInfo> listener);

    void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener);

    void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener);

    void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener);

    void getDeviceRecordConfigInfo(QvDevice device, int channel, LoadListener<QvDeviceRecordConfigInfo> listener);

    void getDeviceRecordConfigInfoEx(QvDevice device, int channelNo, LoadListener<QvDeviceRecordConfigInfo> listener);

    void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener);

    void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener);

    void getDeviceTipSound(QvDevice device, LoadListener<Integer> listener);

    void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener);

    void getFaceFileUrl(QvDevice device, String name, LoadListener<String> listener);

    void getFaceUnlockInfo(QvDevice device, String username, String blockId, LoadListener<QvDeviceFaceUnlockListInfo> listener);

    void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<String> listener);

    void getFishEyeVSUAlarmProgram(QvDevice device, int source, int channelNum, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener);

    void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channelNo, int flag, LoadListener<QvAlarmVideoLostInfo> listener);

    void getFpsEx(QvDevice device, LoadListener<Integer> listener);

    void getFpsRangeInfo(QvDevice device, String channelUid, String content, LoadListener<FpsRangeInfo> listener);

    void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener);

    void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener);

    void getIsSupportAlarmVoiceInfo(QvDevice device, int type, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener);

    void getIsSupportFillLightModeInfo(QvDevice device, int fillLightMode, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener);

    void getIsSupportSmartLight(QvDevice device, int type, LoadListener<GetIsSupportSmartLightResp> listener);

    void getLockConfigInfo(QvDevice device, LoadListener<List<QvDeviceLockInfo>> listener);

    void getNetworkConfig(QvDevice device, LoadListener<QvNetworkConfigInfo> listener);

    void getPIRConfig(QvDevice device, LoadListener<QvDevicePIRConfigInfo> listener);

    void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener);

    void getPrivatePassword(QvDevice device, String channelUid, String eventCode, LoadListener<QvPrivatePasswordInfo> listener);

    void getPushMessageInfo(QvDevice device, LoadListener<QvAlarmQueryThirdPushInfo> listener);

    void getRFIDList(QvDevice device, Integer pageNumber, LoadListener<QvDeviceRFIDListInfo> listener);

    void getRecord(QvDevice device, boolean needParseFile, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener);

    void getRecordFileUrl(QvDevice device, QvMediaFile recordFile, LoadListener<String> listener);

    void getRecordSearch(QvDevice device, String channelUid, int storageType, String time, String endTime, LoadListener<String> listener);

    void getRecordSearch(QvDevice device, long time, int sched, int isConstantBitRate, int type, LoadListener<String> listener);

    void getResetInfo(QvDevice device, LoadListener<QvResetInfo> listener);

    void getRingtoneFileUrl(QvDevice device, String phoneNumber, LoadListener<String> listener);

    void getSIPParamList(QvDevice device, LoadListener<QvDeviceSIPParamListInfo> listener);

    void getShareNvrAlarmInputInfo(QvDevice device, int nodeChn, int type, boolean isShareNvr, LoadListener<List<QvAlarmInputInfo>> listener);

    void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener);

    void getSmartLightInfo(QvDevice device, int type, LoadListener<QvDeviceSmartLightInfo> listener);

    void getSoundLightConfig(QvDevice device, int type, LoadListener<QvDeviceSoundLightControlInfo> listener);

    void getSoundLightConfig(QvDevice device, int channelId, int type, LoadListener<QvDeviceSoundLightControlInfo> listener);

    int getStorageFormatProcess(QvDevice device, int handle);

    void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener);

    void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener);

    void getSystemAudioAbility(QvDevice device, int chn, LoadListener<Integer> listener);

    void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener);

    void getSystemInfo(QvDevice device, int mask, LoadListener<QvSystemInfo> listener);

    void getTempPwdUnlockInfo(QvDevice device, LoadListener<QvDeviceTempPwdUnlockInfo> listener);

    void getUnlockQrCodeInfo(QvDevice device, String lockUid, String reqType, LoadListener<QvDeviceUnlockQrCodeInfo> listener);

    int getUpgradeProcess(QvDevice device);

    void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener);

    void getUpgradeProcess(QvDevice device, int type, LoadListener<Integer> listener);

    void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener);

    void getUpgradeStatus(QvDevice device, int type, LoadListener<QvDeviceUpgradeStatusInfo> listener);

    void getUpgradeVersion(QvDevice device, LoadListener<QvDeviceLatestVersionInfo> listener);

    void getUpgradeVersion(QvDevice device, int type, LoadListener<QvDeviceLatestVersionInfo> listener);

    void getUploadRingtoneList(QvDevice device, LoadListener<QvUploadRingtoneListInfo> listener);

    void getVSUAlarmProgram(QvDevice device, int startNode, int nodeSize, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener);

    void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener);

    void getVideoConfigurationFPSInfo(QvDevice device, int channelId, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener);

    void getVideoConfigurationInfo(QvDevice device, Boolean isUseSmartEncode, String smartStream, LoadListener<QvVideoConfigInfo> listener);

    void getVideoLostOrVideoShelterInfo(QvDevice device, int eventType, int isShareNvr, LoadListener<QvAlarmVideoLostInfo> listener);

    void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File voiceFile, LoadListener<String> listener);

    void getVoiceInfo(QvDevice device, LoadListener<QvDeviceVoiceInfo> listener);

    void getVolumeInfo(QvDevice device, LoadListener<QvDeviceVolumeInfo> listener);

    void getVsuNetworkConfig(QvDevice device, String cardName, LoadListener<List<QvNetworkConfigInfo>> listener);

    void getVsuNetworkConfig(QvDevice device, String cardName, int prefix, LoadListener<List<QvNetworkConfigInfo>> listener);

    void getWifiList(QvDevice device, LoadListener<List<QvDeviceWifiInfo>> listener);

    void getfishEyeAlarmMotionDetectionV(QvDevice device, int chn, LoadListener<QvAlarmMotionDetectionVInfo> listener);

    void modifyAuthCode(QvDevice device, String accountId, String oldAuthCode, String newAuthCode, SimpleLoadListener listener);

    void modifyAuthCode(QvDevice device, String accountId, String oldAuthCode, String newAuthCode, int customId, SimpleLoadListener listener);

    void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> rooms, SimpleLoadListener listener);

    void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> rooms, SimpleLoadListener listener);

    void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener listener);

    void modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener listener);

    void modifyRingtoneInfo(QvDevice device, String keyID, String username, SimpleLoadListener listener);

    void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo sipParamInfo, SimpleLoadListener listener);

    void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName switchName, SimpleLoadListener listener);

    void modifyUnlockPassword(QvDevice device, String userName, String password, SimpleLoadListener listener);

    void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName qrCodeName, SimpleLoadListener listener);

    void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> voiceInfos, SimpleLoadListener listener);

    void scanDevices(LoadListener<List<QvDevice>> listener);

    void setAlarmChannel(QvDevice device, String actionType, String alertId, SimpleLoadListener listener);

    void setAlarmConfig(QvDevice device, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener);

    void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest request, SimpleLoadListener listener);

    void setAlarmEventList(QvDevice device, int model, List<QvAlarmEvent> qvAlarmEventListInfos, SimpleLoadListener listener);

    void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo info, SimpleLoadListener listener);

    void setAlarmInputInfo(QvDevice device, int index, QvAlarmInputInfo info, SimpleLoadListener listener);

    void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

    void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

    void setAlarmMotionDetectionV(QvDevice device, int index, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

    void setAlarmOutConfig(QvDevice device, int index, QvAlarmOut qvAlarmOut, SimpleLoadListener listener);

    void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> qvAlarmPrograms, SimpleLoadListener listener);

    void setAlarmProgramEx(QvDevice device, QvAlarmConfig config, SimpleLoadListener listener);

    void setAlarmStatus(QvDevice device, int index, String state, SimpleLoadListener listener);

    void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo info, SimpleLoadListener listener);

    void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener);

    void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content, SimpleLoadListener listener);

    void setBabysitterState(QvDevice device, QvBabysitterState qvBabysitterState, SimpleLoadListener listener);

    void setCardFormat(QvDevice device, String path, SimpleLoadListener listener);

    void setCryDetection(QvDevice device, boolean able, int sensitivity, SimpleLoadListener listener);

    void setCryingDetection(QvDevice device, boolean able, int sensitivity, SimpleLoadListener listener);

    void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo info, SimpleLoadListener listener);

    void setDeviceCallTime(QvDevice device, int localCallTime, int cloudCallTime, SimpleLoadListener listener);

    void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request, SimpleLoadListener listener);

    void setDeviceFisheyeState(QvDevice device, int model, String channelID, String state, SimpleLoadListener listener);

    void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);

    void setDeviceGeneralSettingInfo(QvDevice device, int index, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);

    void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo info, SimpleLoadListener listener);

    void setDeviceTipSound(QvDevice device, int state, SimpleLoadListener listener);

    void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener);

    void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener);

    void setDeviceVsuRecordConfigInfo(QvDevice device, int index, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener);

    void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener listener);

    void setF1State(QvDevice device, String channelID, SimpleLoadListener listener);

    void setFps(QvDevice device, QvDeviceFpsInfo info, int mainOrSub, SimpleLoadListener listener);

    void setFpsEx(QvDevice device, int fps, SimpleLoadListener listener);

    void setHdrConfig(QvDevice device, int state, SimpleLoadListener listener);

    void setHumanDetection(QvDevice device, QvAlarmConfig qvAlarmConfig, SimpleLoadListener listener);

    void setHumanTrace(QvDevice device, boolean tag, SimpleLoadListener listener);

    void setInfraredLight(QvDevice device, int state, SimpleLoadListener listener);

    void setLightStatus(QvDevice device, int openOrClose, SimpleLoadListener listener);

    void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> qvLockConfigInfoList, SimpleLoadListener listener);

    void setMotionDetection(QvDevice device, QvAlarmConfig config, SimpleLoadListener listener);

    void setMoveDetectionInfo(QvDevice device, boolean tag, SimpleLoadListener listener);

    void setNetworkConfig(QvDevice device, QvNetworkConfigInfo config, SimpleLoadListener listener);

    void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo config, SimpleLoadListener listener);

    void setNetworkConfiguration(QvDevice device, int i, QvNetworkConfigInfo config, SimpleLoadListener listener);

    void setNetworkConfiguration(QvDevice device, int i, int j, QvNetworkConfigInfo config, SimpleLoadListener listener);

    void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info, SimpleLoadListener listener);

    void setPTZPreset(QvDevice device, String presetName, SimpleLoadListener listener);

    void setPrivatePassword(QvDevice device, String oldPassword, String password, String username, SimpleLoadListener listener);

    void setPtzTourStart(QvDevice device, int channelId, int type, SimpleLoadListener listener);

    void setPtzTourStop(QvDevice device, int channelId, int type, SimpleLoadListener listener);

    void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo config, SimpleLoadListener listener);

    void setSIPParamEnable(QvDevice device, String userId, boolean enable, SimpleLoadListener listener);

    void setScreenFlipState(QvDevice device, int state, SimpleLoadListener listener);

    void setScreenFlipState(QvDevice device, int channelId, int state, SimpleLoadListener listener);

    void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> light, SimpleLoadListener listener);

    void setSmartLightInfo(QvDevice device, String col, int row, int value, long time, SimpleLoadListener listener);

    void setSmartLightMode(QvDevice device, int module, int state, int isMainLight, SimpleLoadListener listener);

    void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);

    void setSoundLightConfig(QvDevice device, int channelId, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);

    void setSubDeviceName(QvDevice device, String subDeviceId, String name, SimpleLoadListener listener);

    void setSummerTime(QvDevice device, boolean isOpen, SimpleLoadListener listener);

    void setTimeZone(QvDevice device, String timeZone, SimpleLoadListener listener);

    void setTimeZone(QvDevice device, String timeZone, String dateTime, SimpleLoadListener listener);

    void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> list, int value, SimpleLoadListener listener);

    void setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int value, SimpleLoadListener listener);

    void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel config, SimpleLoadListener listener);

    void setVideoConfigurationInfo(QvDevice device, int type, QvVideoConfigInfo.Channel config, SimpleLoadListener listener);

    void setVideoLostOrVideoShelterInfo(QvDevice device, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener);

    void setVideoLostOrVideoShelterInfo(QvDevice device, int channelId, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener);

    void setVideoProgram(QvDevice device, int channel, List<QvDeviceVideoProgramInfo> list, SimpleLoadListener listener);

    void setVideoProgramIot(QvDevice device, VideoProgramContent content, SimpleLoadListener listener);

    void setVideoSwitchState(QvDevice device, int status, SimpleLoadListener listener);

    void setVoiceInfo(QvDevice device, int voiceType, int voiceId, SimpleLoadListener listener);

    void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener);

    void setWifiInfo(QvDevice device, String ssid, String password, SimpleLoadListener listener);

    void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl control, SimpleLoadListener listener);

    void startUpgrade(QvDevice device, SimpleLoadListener listener);

    void uploadFaceUnlockFile(QvDevice device, String featureUrl, String userInfoJson, QvDeviceCreateUnlockFaceInfo faceInfo, String operation, File file, LoadListener<String> listener);

    void uploadRingtoneFile(QvDevice device, Integer uid, String filePath, String cardID, File file, SimpleLoadListener listener);
}
