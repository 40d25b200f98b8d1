package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import java.util.List;

/**
 * Device query entry points. Every method is void and delivers its result through the LoadListener
 * it is given. Most methods go through checkDevice with a lambda. That lambda receives the api,
 * the device and a checkLoadListener, and it also captures the caller's own listener. Each lambda
 * body forwards to a numbered helper of the same name.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * @param id:     设备id
     * @param channel ：通道号
     * @param loadListener: 订阅
     * @Description 获取设备报警事件列表
     */
    public void getAlarmEventList(String id, int channel, LoadListener<List<QvAlarmEvent>> loadListener) {
        // Convenience overload that always passes true for the boolean flag of the four-argument
        // form.
        getAlarmEventList(id, channel, true, loadListener);
    }

    /**
     * @param id
     * @param channelId
     * @param loadListener
     * 说明：获取设备报警传感器（报警输入）事件配置
     */
    public void getAlarmInputInfo(String id, int channelId, LoadListener<List<QvAlarmInputInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAlarmInputInfo$229(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id
     * @param channelId
     * @param loadListener
     * 说明：获取设备视频移动侦测事件配置（上报）
     */
    public void getAlarmMotionDetectionV(String id, int channelId, LoadListener<QvAlarmMotionDetectionVInfo> loadListener) {
        checkDevice(id,  loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAlarmMotionDetectionV$201(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:   设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警输出配置
     */
    @Deprecated
    public void getAlarmOutConfig(String id, LoadListener<List<QvAlarmOut>> loadListener) {
        // Deprecated form that forwards -1 as the channel to the overload taking a channel.
        getAlarmOutConfig(id, -1, loadListener);
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警参数
     */
    public void getAlarmProgram(String id, LoadListener<List<QvDeviceAlarmProgramInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAlarmProgram$12(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警参数By Device ID
     */
    public void getAlarmProgramEx(String id, LoadListener<QvAlarmConfig> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAlarmProgramEx$18(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取告警录像
     */
    public void getAlarmRecord(final String id, final QvSearchParam param, final LoadListener<QvSearchMedia> loadListener) {
        // This is the four-argument checkDevice overload that getRecord also uses. Here null is
        // passed where getRecord passes !cgi, so that flag is left null for alarm recordings.
        checkDevice(id, null, loadListener,(api, qvDevice, checkLoadListener) ->
                _lambda$getAlarmRecord$25(param, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id
     * @param channelId
     * @param loadListener
     * 说明：获取设备视频丢失事件配置（上报）
     */
    public void getAlarmVideoLostV(String id, int channelId, LoadListener<QvAlarmVideoLostVInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAlarmVideoLostV$206(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警声音配置
     */
    public void getAlarmVoiceConfig(String id, int channelId, LoadListener<QvDeviceAlarmVoiceInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAlarmVoiceConfig$239(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警声音文件
     */
    public void getAlarmVoiceFile(String id, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAlarmVoiceFile$241(info, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备所有通道类型
     */
    public void getAllChannelType(String id, LoadListener<List<QvDevice.Channel>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAllChannelType$81(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取云设备信息(外接设备信息)
     */
    public void getAttachmentInfo(String id, LoadListener<QvDeviceAttachmentInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAttachmentInfo$105(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备支持的音频算法
     */
    public void getAudioCodecInfo(String id, int channelId, LoadListener<DeviceAudioCodecInfoResp> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getAudioCodecInfo$243(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    //--------------------------云保姆start----------------------------------------------------------------------------------------------------------

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取云保姆状态信息
     */
    public void getBabysitterState(String id, LoadListener<QvBabysitterState> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getBabysitterState$195(loadListener, api, qvDevice, checkLoadListener));
    }


//--------------------------云保姆 end----------------------------------------------------------------------------------------------------------------

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备通道个数
     */
    public void getChannelNum(String id, LoadListener<Integer> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getChannelNum$75(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param device:        设备
     * @param loadListener: 订阅
     * @Description 获取设备通道个数
     */
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> loadListener) {
        // Takes a QvDevice instead of an id and goes through checkPort rather than checkDevice. It
        // therefore starts from the device object and not from an id.
        checkPort(device, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getChannelNumNew$77(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:        设备id
     * @param channelId: 通道id
     * @param listener:  订阅
     * @Description 获取设备通道类型
     */
    public void getChannelType(String id, int channelId, LoadListener<Integer> listener) {
        checkDevice(id, listener, (api, qvDevice, checkLoadListener) ->
                _lambda$getChannelType$82(channelId, listener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param loadListener: 订阅
     * @Description 获取创建的RFID结果
     */
    public void getCreateRFIDResult(String id, String serialNo, LoadListener<Integer> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getCreateRFIDResult$176(serialNo, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备支持的音视频能力集
     */
    public void getDeviceAbility(String id, LoadListener<DeviceSystemAudioResp> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceAbility$220(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备能力集
     */
    public void getDeviceAbilityInfo(String id, LoadListener<QvDeviceAbilityInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceAbilityInfo$148(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取报警事件列表
     */
    public void getDeviceAlarmEventList(String id, LoadListener<List<QvAlarmEvent>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceAlarmEventList$193(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备所有信息
     */
    public void getDeviceAllInfo(String id, LoadListener<QvDeviceAllInfo> loadListener) {
        // The id is captured and handed to the helper as well as to checkDevice. Among these
        // getters, this is the only one that forwards the id itself.
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceAllInfo$11(loadListener, id, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备所有信息（iot）
     */
    public void getDeviceAllInfoIot(String id, LoadListener<DeviceAllInfoResp> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceAllInfoIot$10(loadListener, api, qvDevice, checkLoadListener));
    }

    public QvDeviceInterface getDeviceApi() {
        // No-argument form that passes null to the one-argument getDeviceApi.
        return getDeviceApi(null);
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备自动解锁信息
     */
    public void getDeviceAutoUnlockInfo(String id, Integer channelId,Integer groupId, LoadListener<QvDeviceAutoUnlockInfo> loadListener) {
        // channelId and groupId are boxed Integer values and are forwarded as given, without any
        // unboxing in this method.
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceAutoUnlockInfo$116(channelId, groupId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param loadListener: 订阅
     * @Description 获取设备响铃时间信息
     */
    public void getDeviceCallTimeInfo(String id, Integer channelId, LoadListener<QvDeviceCallTimeInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceCallTimeInfo$114(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备补光模式状态
     */
    public void getDeviceFillLightModeState(String id, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceFillLightModeState$247(channelId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备常规设置
     */
    public void getDeviceGeneralSettingInfo(String id, LoadListener<QvDeviceGeneralSettingInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceGeneralSettingInfo$189(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备灯光等信息
     */
    public void getDeviceLightInfo(String id, LoadListener<QvDeviceLightInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceLightInfo$135(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener:  订阅
     */
    public void getDeviceNetWorkCloud(String id, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceNetWorkCloud$145(loadListener, api, qvDevice, checkLoadListener));

    }

    /**
     * @param id:            设备id
     * @param loadListener:  订阅
     */
    public void getDeviceNetWorkCloudQrcode(String id, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceNetWorkCloudQrcode$147(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * Same parameters as getDeviceRecordConfigInfoEx but routed to a different helper. The two
     * cannot be swapped on the strength of their signatures alone.
     */
    public void getDeviceRecordConfigInfo(String id, int streamType, LoadListener<QvDeviceRecordConfigInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceRecordConfigInfo$208(streamType, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param streamType     码流类型
     * @param loadListener:  订阅
     */
    public void getDeviceRecordConfigInfoEx(String id, int streamType, LoadListener<QvDeviceRecordConfigInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceRecordConfigInfoEx$209(streamType, loadListener, api, qvDevice, checkLoadListener));
    }


    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取智能开关配置信息
     */
    public void getDeviceSmartSwitchInfo(String id, LoadListener<QvDeviceSmartSwitchInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceSmartSwitchInfo$139(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id
     * @param loadListener
     * 说明：获取时间标题叠加
     */
    public void getDeviceTimeTitle(String id, LoadListener<List<QvDeviceTimeTitleInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceTimeTitle$26(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备铃声控制
     */
    public void getDeviceTipSound(String id, LoadListener<Integer> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getDeviceTipSound$124(loadListener, api, qvDevice, checkLoadListener));
    }

    //--------------------------变倍校准start----------------------------------------------------------------------------------------------------------

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取变倍校准值
     */
    public void getEnhancePtzRangeState(String id, LoadListener<QvEnhancePtzRangeState> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getEnhancePtzRangeState$197(loadListener, api, qvDevice, checkLoadListener));
    }


    //--------------------------变倍校准end----------------------------------------------------------------------------------------------------------

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取人脸图片的文件
     */
    public void getFaceFileUrl(String id, String fileUrl, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getFaceFileUrl$171(fileUrl, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取人脸解锁信息
     */
    public void getFaceUnlockInfo(String id, String personId, String serialNo, LoadListener<QvDeviceFaceUnlockListInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getFaceUnlockInfo$168(personId, serialNo, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备报警参数(通道参数)
     */
    public void getFishEyeVSUAlarmProgram(String id, int channel, int alarmID, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> loadListener) {
        // Both the channel and the alarm ID are forwarded, so the helper receives the pair exactly
        // as the caller supplied it.
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getFishEyeVSUAlarmProgram$14(channel, alarmID, loadListener, api, qvDevice, checkLoadListener));
    }


    /**
     * @param id        Device ID
     * @param loadListener: 订阅
     *                  Description 获取鱼眼视频丢失或视频遮挡信息
     */
    public void getFishEyeVideoLostOrVideoShelterInfo(String id, int windowNo, int alarmType, LoadListener<QvAlarmVideoLostInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getFishEyeVideoLostOrVideoShelterInfo$224(windowNo, alarmType, loadListener, api, qvDevice,
                        checkLoadListener));
    }


    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取帧率信息
     */
    public void getFpsEx(String id, LoadListener<Integer> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getFpsEx$50(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取帧率范围信息 Frame rate range
     */
    public void getFpsRangeInfo(String id, String channel, String streamId, LoadListener<FpsRangeInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getFpsRangeInfo$214(channel, streamId, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备硬件基础信息 Hardware Basic Information
     */
    public void getHardwareInfo(String id, LoadListener<QvDeviceHardwareInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getHardwareInfo$106(loadListener, api, qvDevice, checkLoadListener));
    }

    public void getHdrConfig(String id, final LoadListener<HdrConfig> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getHdrConfig$253(loadListener, api, qvDevice, checkLoadListener));
    }

    public void getIsSupportAlarmVoiceInfo(String id, final int channel, final LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getIsSupportAlarmVoiceInfo$242(channel, loadListener, api, qvDevice, checkLoadListener));
    }


    /**
     * @param id:       设备id
     * @param listener: 订阅
     * @Description 获取设备是否支持补光模式
     */
    public void getIsSupportFillLightModeInfo(String id, int channelId, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        checkDevice(id, listener, (api, qvDevice, checkLoadListener) ->
                _lambda$getIsSupportFillLightModeInfo$249(channelId, listener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:        设备id
     * @param channelId: 通道号
     * @param listener:  订阅
     * @Description 获取模拟通道是否支持智能灯光
     */
    public void getIsSupportSmartLight(String id, int channelId, LoadListener<GetIsSupportSmartLightResp> listener) {
        checkDevice(id, listener, (api, qvDevice, checkLoadListener) ->
                _lambda$getIsSupportSmartLight$79(channelId, listener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备锁列表信息
     */
    public void getLockConfigInfo(String id, LoadListener<List<QvDeviceLockInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getLockConfigInfo$165(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取网络配置信息
     */
    public void getNetworkConfig(String id, LoadListener<QvNetworkConfigInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getNetworkConfig$83(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取pir配置信息
     */
    public void getPIRConfig(String id, LoadListener<QvDevicePIRConfigInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getPIRConfig$107(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 查询预置点列表
     */
    public void getPTZPreset(String id, LoadListener<List<QvPTZPresetInfo>> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getPTZPreset$62(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取人脸识别私有密码状态和设置私有密码
     */
    public void getPrivatePassword(String id, String setPrivatePassword, String action, LoadListener<QvPrivatePasswordInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getPrivatePassword$199(setPrivatePassword, action, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id
     * @param loadListener
     * 说明：获取推送消息配置，第三方推送类型
     */
    public void getPushMessageInfo(String id, LoadListener<QvAlarmQueryThirdPushInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getPushMessageInfo$233(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:           设备id
     * @param pageNumber    指定页数
     * @param loadListener: 订阅
     * @Description 获取设备RFID列表
     */
    public void getRFIDList(String id, Integer pageNumber, LoadListener<QvDeviceRFIDListInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getRFIDList$173(pageNumber, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取录像
     */
    public void getRecord(String id, QvSearchParam param, final LoadListener<QvSearchMedia> loadListener) {
        // Looks the device up among the direct devices. A null result is not treated as an error
        // here; it only makes the code below choose CGI mode.
        QvDevice device = QvVariates.getDirectDevice(id);
        // cgi is assigned exactly once in each branch, which keeps it effectively final. The
        // lambda passed to checkDevice needs that in order to capture it, so a second assignment
        // would stop this method compiling.
        boolean cgi;
        // CGI mode is turned off only when all three hold: the device was found, its protocol type
        // is non-zero, and it either has no ability object or reports status 89 as unsupported.
        // For example, a found device with protocol type 2 and a null ability gives cgi = false.
        // The same device with protocol type 0 gives cgi = true, and so does an id with no direct
        // device.
        if (device != null && device.getProtocolType() != 0
                && (device.getQvDeviceAbility() == null || !device.getQvDeviceAbility().getSupportStatus(89))) {
            cgi = false;
        } else {
            cgi = true;
        }
        // Logs the chosen mode before the device check, so each record search shows which path it
        // took.
        LogUtil.d("connect cgi mode: " +cgi);
        // checkDevice receives the inverse of cgi, while the helper receives cgi itself. If the
        // decision above changes, both must stay consistent.
        checkDevice(id, !cgi, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getRecord$24(cgi, param, loadListener, api, qvDevice, checkLoadListener));
    }

    public void getRecordFileUrl(String id, QvMediaFile mediaFile, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getRecordFileUrl$164(mediaFile, loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * token_sid, channel, search type and stream id are all forwarded unchanged to the helper;
     * this method does no checking of their values.
     */
    public void getRecordSearch(String id, long token_sid, int channel, int searchType, int streamId, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getRecordSearch$72(token_sid, channel, searchType, streamId, loadListener, api, qvDevice,
                        checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备重置信息
     */
    public void getResetInfo(String id, LoadListener<QvResetInfo> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getResetInfo$152(loadListener, api, qvDevice, checkLoadListener));
    }

    /**
     * @param id:            设备id
     * @param loadListener: 订阅
     * @Description 获取设备铃声文件
     */
    public void getRingtoneFileUrl(String id, String fileUrl, LoadListener<String> loadListener) {
        checkDevice(id, loadListener, (api, qvDevice, checkLoadListener) ->
                _lambda$getRingtoneFileUrl$184(fileUrl, loadListener, api, qvDevice, checkLoadListener));
    }

}
