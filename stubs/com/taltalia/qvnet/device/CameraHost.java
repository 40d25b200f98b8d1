// Stand-in for the camera or recorder itself: answers each device operation the SDK sends from the device's own state.
package com.taltalia.qvnet.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.Audioformat;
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
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A device receives an operation with its arguments (as QvDeviceInterface names them) and answers
 * with a code and, for a get-call, what it reads from its state. Set-calls change the state; the
 * matching get-call reads it back. Settings whose content the SDK only passes on are kept as the
 * app sent them and handed back in the form the get-call asks for.
 */
public final class CameraHost {
    public static final int OK = 0;
    /** The device refused the login (wrong user or password / auth code). */
    public static final int AUTH_FAILED = 401;
    /** Nothing answered at the address. */
    public static final int CONNECT_FAIL = -10007;
    public static final int ILLEGAL_INPUT = -10004;
    /** "status error": the device cannot do that now (e.g. no newer firmware to upgrade to). */
    public static final int STATUS_ERROR = -10016;
    public static final int NOT_SUPPORTED = -10013;
    /** A door/lock password that does not match (the SDK maps it to its own code). */
    public static final int UNLOCK_PASSWORD_ERROR = -3;
    /** The old auth code given to change it was wrong (the SDK maps it to its own code). */
    public static final int OLD_AUTH_CODE_ERROR = -24;

    private static final Gson GSON = new Gson();

    /** A device's answer: its code and, on success, what it sent back. */
    public static final class Answer {
        public final int code;
        public final Object body;

        Answer(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private CameraHost() {
    }

    /**
     * One operation sent to the device at the client's address (ip and web port of the QvDevice,
     * a loopback port for a P2P link), logged in with the client's credentials.
     */
    public static Answer request(QvDevice client, String operation, Object... params) {
        Object[] p = params == null ? new Object[0] : params;
        switch (operation) {
            // sent to a device on the LAN by its address, not to a device the SDK knows
            case "checkDeviceConnectable":
                return checkConnectable(str(p, 0), integer(p, 1), str(p, 2));
            case "configWifiByAp":
            case "configWifiByApEx":
                return configWifiByAp(str(p, 0), str(p, 1));
            case "scanDevices":
                return ok(scanDevices());
            case "setDeviceUnBindState":
                return unbind(client, (DeviceUnBindRequest) p[0]);
            default:
                break;
        }
        if (client == null) {
            return fail(CONNECT_FAIL);
        }
        DeviceNetwork.Device device = reach(client);
        if (device == null) {
            return fail(CONNECT_FAIL);
        }
        if (!device.checkLogin(client.getUsername(), client.getPassword(), client.getAuthCode())) {
            LogUtil.d(operation + " -> " + device.uid + ": login refused");
            return fail(AUTH_FAILED);
        }
        try {
            return answer(device, client, operation, p);
        } catch (ClassCastException | IndexOutOfBoundsException | NumberFormatException e) {
            LogUtil.e(operation + " -> " + device.uid + ": bad arguments " + e);
            return fail(ILLEGAL_INPUT);
        }
    }

    /** The online device at the client's address; null when none answers there. */
    public static DeviceNetwork.Device reach(QvDevice client) {
        String host = !TextUtils.isEmpty(client.getParsedIp()) ? client.getParsedIp() : client.getIp();
        DeviceNetwork.Device device = DeviceNetwork.reach(host, client.getCgiPort());
        if (device == null && client.getPort() > 0) {
            device = DeviceNetwork.reach(host, client.getPort());
        }
        return device;
    }

    private static Answer answer(DeviceNetwork.Device d, QvDevice client, String op, Object[] p) {
        DeviceState s = d.state;
        switch (op) {
            // identity, channels, abilities
            case "getChannelNum":
            case "getChannelNumNew":
                return ok(d.channels);
            case "getChannelType":
                return channel(d, integer(p, 0)) ? ok(0) : fail(ILLEGAL_INPUT);
            case "getAllChannelType": {
                List<QvDevice.Channel> list = new ArrayList<>();
                for (int ch = 1; ch <= d.channels; ch++) {
                    list.add(new QvDevice.Channel(ch, s.getChannelName(ch)));
                }
                return ok(list);
            }
            case "getAlarmChannel":
                return ok(parse(channelList(d), QvAlarmChannelInfo.class));
            case "setAlarmChannel":
                // the channel (by number) and its new name
                return s.setChannelName(Integer.parseInt(str(p, 0).trim()), str(p, 1)) ? ok() : fail(ILLEGAL_INPUT);
            case "setSubDeviceName":
                return s.setChannelName(channelOf(d, str(p, 0)), str(p, 1)) ? ok() : fail(ILLEGAL_INPUT);
            case "getAttachmentInfo":
                return ok(attachment(d));
            case "getDeviceAllInfo":
                return ok(new QvDeviceAllInfo(d.ability(), attachment(d)));
            case "getDeviceAllInfoIot":
                return ok(s.has("allInfoIot") ? s.get("allInfoIot", DeviceAllInfoResp.class) : allInfoIot(s));
            case "getDeviceAbility":
                return ok(parse(systemAbility(), DeviceSystemAudioResp.class));
            case "getDeviceAbilityInfo":
                return ok(s.get("abilityInfo", QvDeviceAbilityInfo.class));
            case "getSystemAudioAbility":
                // talk and listen
                return ok(3);
            case "getSystemInfo":
                return ok(new QvSystemInfo(d.model(), false, 0, d.channels, d.channels, 1, 1, 1, 1,
                        s.getVersion(), "2023-06-15", d.mac));
            case "getHardwareInfo":
                return ok(s.get("hardware", QvDeviceHardwareInfo.class));
            case "getDeviceNetWorkCloud":
                // the id the device is known by in the cloud
                return ok(d.uid);
            case "getDeviceNetWorkCloudQrcode": {
                // the device's QR code: its uid and model (the app's DeviceQrCodeV2)
                JsonObject code = new JsonObject();
                code.addProperty("u", d.uid);
                code.addProperty("m", d.model());
                return ok(GSON.toJson(code));
            }
            case "getResetInfo": {
                JsonObject info = new JsonObject();
                info.addProperty("code", d.newResetCode());
                return ok(parse(info, QvResetInfo.class));
            }

            // time
            case "getDeviceGeneralSettingInfo":
                return ok(generalSetting(s));
            case "setDeviceGeneralSettingInfo":
                return setGeneralSetting(s, (QvDeviceGeneralSettingInfo) last(p));
            case "setTimeZone":
                if (!s.setTimeZone(str(p, 0))) {
                    return fail(ILLEGAL_INPUT);
                }
                return p.length > 1 && !s.setDateTime(str(p, 1)) ? fail(ILLEGAL_INPUT) : ok();
            case "setSummerTime":
                s.setSummerTime(bool(p, 0));
                return ok();
            case "timeSync":
                s.setTimeZone(com.taltalia.publico.utils.QvTimeZone.getCurrentTimeZone());
                s.setDateTime(new QvDateTime(System.currentTimeMillis()).parseXml());
                return ok();
            case "getDeviceTimeTitle":
                return ok(s.get("timeTitle", listOf(QvDeviceTimeTitleInfo.class)));

            // alarm events and detection
            case "getAlarmEventList":
                return channel(d, integer(p, 0)) ? ok(s.getAlarmEvents(integer(p, 0))) : fail(ILLEGAL_INPUT);
            case "getDeviceAlarmEventList":
                return ok(s.getAlarmEvents(p.length > 0 ? integer(p, 0) : 1));
            case "setAlarmEventList": {
                List<QvAlarmEvent> events = list(p[1]);
                return s.setAlarmEvents(integer(p, 0), events) ? ok() : fail(ILLEGAL_INPUT);
            }
            case "getAlarmConfig":
            case "getAlarmDetailConfig":
                return ok(alarmConfig(s, "motion", integer(p, 0), 2));
            case "setAlarmConfig":
            case "setMotionDetection":
                setAlarmConfig(s, "motion", 1, 2, (QvAlarmConfig) p[0]);
                return ok();
            case "setMoveDetectionInfo":
                s.setAlarmEvent(1, 2, bool(p, 0));
                return ok();
            case "setHumanDetection":
                s.put("human", p[0]);
                return ok();
            case "setHumanTrace":
                s.put("humanTrace", bool(p, 0));
                return ok();
            case "setCryDetection":
            case "setCryingDetection":
                s.put("cry", new QvAlarmConfig(bool(p, 0), integer(p, 1), null, null));
                return ok();
            case "getAlarmProgramEx":
                return ok(s.has("alarmProgramEx") ? s.get("alarmProgramEx", QvAlarmConfig.class)
                        : alarmConfig(s, "motion", 1, 2));
            case "setAlarmProgramEx":
                s.put("alarmProgramEx", p[0]);
                return ok();
            case "getAlarmProgram":
                return ok(s.get("alarmProgram", listOf(QvDeviceAlarmProgramInfo.class)));
            case "setAlarmProgram":
                s.put("alarmProgram", p[0]);
                return ok();
            case "getAlarmMotionDetectionV":
            case "getfishEyeAlarmMotionDetectionV": {
                QvAlarmMotionDetectionVInfo motion = s.get("motionV:" + integer(p, 0), QvAlarmMotionDetectionVInfo.class);
                motion.id = integer(p, 0);
                if (!s.has("motionV:" + motion.id)) {
                    // out of the box: middle sensitivity, the whole picture watched (18 rows of 22 cells)
                    motion.sensitivity = 3;
                    motion.regionRowNum = 18;
                    motion.regionColNum = 22;
                    motion.regionDataList = new ArrayList<>(java.util.Collections.nCopies(18, "1111111111111111111111"));
                }
                return ok(motion);
            }
            case "setAlarmMotionDetectionV":
            case "setAlarmMotionDetectionContentSupportMutex": {
                // the channel given, else the one the setting names
                QvAlarmMotionDetectionVInfo motion = (QvAlarmMotionDetectionVInfo) last(p);
                s.put("motionV:" + (p.length > 1 ? integer(p, 0) : Math.max(1, motion.id)), motion);
                return ok();
            }
            case "getAlarmVideoLostV":
                return ok(s.get("videoLostV:" + integer(p, 0), QvAlarmVideoLostVInfo.class));
            case "setAlarmVideoLostV":
                s.put("videoLostV:1", p[0]);
                return ok();
            // video loss (0) or cover (1): asked for by channel and kind, set by kind and channel
            case "getVideoLostOrVideoShelterInfo":
            case "getFishEyeVideoLostOrVideoShelterInfo":
                return ok(videoLost(s, integer(p, 0), integer(p, 1)));
            case "setVideoLostOrVideoShelterInfo": {
                QvAlarmVideoLostInfo info = (QvAlarmVideoLostInfo) last(p);
                return setVideoLost(d, p.length > 2 ? integer(p, 1) : Math.max(1, info.id), integer(p, 0), info);
            }
            case "getAlarmInputInfo":
            case "getShareNvrAlarmInputInfo":
                return ok(s.get("alarmIn:" + integer(p, 0), listOf(QvAlarmInputInfo.class)));
            case "setAlarmInputInfo":
                s.put("alarmIn:" + (p.length > 1 ? integer(p, 0) : 1), java.util.Collections.singletonList(last(p)));
                return ok();
            case "getAlarmOutConfig":
                return ok(alarmOuts(s, integer(p, 0)));
            case "setAlarmOutConfig":
                return setAlarmOut(s, integer(p, 0), (QvAlarmOut) p[1]);
            case "setAlarmStatus":
                s.put("alarmStatus:" + integer(p, 0), str(p, 1));
                return ok();
            case "closeDefenseZoneAlarmTriggered":
                return adminPassword(d, str(p, 0)) ? ok() : fail(UNLOCK_PASSWORD_ERROR);
            case "getAlarmVoiceConfig":
                return ok(alarmVoice(s, integer(p, 0)));
            case "setAlarmVoiceConfig":
                return setAlarmVoice(s, (QvAlarmVoiceInfo) p[0]);
            case "getAlarmVoiceFile":
                return alarmVoiceFile(s, (QvAlarmVoiceInfo) p[0]);
            case "getIsSupportAlarmVoiceInfo":
                return ok(alarmVoiceAbility(s));
            case "getAlarmDisarm": {
                GetAlarmDisarmContent content = new GetAlarmDisarmContent();
                content.content = disarm(s);
                return ok(content);
            }
            case "getAlarmDisarmNumber":
                return ok(arming(d));
            case "setAlarmDisarm": {
                SetAlarmDisarmRequest request = (SetAlarmDisarmRequest) p[0];
                if (request == null || request.mode < 0 || request.mode > 3) {
                    return fail(ILLEGAL_INPUT);
                }
                s.put("disarm", request);
                return ok();
            }
            case "getPushMessageInfo":
                return ok(s.get("thirdPush", QvAlarmQueryThirdPushInfo.class));
            case "setPushMessageInfo":
                s.put("thirdPush", p[0]);
                return ok();

            // guard plans
            case "getVSUAlarmProgram":
            case "getFishEyeVSUAlarmProgram":
                return ok(guardPlan(s, integer(p, 0), integer(p, 1)));
            case "setVSUAlarmProgram":
                if (p.length > 2) {
                    s.put("guard:" + integer(p, 0) + ":" + integer(p, 2), p[1]);
                } else {
                    s.put("guard:1:" + integer(p, 1), p[0]);
                }
                return ok();

            // recording and storage
            case "getDeviceRecordConfigInfo":
            case "getDeviceRecordConfigInfoEx":
                return ok(recordConfig(s, integer(p, 0)));
            case "setDeviceRecordConfigInfo":
                setRecordConfig(d, (QvDeviceRecordConfigInfo) p[0]);
                return ok();
            case "setDeviceVsuRecordConfigInfo":
                for (Object info : list(last(p))) {
                    setRecordConfig(d, (QvDeviceRecordConfigInfo) info);
                }
                return ok();
            case "setVideoProgram":
                s.put("videoProgram:" + integer(p, 0), p[1]);
                return ok();
            case "setVideoProgramIot":
                s.put("videoProgram:1", p[0]);
                return ok();
            case "getRecord":
                return ok(searchRecords(d, (QvSearchParam) p[1]));
            case "getAlarmRecord":
                return ok(searchAlarmRecords(d, (QvSearchParam) p[0]));
            case "getRecordSearch":
                return p.length == 4 && p[0] instanceof Long ? ok(recordDays(d, (Long) p[0], integer(p, 2), integer(p, 3)))
                        : ok(recordSpans(d, str(p, 0), str(p, 2), str(p, 3)));
            case "getRecordFileUrl": {
                QvMediaFile file = (QvMediaFile) p[0];
                return ok(url(client, "record/" + file.getSaveFileName()));
            }
            case "getStorageInfo":
                return ok(storage(d));
            case "formatDeviceStorage":
            case "setCardFormat":
                s.format();
                // the call with progress reporting answers with a body (0: done)
                return p.length > 1 ? ok(0) : ok();
            case "getStorageFormatProcess":
                return ok(s.formatProgress());

            // video and image
            case "getVideoConfigurationInfo":
                return ok(videoConfig(d, bool(p, 0), str(p, 1)));
            case "setVideoConfigurationInfo":
                return setVideoConfig(d, (QvVideoConfigInfo.Channel) last(p));
            case "getVideoConfigurationFPSInfo": {
                QvChannelFpsInfo info = new QvChannelFpsInfo();
                info.bitratelist = bitrates(((QvChannelFpsInfo.Content) last(p)).resolution);
                return ok(info);
            }
            case "getFpsRangeInfo": {
                FpsRangeInfo info = new FpsRangeInfo();
                // resolution ids 1 (1080p) to 4 (CIF): 1080p goes to 25 frames, the others 30
                info.maxfps = "1".equals(str(p, 1)) ? 25 : 30;
                return ok(info);
            }
            case "getFpsEx":
                return ok(s.has("fps") ? s.get("fps", Integer.class) : 25);
            case "setFpsEx":
                s.put("fps", integer(p, 0));
                return ok();
            case "setFps":
                s.put("fps:" + integer(p, 1), p[0]);
                return ok();
            case "getHdrConfig":
                return ok(s.get("hdr", HdrConfig.class));
            case "setHdrConfig":
                s.put("hdr", integer(p, 0));
                return ok();
            case "setScreenFlipState":
                s.put("flip:" + (p.length > 1 ? integer(p, 0) : 1), integer(p, p.length - 1));
                return ok();
            case "setVideoSwitchState":
                s.put("videoSwitch", integer(p, 0));
                return ok();
            case "getDeviceFisheyeState":
                return ok(fisheye(s));
            case "setDeviceFisheyeState":
                // a view mode the lens does not offer: -15
                return s.setFisheye(String.valueOf(integer(p, 0)), str(p, 1), str(p, 2)) ? ok() : fail(-15);
            case "getFishEyeDeviceOsdInfo":
                return ok(s.has("fisheyeOsd") ? s.get("fisheyeOsd", String.class) : d.uid);
            case "getAudioCodecInfo":
                return channel(d, integer(p, 0)) ? ok(audioCodec(s, integer(p, 0))) : fail(ILLEGAL_INPUT);
            case "setAudioCodecInfo":
                return setAudioCodec(d, (SetAudioCodecInfoContent) p[0]);

            // lights and sound
            case "setInfraredLight":
                s.put("infrared", integer(p, 0));
                return ok();
            case "deviceSetLedState":
                s.put("led", bool(p, 0));
                return ok();
            case "setLightStatus":
                s.put("light", integer(p, 0));
                return ok();
            case "getDeviceLightInfo":
                return ok(s.get("lightInfo", QvDeviceLightInfo.class));
            case "getDeviceFillLightModeState":
                return channel(d, integer(p, 0)) ? ok(fillLight(s, integer(p, 0))) : fail(ILLEGAL_INPUT);
            case "setDeviceFillLightModeState": {
                DeviceFillLightModeRequest request = (DeviceFillLightModeRequest) p[0];
                if (request.channel == null) {
                    return fail(ILLEGAL_INPUT);
                }
                s.put("fillLight:" + request.channel.id, request.channel);
                return ok();
            }
            case "getIsSupportFillLightModeInfo": {
                // a device with light settings (ability 16) has a fill light on each channel
                DeviceIsSupportFillLightModeResp.Body.Content.Channel light = new DeviceIsSupportFillLightModeResp.Body.Content.Channel();
                light.id = integer(p, 0);
                light.ability = new DeviceIsSupportFillLightModeResp.Body.Content.Channel.Ability();
                light.ability.filllightmode = d.abilities.contains(16) ? 1 : 0;
                return channel(d, light.id) ? ok(light) : fail(ILLEGAL_INPUT);
            }
            case "getIsSupportSmartLight":
                return ok(s.get("smartLightAbility", GetIsSupportSmartLightResp.class));
            case "getSmartLightInfo":
                return p.length == 0 ? ok(s.get("smartLight", listOf(QvSmartLightInfo.class)))
                        : ok(s.get("smartLight:" + integer(p, 0), QvDeviceSmartLightInfo.class));
            case "setSmartLightInfo":
                if (p.length == 1) {
                    s.put("smartLight", p[0]);
                } else {
                    s.put("smartLightCell:" + str(p, 0) + ":" + integer(p, 1), new long[]{integer(p, 2), (Long) p[3]});
                }
                return ok();
            case "setSmartLightMode":
                s.put("smartLightMode:" + integer(p, 0), new int[]{integer(p, 1), integer(p, 2)});
                return ok();
            case "getSoundLightConfig":
                return ok(soundLight(d, integer(p, 0)));
            case "setSoundLightConfig":
                return setSoundLight(d, (QvDeviceSoundLightControlInfo) last(p));
            case "getDeviceTipSound":
                return ok(s.has("tipSound") ? s.get("tipSound", Integer.class) : 1);
            case "setDeviceTipSound":
                s.put("tipSound", integer(p, 0));
                return ok();
            case "getVolumeInfo":
                return ok(volume(s));
            case "setVolumeInfo":
                return setVolume(s, (QvDeviceVolumeInfo) p[0]);
            case "getVoiceInfo":
                return ok(s.get("voice", QvDeviceVoiceInfo.class));
            case "setVoiceInfo":
                s.put("voiceSelect", new int[]{integer(p, 0), integer(p, 1)});
                return ok();
            case "addVoiceFile": {
                File file = (File) p[1];
                if (file == null || !file.isFile()) {
                    return fail(ILLEGAL_INPUT);
                }
                addToList(s, "voiceFiles", str(p, 0));
                return ok();
            }
            case "deleteVoiceInfo":
            case "modifyVoiceInfoName":
                s.put("voiceFiles:" + op, p[0]);
                return ok();
            case "getVoiceFileUrl":
                return ok(url(client, "voice/" + Math.abs(GSON.toJson(p[0]).hashCode())));

            // PTZ
            case "getPTZPreset": {
                List<QvPTZPresetInfo> list = new ArrayList<>();
                for (Map.Entry<String, String> e : s.getPresets(1).entrySet()) {
                    list.add(new QvPTZPresetInfo(e.getKey(), e.getValue()));
                }
                return ok(list);
            }
            case "addPTZPreset":
                return ok(s.addPreset(1, null, str(p, 0)));
            case "setPTZPreset":
                return s.gotoPreset(1, str(p, 0)) ? ok() : fail(ILLEGAL_INPUT);
            case "deletePTZPreset":
                for (Object id : list(p[0])) {
                    s.deletePreset(1, String.valueOf(id));
                }
                return ok();
            case "addPreset":
                s.addPreset(integer(p, 0), String.valueOf(integer(p, 1)), "Preset " + integer(p, 1));
                return ok();
            case "deletePreset":
                return s.deletePreset(integer(p, 0), String.valueOf(integer(p, 1))) ? ok() : fail(ILLEGAL_INPUT);
            case "setPtzTourStart":
            case "setPtzTourStop":
                s.put("tour:" + integer(p, 0), "setPtzTourStart".equals(op) ? integer(p, 1) : -1);
                return ok();
            case "getEnhancePtzRangeState":
                return ok(s.get("ptzRange", QvEnhancePtzRangeState.class));
            case "setEnhancePtzRangeState":
                s.put("ptzRange", p[0]);
                return ok();

            // network
            case "getNetworkConfig":
                return ok(network(d));
            case "getVsuNetworkConfig": {
                List<QvNetworkConfigInfo> list = new ArrayList<>();
                list.add(network(d));
                return ok(list);
            }
            case "setNetworkConfig":
            case "setNetworkConfigEx":
            case "setNetworkConfiguration":
                s.put("network", last(p));
                return ok();
            case "getWifiList": {
                // the networks in reach, the nearer first
                List<QvDeviceWifiInfo> list = new ArrayList<>();
                for (String ssid : DeviceNetwork.wifiNetworks()) {
                    QvDeviceWifiInfo info = new QvDeviceWifiInfo();
                    info.ssid = ssid;
                    info.signal = Math.max(20, 100 - 20 * list.size());
                    info.encryption = DeviceNetwork.wifiPassword(ssid).isEmpty() ? "none" : "wpa2";
                    info.connected = ssid.equals(s.getWifiSsid());
                    list.add(info);
                }
                return ok(list);
            }
            case "setWifiInfo": {
                // joins a network in reach with its password
                if (!joins(str(p, 0), str(p, 1))) {
                    return fail(ILLEGAL_INPUT);
                }
                s.setWifi(str(p, 0), str(p, 1));
                return ok();
            }

            // firmware, reboot, credentials
            case "getUpgradeVersion":
                return ok(parse(upgradeVersion(s), QvDeviceLatestVersionInfo.class));
            case "getUpgradeStatus": {
                JsonObject status = new JsonObject();
                status.addProperty("status", s.isUpgrading() ? 2 : s.getOfferedVersion() != null ? 4 : 0);
                return ok(parse(status, QvDeviceUpgradeStatusInfo.class));
            }
            case "startUpgrade":
            case "startLtUpgrade":
                return s.startUpgrade() ? ok() : fail(STATUS_ERROR);
            case "getUpgradeProcess":
                return ok(s.upgradeProgress());
            case "deviceReboot":
                d.bootTime = System.currentTimeMillis();
                return ok();
            case "modifyAuthCode": {
                // account, old auth code, new auth code
                if (!TextUtils.equals(str(p, 1), d.adminPassword)) {
                    return fail(OLD_AUTH_CODE_ERROR);
                }
                if (TextUtils.isEmpty(str(p, 2))) {
                    return fail(ILLEGAL_INPUT);
                }
                d.adminPassword = str(p, 2);
                return ok();
            }
            case "getPrivatePassword":
                return ok(s.get("privatePassword", QvPrivatePasswordInfo.class));
            case "setPrivatePassword": {
                String current = s.has("privatePasswordValue") ? s.get("privatePasswordValue", String.class) : "";
                if (!TextUtils.equals(current, str(p, 0) == null ? "" : str(p, 0))) {
                    return fail(UNLOCK_PASSWORD_ERROR);
                }
                s.put("privatePasswordValue", str(p, 1));
                return ok();
            }

            // door station, lock and smart home functions
            case "checkUnlockPassword":
                return unlockPassword(d, str(p, 0)) ? ok() : fail(UNLOCK_PASSWORD_ERROR);
            case "modifyUnlockPassword":
                s.put("unlockPassword", str(p, 1));
                return ok();
            case "deviceUnlock":
                return unlockPassword(d, str(p, 2)) ? ok() : fail(UNLOCK_PASSWORD_ERROR);
            case "deviceHoldOpenUnlock":
                return unlockPassword(d, str(p, 2)) ? ok(0) : fail(UNLOCK_PASSWORD_ERROR);
            case "callElevator":
                s.put("elevator", integer(p, 0));
                return ok();
            case "getLockConfigInfo":
                return ok(s.get("locks", listOf(QvDeviceLockInfo.class)));
            case "setLockConfigInfo":
                s.put("locks", p[0]);
                return ok();
            case "getDeviceAutoUnlockInfo":
                return ok(s.get("autoUnlock", QvDeviceAutoUnlockInfo.class));
            case "setDeviceAutoUnlockInfo":
                s.put("autoUnlock", p[0]);
                return ok();
            case "getDeviceCallTimeInfo":
                return ok(s.get("callTime", QvDeviceCallTimeInfo.class));
            case "setDeviceCallTime":
                s.put("callTime", new int[]{integer(p, 0), integer(p, 1)});
                return ok();
            case "createRFID":
            case "createTempPwdUnlockInfo":
            case "uploadFaceUnlockFile":
                return ok(addToList(s, op, describe(p)));
            case "getCreateRFIDResult":
                return ok(0);
            case "createSIPParamInfo":
            case "modifySIPParamInfo":
            case "setSIPParamEnable":
            case "bindChannelDevice":
            case "addSmartSwitch":
            case "deleteSmartSwitch":
            case "smartSwitchControl":
            case "modifySmartSwitchName":
            case "addOrDeleteRoom":
            case "modifyDeviceRoomName":
            case "modifyDeviceRoomLightName":
            case "modifyRFIDInfo":
            case "modifyFaceUnlockInfo":
            case "modifyRingtoneInfo":
            case "modifyUnlockQrCodeName":
            case "uploadRingtoneFile":
            case "setF1State":
                addToList(s, op, describe(p));
                return ok();
            case "deleteRFIDsInfo":
            case "deleteTempPwdUnlockInfo":
            case "deleteFaceUnlockInfo":
            case "deleteRingtoneInfo":
            case "deleteSIPParamInfo":
            case "deleteUnlockQrCodes":
                s.put("deleted:" + op, p[0]);
                return ok();
            case "createUnlockQrCodeInfo":
                return ok(s.get("qrCode", QvDeviceCreateUnlockQrCodeInfoResp.class));
            case "getUnlockQrCodeInfo":
                return ok(s.get("qrCodeInfo", QvDeviceUnlockQrCodeInfo.class));
            case "getTempPwdUnlockInfo":
                return ok(s.get("tempPwd", QvDeviceTempPwdUnlockInfo.class));
            case "getFaceUnlockInfo":
                return ok(s.get("faces", QvDeviceFaceUnlockListInfo.class));
            case "getFaceFileUrl":
                return ok(url(client, "face/" + str(p, 0)));
            case "getRFIDList":
                return ok(s.get("rfids", QvDeviceRFIDListInfo.class));
            case "getSIPParamList":
                return ok(s.get("sips", QvDeviceSIPParamListInfo.class));
            case "getDeviceSmartSwitchInfo":
                return ok(s.get("smartSwitch", QvDeviceSmartSwitchInfo.class));
            case "getUploadRingtoneList":
                return ok(s.get("ringtones", QvUploadRingtoneListInfo.class));
            case "getRingtoneFileUrl":
                return ok(url(client, "ringtone/" + str(p, 0)));
            case "getPIRConfig":
                return ok(s.get("pir", QvDevicePIRConfigInfo.class));
            case "setPIRConfig":
                s.put("pir", p[0]);
                return ok();
            case "getBabysitterState":
                return ok(s.get("babysitter", QvBabysitterState.class));
            case "setBabysitterState":
                s.put("babysitter", p[0]);
                return ok();
            default:
                LogUtil.e(op + " -> " + d.uid + ": not supported");
                return fail(NOT_SUPPORTED);
        }
    }

    // answers to a device on the LAN by its address

    private static Answer checkConnectable(String ip, int port, String authCode) {
        DeviceNetwork.Device device = DeviceNetwork.reach(ip, port);
        if (device == null) {
            return fail(CONNECT_FAIL);
        }
        return device.checkLogin(DeviceNetwork.APP_USER, null, authCode) ? ok() : fail(AUTH_FAILED);
    }

    /** Whether a network of this name is in reach and takes this password. */
    private static boolean joins(String ssid, String password) {
        String known = DeviceNetwork.wifiPassword(ssid);
        return known != null && known.equals(password == null ? "" : password);
    }

    /**
     * The phone is on the access point of a device off the network, waiting for Wi-Fi setup; it
     * joins a network in its reach with that network's password and comes online on the LAN.
     */
    private static Answer configWifiByAp(String ssid, String password) {
        for (DeviceNetwork.Device device : DeviceNetwork.all()) {
            if (!device.online && TextUtils.isEmpty(device.state.getWifiSsid())) {
                if (!joins(ssid, password)) {
                    return fail(ILLEGAL_INPUT);
                }
                device.state.setWifi(ssid, password);
                device.onLan = true;
                device.setOnline(true);
                JsonObject ret = new JsonObject();
                ret.addProperty("uid", device.uid);
                return ok(parse(ret, QvSetWifiRetInfo.class));
            }
        }
        return fail(CONNECT_FAIL);
    }

    /** The devices on the LAN, as the scan reports them (address and ports, no credentials). */
    private static List<QvDevice> scanDevices() {
        List<QvDevice> devices = new ArrayList<>();
        for (DeviceNetwork.Device d : DeviceNetwork.all()) {
            if (d.online && d.onLan) {
                QvDevice device = new QvDevice();
                device.setUmid(d.uid);
                device.setIp(d.ip);
                device.setPort(DeviceNetwork.STREAM_PORT);
                device.setHttpPort(d.httpPort);
                device.setHttpsPort(d.httpsPort);
                device.setCgiPort(d.httpPort);
                device.setChannelNum(d.channels);
                device.setModel(d.model());
                device.setLocalMode(true);
                devices.add(device);
            }
        }
        return devices;
    }

    /**
     * A device on the LAN is told to drop its cloud binding; it checks the admin password the app
     * sent, encrypted with the nonce (or empty for a device without one).
     */
    private static Answer unbind(QvDevice client, DeviceUnBindRequest request) {
        if (request == null || request.unbinding == null) {
            return fail(ILLEGAL_INPUT);
        }
        DeviceNetwork.Device device = DeviceNetwork.reach(request.unbinding.ip, 0);
        if (device == null && client != null) {
            device = reach(client);
        }
        if (device == null) {
            return fail(CONNECT_FAIL);
        }
        String secret = device.adminPassword == null ? "" : device.adminPassword;
        String expected = secret.isEmpty() ? "" : QvJniFunc.getEncryptPassword(device.adminUser, secret, request.unbinding.nc);
        if (!TextUtils.equals(device.adminUser, request.unbinding.username)
                || !TextUtils.equals(expected, request.unbinding.password == null ? "" : request.unbinding.password)) {
            return fail(AUTH_FAILED);
        }
        device.unbindTime = System.currentTimeMillis();
        return ok();
    }

    // answers built from the state

    private static JsonObject channelList(DeviceNetwork.Device d) {
        JsonArray channels = new JsonArray();
        for (int ch = 1; ch <= d.channels; ch++) {
            JsonObject channel = new JsonObject();
            channel.addProperty("id", ch);
            channel.addProperty("name", d.state.getChannelName(ch));
            channels.add(channel);
        }
        JsonObject info = new JsonObject();
        info.add("channelList", channels);
        return info;
    }

    /** A channel number, or the channel of a sub device id ("uid_3" or "3"). */
    private static int channelOf(DeviceNetwork.Device d, String subDeviceId) {
        if (subDeviceId == null) {
            return -1;
        }
        String id = subDeviceId.startsWith(d.uid + "_") ? subDeviceId.substring(d.uid.length() + 1) : subDeviceId;
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static QvDeviceAttachmentInfo attachment(DeviceNetwork.Device d) {
        List<QvDeviceAttachmentInfo.SubDevice> subDevices = new ArrayList<>();
        for (int ch = 1; ch <= d.channels; ch++) {
            QvDeviceAttachmentInfo.SubDevice sub = new QvDeviceAttachmentInfo.SubDevice();
            sub.setUid(d.uid + "_" + ch);
            sub.setChannelNo(ch);
            sub.setName(d.state.getChannelName(ch));
            sub.setVisible(true);
            subDevices.add(sub);
        }
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo();
        info.setSubDeviceList(subDevices);
        return info;
    }

    /** The ability answer: the alarm disarm function (option mask 6) is there. */
    private static JsonObject systemAbility() {
        // audio coding (the device talks and listens) and alarm disarm
        JsonObject msk0 = new JsonObject();
        msk0.addProperty("audioset", "1");
        JsonObject msk6 = new JsonObject();
        msk6.addProperty("disarm", 1);
        JsonObject option = new JsonObject();
        option.add("msk0", msk0);
        option.add("msk6", msk6);
        JsonObject ability = new JsonObject();
        ability.add("option", option);
        JsonObject sys = new JsonObject();
        sys.add("ability", ability);
        JsonObject content = new JsonObject();
        content.add("sys", sys);
        JsonObject body = new JsonObject();
        body.addProperty("error", 0);
        body.add("content", content);
        JsonObject resp = new JsonObject();
        resp.add("body", body);
        return resp;
    }

    private static QvDeviceGeneralSettingInfo generalSetting(DeviceState s) {
        QvDeviceGeneralSettingInfo info = s.get("general", QvDeviceGeneralSettingInfo.class);
        // the general settings come back in lower case: "gmt+08:00", "2024-03-01t08:30:00"
        info.timeZone = s.getTimeZone().toLowerCase(Locale.US);
        info.dateTime = s.getDateTime().toLowerCase(Locale.US);
        if (info.dst == null) {
            JsonObject dst = new JsonObject();
            dst.addProperty("type", "week");
            dst.addProperty("startWeek", "1");
            dst.addProperty("endWeek", "1");
            dst.addProperty("startDay", "1");
            dst.addProperty("endDay", "1");
            info.dst = parse(dst, com.taltalia.qvweb.device.entity.QvDeviceSummerTime.class);
        }
        info.dst.setEnabled(s.isSummerTime());
        return info;
    }

    private static Answer setGeneralSetting(DeviceState s, QvDeviceGeneralSettingInfo info) {
        if (info == null) {
            return fail(ILLEGAL_INPUT);
        }
        if (info.timeZone != null && !s.setTimeZone(info.timeZone)) {
            return fail(ILLEGAL_INPUT);
        }
        if (info.dateTime != null && !s.setDateTime(info.dateTime)) {
            return fail(ILLEGAL_INPUT);
        }
        if (info.dst != null) {
            s.setSummerTime(info.dst.isEnabled());
        }
        s.put("general", info);
        return ok();
    }

    /** A channel's detection setting; its switch is the switch of the channel's alarm event. */
    private static QvAlarmConfig alarmConfig(DeviceState s, String topic, int channel, int eventType) {
        QvAlarmConfig config = s.has(topic + ":" + channel) ? s.get(topic + ":" + channel, QvAlarmConfig.class)
                : new QvAlarmConfig(false, 3, 30, 0);
        return new QvAlarmConfig(s.isAlarmEventOn(channel, eventType), config.getSensitivity(), config.getInterval(),
                config.getLinkage());
    }

    private static void setAlarmConfig(DeviceState s, String topic, int channel, int eventType, QvAlarmConfig config) {
        s.put(topic + ":" + channel, config);
        s.setAlarmEvent(channel, eventType, config.isEnable());
    }

    /** A channel's alarm outputs (one relay out of the box, stopped). */
    private static List<QvAlarmOut> alarmOuts(DeviceState s, int channel) {
        String topic = "alarmOut:" + channel;
        if (s.has(topic)) {
            return s.get(topic, listOf(QvAlarmOut.class));
        }
        List<QvAlarmOut> outs = new ArrayList<>();
        outs.add(new QvAlarmOut("1", "stop"));
        return outs;
    }

    private static Answer setAlarmOut(DeviceState s, int channel, QvAlarmOut out) {
        if (out == null || out.getType() == null) {
            return fail(ILLEGAL_INPUT);
        }
        List<QvAlarmOut> outs = alarmOuts(s, channel);
        boolean found = false;
        for (QvAlarmOut o : outs) {
            if (TextUtils.equals(o.getName(), out.getName())) {
                o.setType(out.getType());
                found = true;
            }
        }
        if (!found) {
            outs.add(new QvAlarmOut(out.getName(), out.getType()));
        }
        s.put("alarmOut:" + channel, outs);
        return ok();
    }

    /** A channel's guard schedule for an alarm type: out of the box every day, all day. */
    private static List<QvDeviceVSUAlarmProgramInfo> guardPlan(DeviceState s, int channel, int type) {
        String topic = "guard:" + channel + ":" + type;
        if (s.has(topic)) {
            return s.get(topic, listOf(QvDeviceVSUAlarmProgramInfo.class));
        }
        JsonArray days = new JsonArray();
        for (int week = 0; week < 7; week++) {
            JsonObject period = new JsonObject();
            period.addProperty("startTime", "0:0:0");
            period.addProperty("endTime", "23:59:59");
            period.addProperty("enabled", true);
            JsonArray periods = new JsonArray();
            periods.add(period);
            JsonObject day = new JsonObject();
            day.addProperty("week", week);
            day.add("dateTimeList", periods);
            days.add(day);
        }
        return GSON.fromJson(days, listOf(QvDeviceVSUAlarmProgramInfo.class));
    }

    // alarm sounds: per channel the sound in use and the files, the device's own siren first

    /** Room for sounds: 40 s of 8 kHz 16-bit mono. */
    private static final int ALARM_SOUND_SPACE = 640000;
    private static final int ALARM_SOUND_FILES = 5;
    private static final int ALARM_SOUND_NAME_MAX = 24;

    private static JsonObject alarmSounds(DeviceState s, int channel) {
        String topic = "alarmSounds:" + channel;
        if (s.has(topic)) {
            return s.get(topic, JsonObject.class);
        }
        // one second of a 1 kHz tone
        byte[] pcm = new byte[16000];
        for (int i = 0; i < pcm.length / 2; i++) {
            short v = (short) (Math.sin(2 * Math.PI * 1000 * i / 8000.0) * 8000);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        JsonObject siren = new JsonObject();
        siren.addProperty("name", "siren.pcm");
        siren.addProperty("readOnly", true);
        siren.addProperty("whistle", java.util.Base64.getEncoder().encodeToString(pcm));
        JsonArray files = new JsonArray();
        files.add(siren);
        JsonObject sounds = new JsonObject();
        sounds.addProperty("alarmlink", "siren.pcm");
        sounds.add("files", files);
        return sounds;
    }

    private static int soundSize(JsonObject file) {
        return java.util.Base64.getDecoder().decode(file.get("whistle").getAsString()).length;
    }

    private static JsonObject soundFile(JsonObject sounds, String name) {
        for (com.google.gson.JsonElement e : sounds.getAsJsonArray("files")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static QvDeviceAlarmVoiceInfo alarmVoice(DeviceState s, int channel) {
        JsonObject sounds = alarmSounds(s, channel);
        QvDeviceAlarmVoiceInfo info = new QvDeviceAlarmVoiceInfo();
        info.alarmlink = sounds.get("alarmlink").getAsString();
        info.fileList = new ArrayList<>();
        int used = 0;
        for (com.google.gson.JsonElement e : sounds.getAsJsonArray("files")) {
            QvDeviceAlarmVoiceInfo.File file = new QvDeviceAlarmVoiceInfo.File();
            file.name = e.getAsJsonObject().get("name").getAsString();
            file.readOnly = e.getAsJsonObject().get("readOnly").getAsBoolean();
            info.fileList.add(file);
            used += soundSize(e.getAsJsonObject());
        }
        info.filenum = info.fileList.size();
        info.filemax = ALARM_SOUND_FILES;
        info.namemax = ALARM_SOUND_NAME_MAX;
        info.freespace = Math.max(0, ALARM_SOUND_SPACE - used);
        return info;
    }

    private static Answer setAlarmVoice(DeviceState s, QvAlarmVoiceInfo request) {
        if (request == null || request.getName() == null) {
            return fail(ILLEGAL_INPUT);
        }
        int channel = request.getId() > 0 ? request.getId() : 1;
        JsonObject sounds = alarmSounds(s, channel);
        JsonObject file = soundFile(sounds, request.getName());
        switch (request.getCtrl()) {
            case 2: {
                // add a sound: a new name, room for it, a file free
                if (file != null || request.getWhistle() == null || request.getName().length() > ALARM_SOUND_NAME_MAX) {
                    return fail(ILLEGAL_INPUT);
                }
                QvDeviceAlarmVoiceInfo now = alarmVoice(s, channel);
                byte[] data = java.util.Base64.getDecoder().decode(request.getWhistle());
                if (now.filenum >= ALARM_SOUND_FILES || data.length > now.freespace) {
                    return fail(STATUS_ERROR);
                }
                JsonObject added = new JsonObject();
                added.addProperty("name", request.getName());
                added.addProperty("readOnly", false);
                added.addProperty("whistle", request.getWhistle());
                sounds.getAsJsonArray("files").add(added);
                break;
            }
            case 3:
                if (file == null || file.get("readOnly").getAsBoolean()) {
                    return fail(ILLEGAL_INPUT);
                }
                sounds.getAsJsonArray("files").remove(file);
                if (request.getName().equals(sounds.get("alarmlink").getAsString())) {
                    sounds.addProperty("alarmlink", "siren.pcm");
                }
                break;
            case 5:
                // played on the device's speaker
                return file == null ? fail(ILLEGAL_INPUT) : ok();
            case 6:
                if (file == null) {
                    return fail(ILLEGAL_INPUT);
                }
                sounds.addProperty("alarmlink", request.getName());
                break;
            default:
                return fail(ILLEGAL_INPUT);
        }
        s.put("alarmSounds:" + channel, sounds);
        return ok();
    }

    private static Answer alarmVoiceFile(DeviceState s, QvAlarmVoiceInfo request) {
        int channel = request != null && request.getId() > 0 ? request.getId() : 1;
        JsonObject file = request == null ? null : soundFile(alarmSounds(s, channel), request.getName());
        if (file == null) {
            return fail(ILLEGAL_INPUT);
        }
        DeviceAlarmAudioInfoResp.Body.Content.Channel.Whistlelist whistle = new DeviceAlarmAudioInfoResp.Body.Content.Channel.Whistlelist();
        whistle.name = request.getName();
        whistle.whistle = file.get("whistle").getAsString();
        DeviceAlarmAudioInfoResp resp = new DeviceAlarmAudioInfoResp();
        resp.body = new DeviceAlarmAudioInfoResp.Body();
        resp.body.content = new DeviceAlarmAudioInfoResp.Body.Content();
        resp.body.content.channel = new DeviceAlarmAudioInfoResp.Body.Content.Channel();
        resp.body.content.channel.id = channel;
        resp.body.content.channel.whistlelist = whistle;
        return ok(resp);
    }

    /** A siren and room for own sounds, unless a test set the device otherwise. */
    private static DeviceIsSupportAlarmVoiceResp.Ability alarmVoiceAbility(DeviceState s) {
        if (s.has("alarmVoiceAbility")) {
            return s.get("alarmVoiceAbility", DeviceIsSupportAlarmVoiceResp.Ability.class);
        }
        DeviceIsSupportAlarmVoiceResp.Ability ability = new DeviceIsSupportAlarmVoiceResp.Ability();
        ability.sirenlist = 1;
        ability.uploadsiren = 1;
        return ability;
    }

    /** A channel's audio coding: G.711 from the microphone out of the box. */
    private static DeviceAudioCodecInfoResp audioCodec(DeviceState s, int channel) {
        SetAudioCodecContent.Channel codec = s.has("audioCodec:" + channel)
                ? s.get("audioCodec:" + channel, SetAudioCodecContent.Channel.class) : null;
        if (codec == null) {
            codec = new SetAudioCodecContent.Channel();
            Audioformat.Encode encode = new Audioformat.Encode();
            encode.setValue("g711");
            encode.setCurrvalue("g711");
            encode.setSupported("g711,g711u,aac");
            Audioformat.Input input = new Audioformat.Input();
            input.setValue("mic");
            input.setSupported("mic,line");
            Audioformat.Volume volume = new Audioformat.Volume();
            volume.setRange("0:100");
            volume.setValue("80");
            Audioformat.Newoutvolume out = new Audioformat.Newoutvolume();
            out.setRange("0:100");
            out.setValue("70");
            codec.audioformat = new Audioformat(encode, input, volume, "false", out);
        }
        codec.id = String.valueOf(channel);
        DeviceAudioCodecInfoResp resp = new DeviceAudioCodecInfoResp();
        resp.body = new DeviceAudioCodecInfoResp.Body();
        resp.body.content = new DeviceAudioCodecInfoResp.Body.Content();
        resp.body.content.channel = new ArrayList<>();
        resp.body.content.channel.add(codec);
        return resp;
    }

    private static Answer setAudioCodec(DeviceNetwork.Device d, SetAudioCodecInfoContent content) {
        if (content == null || content.channel == null || content.channel.isEmpty()) {
            return fail(ILLEGAL_INPUT);
        }
        for (SetAudioCodecContent.Channel codec : content.channel) {
            int channel = codec.id == null ? -1 : parseInt(codec.id);
            if (!channel(d, channel) || codec.audioformat == null) {
                return fail(ILLEGAL_INPUT);
            }
            d.state.put("audioCodec:" + channel, codec);
        }
        return ok();
    }

    /** The channels asked for ("1,2"), or all; each with its main and sub stream. */
    private static QvVideoConfigInfo videoConfig(DeviceNetwork.Device d, boolean all, String channels) {
        QvVideoConfigInfo info = new QvVideoConfigInfo();
        info.channel = new ArrayList<>();
        for (int ch = 1; ch <= d.channels; ch++) {
            boolean asked = all || channels == null;
            if (!asked) {
                for (String id : channels.split(",")) {
                    asked |= id.trim().equals(String.valueOf(ch));
                }
            }
            if (asked) {
                info.channel.add(videoChannel(d.state, ch));
            }
        }
        return info;
    }

    private static QvVideoConfigInfo.Channel videoChannel(DeviceState s, int channel) {
        if (s.has("video:" + channel)) {
            return s.get("video:" + channel, QvVideoConfigInfo.Channel.class);
        }
        QvVideoConfigInfo.Channel info = new QvVideoConfigInfo.Channel();
        info.id = String.valueOf(channel);
        info.stream = new ArrayList<>();
        for (int id = 0; id < 2; id++) {
            QvVideoConfigInfo.Stream stream = new QvVideoConfigInfo.Stream();
            stream.id = String.valueOf(id);
            stream.codec = "h264";
            stream.codecsupported = "h264,h265";
            stream.profile = "high";
            stream.profilesupported = "baseline,main,high";
            stream.resolution = id == 0 ? "1920x1080" : "640x360";
            stream.resolutionsupported = id == 0 ? "1:1920x1080,2:1280x720" : "3:640x360,4:352x288";
            stream.fps = 25;
            stream.bitratecontrol = "vbr";
            stream.quality = 4;
            stream.bitratemode = "predefined";
            stream.bitrate = id == 0 ? 2048 : 512;
            stream.bitraterange = "32:8192";
            stream.gop = 50;
            stream.videoformat = true;
            stream.audioformat = id == 0;
            stream.h264plus = false;
            info.stream.add(stream);
        }
        return info;
    }

    /** kbit/s a stream of that size can have. */
    private static String bitrates(String resolution) {
        String[] size = resolution == null ? new String[0] : resolution.split("x");
        int pixels = size.length == 2 ? parseInt(size[0]) * parseInt(size[1]) : 0;
        if (pixels >= 1920 * 1080) {
            return "512,1024,2048,4096,6144,8192";
        }
        if (pixels >= 1280 * 720) {
            return "256,512,1024,2048,4096";
        }
        return "64,128,256,512,1024";
    }

    private static Answer setVideoConfig(DeviceNetwork.Device d, QvVideoConfigInfo.Channel config) {
        int channel = config == null || config.id == null ? -1 : parseInt(config.id);
        if (!channel(d, channel) || config.stream == null || config.stream.isEmpty()) {
            return fail(ILLEGAL_INPUT);
        }
        for (QvVideoConfigInfo.Stream stream : config.stream) {
            boolean known = stream.resolutionsupported != null && stream.resolution != null
                    && stream.resolutionsupported.contains(":" + stream.resolution);
            if (!known || stream.fps < 1 || stream.fps > 30 || stream.bitrate <= 0 || stream.gop < 1) {
                return fail(ILLEGAL_INPUT);
            }
        }
        d.state.put("video:" + channel, config);
        return ok();
    }

    private static DeviceAllInfoResp allInfoIot(DeviceState s) {
        DeviceAllInfoResp info = new DeviceAllInfoResp();
        // video on and infrared automatic until the app sets them
        info.videoSwitch = s.has("videoSwitch") ? s.get("videoSwitch", Integer.class) : 1;
        info.flip = s.get("flip:1", Integer.class);
        info.led = s.get("led", Boolean.class);
        info.infrared = s.has("infrared") ? s.get("infrared", Integer.class) : 2;
        // a camera with the three detectors, off until the app switches them on
        QvAlarmConfig cry = s.has("cry") ? s.get("cry", QvAlarmConfig.class) : new QvAlarmConfig(false, 3, null, null);
        info.cry = cry.isEnable() ? 1 : 0;
        info.crySensitivity = cry.getSensitivity() == null ? 3 : cry.getSensitivity();
        info.human = s.has("human") && s.<QvAlarmConfig>get("human", QvAlarmConfig.class).isEnable() ? 1 : 0;
        info.pir = s.<QvDevicePIRConfigInfo>get("pir", QvDevicePIRConfigInfo.class).enable == 1 ? 1 : 0;
        return info;
    }

    /**
     * A camera's memory card (32 GB) or a recorder's disk (1 TB), filled by its recordings at
     * 2 Mbit/s a channel (old ones are overwritten when full).
     */
    private static QvDeviceStorageInfo storage(DeviceNetwork.Device d) {
        QvDeviceStorageInfo.Disk disk = new QvDeviceStorageInfo.Disk();
        disk.id = 1;
        disk.type = d.channels > 1 ? "hdd" : "sd";
        disk.capacity = d.channels > 1 ? 1024L * 1024 : 32L * 1024;
        long recordedSeconds = 0;
        long now = System.currentTimeMillis();
        for (int ch = 1; ch <= d.channels; ch++) {
            for (long[] span : d.state.recordings(ch, 0, now)) {
                recordedSeconds += (span[1] - span[0]) / 1000;
            }
        }
        disk.free = Math.max(0, disk.capacity - recordedSeconds / 4);
        disk.status = d.state.formatProgress() == 100 ? "formatting" : "normal";
        QvDeviceStorageInfo info = new QvDeviceStorageInfo();
        info.disk = new ArrayList<>();
        info.disk.add(disk);
        return info;
    }

    /**
     * The arm / disarm setting: armed out of the box, every linkage action can be disarmed
     * (notifications, recording, buzzer, sound and light), no period and no schedule yet.
     */
    private static SetAlarmDisarmRequest disarm(DeviceState s) {
        if (s.has("disarm")) {
            return s.get("disarm", SetAlarmDisarmRequest.class);
        }
        JsonObject period = new JsonObject();
        period.addProperty("s", "2000-01-01 00:00:00");
        period.addProperty("e", "2000-01-01 00:00:00");
        JsonObject schedule = new JsonObject();
        for (String day : new String[]{"Sun", "Mon", "Tues", "Wed", "Thurs", "Fri", "Sat"}) {
            JsonObject slots = new JsonObject();
            for (int i = 1; i <= 6; i++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("s", "00:00:00");
                slot.addProperty("e", "00:00:00");
                slot.addProperty("en", "false");
                slots.add("t" + i, slot);
            }
            schedule.add(day, slots);
        }
        JsonObject request = new JsonObject();
        request.addProperty("mode", 0);
        request.addProperty("channel", "");
        request.addProperty("handlermask", 0);
        request.addProperty("handlersupport", 15);
        request.add("Period", period);
        request.add("Schedule", schedule);
        return parse(request, SetAlarmDisarmRequest.class);
    }

    /**
     * Each channel armed or not by the setting at the device's time: disarmed always (3), in the
     * period (1) or in a schedule slot of the day that is on (2); only the channels named, unless
     * none are.
     */
    private static GetAlarmDisarmChannelContent arming(DeviceNetwork.Device d) {
        SetAlarmDisarmRequest request = disarm(d.state);
        long now = d.state.now();
        java.util.TimeZone zone = java.util.TimeZone.getTimeZone(d.state.getTimeZone());
        java.text.SimpleDateFormat full = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        full.setTimeZone(zone);
        java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("HH:mm:ss", Locale.US);
        clock.setTimeZone(zone);
        String time = clock.format(new java.util.Date(now));
        boolean disarmed;
        switch (request.mode) {
            case 3:
                disarmed = true;
                break;
            case 1: {
                String nowText = full.format(new java.util.Date(now));
                disarmed = request.Period != null && request.Period.s != null && request.Period.e != null
                        && nowText.compareTo(request.Period.s) >= 0 && nowText.compareTo(request.Period.e) < 0;
                break;
            }
            case 2: {
                java.util.Calendar calendar = java.util.Calendar.getInstance(zone);
                calendar.setTimeInMillis(now);
                JsonObject schedule = GSON.toJsonTree(request.Schedule).getAsJsonObject();
                String[] days = {"Sun", "Mon", "Tues", "Wed", "Thurs", "Fri", "Sat"};
                JsonObject today = schedule.getAsJsonObject(days[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
                disarmed = false;
                for (int i = 1; today != null && i <= 6; i++) {
                    JsonObject slot = today.getAsJsonObject("t" + i);
                    if (slot != null && "true".equals(slot.get("en").getAsString())
                            && time.compareTo(clockOf(slot.get("s").getAsString())) >= 0
                            && time.compareTo(clockOf(slot.get("e").getAsString())) < 0) {
                        disarmed = true;
                    }
                }
                break;
            }
            default:
                disarmed = false;
        }
        java.util.Set<String> named = new java.util.HashSet<>();
        if (request.channel != null && !request.channel.trim().isEmpty()) {
            for (String ch : request.channel.split(",")) {
                named.add(ch.trim());
            }
        }
        GetAlarmDisarmChannelContent content = new GetAlarmDisarmChannelContent();
        content.channel = new ArrayList<>();
        for (int ch = 1; ch <= d.channels; ch++) {
            GetAlarmDisarmChannelContent.Channel state = new GetAlarmDisarmChannelContent.Channel();
            state.id = ch;
            boolean affected = named.isEmpty() || named.contains(String.valueOf(ch));
            state.arming = disarmed && affected ? 0 : 1;
            content.channel.add(state);
        }
        return content;
    }

    /** "8:0:0" as "08:00:00". */
    private static String clockOf(String time) {
        String[] parts = time.split(":");
        int[] v = new int[3];
        for (int i = 0; i < 3 && i < parts.length; i++) {
            v[i] = parseInt(parts[i].trim());
        }
        return String.format(Locale.US, "%02d:%02d:%02d", v[0], v[1], v[2]);
    }

    private static QvDeviceRecordConfigInfo recordConfig(DeviceState s, int channel) {
        String topic = "record:" + channel;
        if (s.has(topic)) {
            return s.get(topic, QvDeviceRecordConfigInfo.class);
        }
        // four periods a day, the first all day with every kind of recording
        QvDeviceRecordConfigInfo.RecordSchedule schedule = new QvDeviceRecordConfigInfo.RecordSchedule();
        List<List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>> days = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> periods = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                QvDeviceRecordConfigInfo.QvScheduleTimeInfo period = new QvDeviceRecordConfigInfo.QvScheduleTimeInfo();
                period.start = "00:00:00";
                period.end = i == 0 ? "23:59:59" : "00:00:00";
                period.type = i == 0 ? "standard,md,alarm" : "";
                periods.add(period);
            }
            days.add(periods);
        }
        schedule.sundayScheduleList = days.get(0);
        schedule.mondayScheduleList = days.get(1);
        schedule.tuesdayScheduleList = days.get(2);
        schedule.wednesdayScheduleList = days.get(3);
        schedule.thursdayScheduleList = days.get(4);
        schedule.fridayScheduleList = days.get(5);
        schedule.saturdayScheduleList = days.get(6);
        return new QvDeviceRecordConfigInfo(channel, "main", "5", "false", "30", "always", schedule);
    }

    private static void setRecordConfig(DeviceNetwork.Device d, QvDeviceRecordConfigInfo info) {
        int channel = info.channelNo > 0 ? info.channelNo : 1;
        d.state.put("record:" + channel, info);
        d.state.setRecording(channel, !"off".equals(info.recordControl));
    }

    /** The recordings of the asked channel and stream over the asked times (pictures: none kept). */
    private static QvSearchMedia searchRecords(DeviceNetwork.Device d, QvSearchParam param) {
        List<QvMediaFile> files = new ArrayList<>();
        if (param == null || param.getStartTime() == null || param.getEndTime() == null) {
            return new QvSearchMedia(files);
        }
        int channel = param.getChNo() > 0 ? param.getChNo() : 1;
        if (param.getMediaType() == 2) {
            return searchAlarmRecords(d, param);
        }
        for (long[] span : d.state.recordings(channel, param.getStartTime().parseTime(), param.getEndTime().parseTime())) {
            files.add(new QvMediaFile(recordName(channel, span[0], span[1], param.getStreamType(), "avi"),
                    new QvDateTime(span[0]), new QvDateTime(span[1]), param.getStreamType()));
        }
        return new QvSearchMedia(files);
    }

    /** Alarm clips (a minute from each raised alarm), or for media type 2 the alarm pictures. */
    private static QvSearchMedia searchAlarmRecords(DeviceNetwork.Device d, QvSearchParam param) {
        List<QvMediaFile> files = new ArrayList<>();
        if (param == null || param.getStartTime() == null || param.getEndTime() == null) {
            return new QvSearchMedia(files);
        }
        boolean pictures = param.getMediaType() == 2;
        for (long[] alarm : d.state.getAlarms(param.getChNo(), param.getStartTime().parseTime(), param.getEndTime().parseTime())) {
            long start = alarm[2];
            long end = pictures ? start : start + 60_000;
            files.add(new QvMediaFile(recordName((int) alarm[0], start, end, param.getStreamType(), pictures ? "jpg" : "avi"),
                    new QvDateTime(start), new QvDateTime(end), param.getStreamType()));
        }
        return new QvSearchMedia(files);
    }

    /** "/sd/ch01/20240301/083000-090000_0.avi": where the card keeps a file. */
    public static String recordName(int channel, long start, long end, int stream, String extension) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HHmmss", Locale.US);
        return String.format(Locale.US, "/sd/ch%02d/%s/%s-%s_%d.%s", channel, day.format(new Date(start)),
                time.format(new Date(start)), time.format(new Date(end)), stream, extension);
    }

    /** The days of a month with recordings: {"year":2024,"month":3,"days":[1,2,...]}. */
    private static String recordDays(DeviceNetwork.Device d, long channelMask, int year, int month) {
        JsonObject answer = new JsonObject();
        answer.addProperty("year", year);
        answer.addProperty("month", month);
        JsonArray days = new JsonArray();
        for (int day : d.state.recordingDays(channelMask, year, month)) {
            days.add(day);
        }
        answer.add("days", days);
        return answer.toString();
    }

    /** The recorded spans of a channel between two times: [{"start":"...","end":"..."}, ...]. */
    private static String recordSpans(DeviceNetwork.Device d, String channelUid, String time, String endTime) {
        int channel = Math.max(1, channelOf(d, channelUid));
        long from = new QvDateTime(time).parseTime();
        long to = new QvDateTime(endTime).parseTime();
        JsonArray spans = new JsonArray();
        for (long[] span : d.state.recordings(channel, from, to)) {
            JsonObject item = new JsonObject();
            item.addProperty("start", new QvDateTime(span[0]).parseXml());
            item.addProperty("end", new QvDateTime(span[1]).parseXml());
            spans.add(item);
        }
        return spans.toString();
    }

    private static DeviceFishEyeSettingResp.Body.Content.Channel fisheye(DeviceState s) {
        DeviceFishEyeSettingResp.Body.Content.Channel channel = new DeviceFishEyeSettingResp.Body.Content.Channel();
        channel.id = 1;
        channel.fishEye = new DeviceFishEyeSettingResp.Body.Content.Channel.FishEye();
        channel.fishEye.mountMode = new DeviceFishEyeSettingResp.Body.Content.Channel.FishEye.MountMode();
        channel.fishEye.fisheyeMode = new DeviceFishEyeSettingResp.Body.Content.Channel.FishEye.FisheyeMode();
        String[] set = s.getFisheye();
        channel.id = parseInt(set[0]);
        channel.fishEye.mountMode.value = parseInt(set[1]);
        // ceiling, wall and desk
        channel.fishEye.mountMode.support = 7;
        channel.fishEye.fisheyeMode.value = set[2];
        String[] modes = s.fisheyeModes();
        channel.fishEye.fisheyeMode.support0 = modes[0];
        channel.fishEye.fisheyeMode.support1 = modes.length > 1 ? modes[1] : null;
        channel.fishEye.fisheyeMode.support2 = modes.length > 2 ? modes[2] : null;
        return channel;
    }

    private static DeviceFillLightModeResp.Body.Content.Channel fillLight(DeviceState s, int channel) {
        DeviceFillLightModeResp.Body.Content.Channel answer = s.get("fillLight:" + channel,
                DeviceFillLightModeResp.Body.Content.Channel.class);
        answer.id = channel;
        if (answer.ill == null) {
            // out of the box: the infrared light, switched by the light level
            answer.ill = new DeviceFillLightModeRequest.Channel.Ill();
            answer.ill.lightmode = new DeviceFillLightModeRequest.Channel.Ill.LightMode();
            answer.ill.lightmode.mode = "ir";
            answer.ill.ir = new DeviceFillLightModeRequest.Channel.Ill.Ir();
            answer.ill.ir.mode = "auto";
        }
        return answer;
    }

    /** A channel's video loss (kind 0) or cover (1) alarm; its switch is that of the channel's event (4, 3). */
    private static QvAlarmVideoLostInfo videoLost(DeviceState s, int channel, int kind) {
        String topic = "videoLost:" + channel + ":" + kind;
        QvAlarmVideoLostInfo.Item item = s.get(topic, QvAlarmVideoLostInfo.Item.class);
        if (!s.has(topic)) {
            item.sensitivity = 3;
        }
        item.enabled = s.isAlarmEventOn(channel, kind == 0 ? 4 : 3);
        QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
        info.id = channel;
        if (kind == 0) {
            info.videolost = item;
        } else {
            info.videoshelter = item;
        }
        return info;
    }

    private static Answer setVideoLost(DeviceNetwork.Device d, int channel, int kind, QvAlarmVideoLostInfo info) {
        QvAlarmVideoLostInfo.Item item = info == null ? null : kind == 0 ? info.videolost : info.videoshelter;
        if (item == null || channel < 1 || !channel(d, channel)) {
            return fail(ILLEGAL_INPUT);
        }
        d.state.put("videoLost:" + channel + ":" + kind, item);
        d.state.setAlarmEvent(channel, kind == 0 ? 4 : 3, item.enabled);
        return ok();
    }

    /** The sound and light switch of a channel, or of every channel (-1); -1 where the device has none (ability 17). */
    private static QvDeviceSoundLightControlInfo soundLight(DeviceNetwork.Device d, int channel) {
        QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
        info.channelList = new ArrayList<>();
        for (int ch = 1; ch <= d.channels; ch++) {
            if (channel < 1 || channel == ch) {
                QvDeviceSoundLightControlInfo.Channel entry = new QvDeviceSoundLightControlInfo.Channel();
                entry.id = String.valueOf(ch);
                entry.soundAndLightOneKeyCtrl = new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrl();
                entry.soundAndLightOneKeyCtrl.ctrlState = !d.abilities.contains(17) ? -1
                        : d.state.has("soundLight:" + ch) ? d.state.get("soundLight:" + ch, Integer.class) : 0;
                info.channelList.add(entry);
            }
        }
        return info;
    }

    /** Switches the channels the setting names (by id), each on (1) or off (0). */
    private static Answer setSoundLight(DeviceNetwork.Device d, QvDeviceSoundLightControlInfo info) {
        if (!d.abilities.contains(17)) {
            return fail(NOT_SUPPORTED);
        }
        if (info == null || info.channelList == null || info.channelList.isEmpty()) {
            return fail(ILLEGAL_INPUT);
        }
        for (QvDeviceSoundLightControlInfo.Channel entry : info.channelList) {
            int channel = entry.id == null ? -1 : parseInt(entry.id);
            int state = entry.soundAndLightOneKeyCtrl == null ? -1 : entry.soundAndLightOneKeyCtrl.ctrlState;
            if (channel < 1 || !channel(d, channel) || (state != 0 && state != 1)) {
                return fail(ILLEGAL_INPUT);
            }
        }
        for (QvDeviceSoundLightControlInfo.Channel entry : info.channelList) {
            d.state.put("soundLight:" + parseInt(entry.id), entry.soundAndLightOneKeyCtrl.ctrlState);
        }
        return ok();
    }

    private static QvDeviceVolumeInfo volume(DeviceState s) {
        if (s.has("volume")) {
            return s.get("volume", QvDeviceVolumeInfo.class);
        }
        QvDeviceVolumeInfo info = new QvDeviceVolumeInfo();
        info.talk = new QvDeviceVolumeInfo.Info();
        info.prompt = new QvDeviceVolumeInfo.Info();
        for (QvDeviceVolumeInfo.Info level : new QvDeviceVolumeInfo.Info[]{info.talk, info.prompt}) {
            level.minLevel = 0;
            level.maxLevel = 10;
            level.level = 5;
        }
        return info;
    }

    /** The levels the app sends, each kept within the speaker's range. */
    private static Answer setVolume(DeviceState s, QvDeviceVolumeInfo info) {
        if (info == null) {
            return fail(ILLEGAL_INPUT);
        }
        QvDeviceVolumeInfo volume = volume(s);
        for (QvDeviceVolumeInfo.Info[] pair : new QvDeviceVolumeInfo.Info[][]{{volume.talk, info.talk}, {volume.prompt, info.prompt}}) {
            if (pair[1] != null) {
                pair[0].level = Math.max(pair[0].minLevel, Math.min(pair[0].maxLevel, pair[1].level));
            }
        }
        s.put("volume", volume);
        return ok();
    }

    private static QvNetworkConfigInfo network(DeviceNetwork.Device d) {
        if (d.state.has("network")) {
            return d.state.get("network", QvNetworkConfigInfo.class);
        }
        QvNetworkConfigInfo info = new QvNetworkConfigInfo();
        info.setName("eth0");
        info.setMac(d.mac);
        info.setDhcp(true);
        info.setIpaddress(d.ip);
        info.setSubMask("255.255.255.0");
        int dot = d.ip == null ? -1 : d.ip.lastIndexOf('.');
        info.setGateway(dot > 0 ? d.ip.substring(0, dot) + ".1" : null);
        return info;
    }

    private static JsonObject upgradeVersion(DeviceState s) {
        JsonObject info = new JsonObject();
        info.addProperty("version", s.getVersion());
        info.addProperty("newVersion", s.getOfferedVersion() != null ? s.getOfferedVersion() : s.getVersion());
        return info;
    }

    private static boolean adminPassword(DeviceNetwork.Device d, String given) {
        String secret = d.adminPassword == null ? "" : d.adminPassword;
        return TextUtils.equals(given, secret) || TextUtils.equals(given, QvEncrypt.EncodeDevicePassword(secret));
    }

    /** The door's unlock password (the admin password until it is changed), plain or encoded. */
    private static boolean unlockPassword(DeviceNetwork.Device d, String given) {
        String secret = d.state.has("unlockPassword") ? d.state.get("unlockPassword", String.class) : d.adminPassword;
        secret = secret == null ? "" : secret;
        return TextUtils.equals(given, secret) || TextUtils.equals(given, QvEncrypt.EncodeDevicePassword(secret));
    }

    private static String url(QvDevice client, String path) {
        String scheme = client.getCgiScheme() == 1 ? "https" : "http";
        return String.format(Locale.US, "%s://%s:%d/%s", scheme, client.getIp(), client.getCgiPort(), path);
    }

    /** Appends to a list kept on the device; returns the new entry's id (1, 2, ...). */
    private static String addToList(DeviceState s, String topic, String entry) {
        synchronized (s) {
            List<String> list = s.get("list:" + topic, listOf(String.class));
            list.add(entry);
            s.put("list:" + topic, list);
            return String.valueOf(list.size());
        }
    }

    // arguments and answers

    private static boolean channel(DeviceNetwork.Device d, int channel) {
        return channel >= 0 && channel <= d.channels;
    }

    private static Answer ok() {
        return new Answer(OK, null);
    }

    private static Answer ok(Object body) {
        return new Answer(OK, body);
    }

    private static Answer fail(int code) {
        return new Answer(code, null);
    }

    private static <T> T parse(JsonObject json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    private static Type listOf(Class<?> element) {
        return TypeToken.getParameterized(List.class, element).getType();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Object value) {
        return value == null ? new ArrayList<>() : (List<T>) value;
    }

    private static Object last(Object[] p) {
        return p[p.length - 1];
    }

    private static String str(Object[] p, int i) {
        return i < p.length && p[i] != null ? String.valueOf(p[i]) : null;
    }

    private static int integer(Object[] p, int i) {
        Object value = p[i];
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.parseInt(String.valueOf(value).trim());
    }

    private static boolean bool(Object[] p, int i) {
        return Boolean.TRUE.equals(p[i]);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What an entry of a kept list says: the arguments, a file by its name. */
    private static String describe(Object[] p) {
        JsonArray entry = new JsonArray();
        for (Object value : p) {
            if (value instanceof File) {
                entry.add(((File) value).getName());
            } else {
                entry.add(GSON.toJsonTree(value));
            }
        }
        return entry.toString();
    }
}
