/*
 * Wraps the device SDK's callback calls for the device settings screens as suspend functions. Each
 * wrapper suspends until its callback runs and then returns the SDK result unchanged. Fish-eye
 * devices are sent to their own SDK calls for motion detection and for video loss or blind
 * settings. The alarm event list is converted into named AlarmEvent items before it is returned.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.common.base.App
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.alarm.util.AlarmTypeUtil
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspend wrappers over the device SDK calls of the device settings screens. Set calls return the
 * SDK's result code as it is.
 */
class DeviceConfigVRepository {

    /**
     * An unknown uid, with no device in DeviceManager, counts as not fish-eye.
     */
    private fun isFishDevice(uid: String) = DeviceManager.getDevice(uid)?.isFishDevice ?: false

    /**
     * The alarm events the device supports, named for the alarm settings list: video blind (3) and
     * video loss (4) by their alarm names, the others by their detection category.
     */
    suspend fun getDeviceSupportAlarmEventList(uid: String): QvResult<List<AlarmEvent>> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getDeviceAlarmEventList(uid) { result ->
            if (!result.retSuccess()) {
                // On failure only the code is passed on, with no result.
                cont.resume(QvResult(result.code))
                return@getDeviceAlarmEventList
            }
            val context = App.context
            // The detection names are looked up once for the whole list.
            val names = AlarmTypeUtil.getDetectionMap(context)
            val events = result.result.orEmpty().map { event ->
                val name = when (event.eventType) {
                    3, 4 -> AlarmHelper.getInstance().getAlarmEventName(context, event.eventType)
                    else -> names[event.eventType] ?: event.eventType.toString()
                }
                // The open state is copied from the device's enable flag.
                AlarmEvent(event.eventType, name).apply { isOpen = event.isEnable }
            }
            // Success always returns code 0, with an empty list when the device sent no events.
            cont.resume(QvResult(0, events))
        }
    }

    suspend fun getAlarmMotionDetectionInfo(uid: String, channelNo: Int): QvResult<QvAlarmMotionDetectionVInfo> = suspendCoroutine { cont ->
        if (isFishDevice(uid)) {
            // Fish-eye devices use a separate SDK call; the result type is the same as for other
            // devices.
            QvDeviceSDK.getInstance().getfishEyeAlarmMotionDetectionV(uid, channelNo) { cont.resume(it) }
        } else {
            QvDeviceSDK.getInstance().getAlarmMotionDetectionV(uid, channelNo) { cont.resume(it) }
        }
    }

    /** To the channel the setting came from (its id). */
    suspend fun setAlarmMotionDetectionInfo(uid: String, info: QvAlarmMotionDetectionVInfo): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setAlarmMotionDetectionV(uid, info.id, info) { cont.resume(it) }
    }

    /**
     * Passes the whole info object to the SDK with no channel argument.
     */
    suspend fun setAlarmMotionDetectionContentSupportMutex(uid: String, info: QvAlarmMotionDetectionVInfo): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setAlarmMotionDetectionContentSupportMutex(uid, info) { cont.resume(it) }
    }

    /**
     * Returns a list of alarm input settings for the channel.
     */
    suspend fun getAlarmInputInfo(uid: String, channelNo: Int): QvResult<List<QvAlarmInputInfo>> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getAlarmInputInfo(uid, channelNo) { cont.resume(it) }
    }

    suspend fun setAlarmInputInfo(uid: String, info: QvAlarmInputInfo): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setAlarmInputInfo(uid, info) { cont.resume(it) }
    }

    /**
     * index 0: video loss, 1: video blind.
     */
    suspend fun getVideoLostOrVideoShelterInfo(uid: String, channelNo: Int, index: Int): QvResult<QvAlarmVideoLostInfo> = suspendCoroutine { cont ->
        if (isFishDevice(uid)) {
            // Fish-eye devices again use their own SDK call, with the same index meaning.
            QvDeviceSDK.getInstance().getFishEyeVideoLostOrVideoShelterInfo(uid, channelNo, index) { cont.resume(it) }
        } else {
            QvDeviceSDK.getInstance().getVideoLostOrVideoShelterInfo(uid, channelNo, index) { cont.resume(it) }
        }
    }

    /** index as on get; to the channel the setting names (its id). */
    suspend fun setVideoLostInfo(uid: String, index: Int, info: QvAlarmVideoLostInfo): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setVideoLostOrVideoShelterInfo(uid, index, info.id, info) { cont.resume(it) }
    }

    /**
     * Reads the channel's alarm sound settings.
     */
    suspend fun queryAlarmVoiceInfo(uid: String, channelNo: Int): QvResult<QvDeviceAlarmVoiceInfo> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getAlarmVoiceConfig(uid, channelNo) { cont.resume(it) }
    }

    /**
     * The same SDK call the recording screen uses to add a sound.
     */
    suspend fun setAlarmVoiceInfo(uid: String, info: QvAlarmVoiceInfo): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(uid, info) { cont.resume(it) }
    }

    /**
     * The info object tells the SDK which alarm sound file to fetch.
     */
    suspend fun getAlarmVoiceFile(uid: String, info: QvAlarmVoiceInfo): QvResult<DeviceAlarmAudioInfoResp> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getAlarmVoiceFile(uid, info) { cont.resume(it) }
    }

    /**
     * Reads whether the channel supports alarm sounds.
     */
    suspend fun getIsSupportAlarmVoiceInfo(uid: String, channelNo: Int): QvResult<DeviceIsSupportAlarmVoiceResp.Ability> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getIsSupportAlarmVoiceInfo(uid, channelNo) { cont.resume(it) }
    }

    /**
     * Reads the channel's sound and light settings.
     */
    suspend fun querySoundLightInfo(uid: String, channelNo: Int): QvResult<QvDeviceSoundLightControlInfo> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getSoundLightConfig(uid, channelNo) { cont.resume(it) }
    }

    suspend fun setSoundLightInfo(uid: String, info: QvDeviceSoundLightControlInfo): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setSoundLightConfig(uid, info) { cont.resume(it) }
    }

    /**
     * Returns the fill light state for one channel.
     */
    suspend fun getDeviceFillLightModeState(uid: String, channelNo: Int): QvResult<DeviceFillLightModeResp.Body.Content.Channel> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getDeviceFillLightModeState(uid, channelNo) { cont.resume(it) }
    }

    suspend fun setDeviceFillLightModeState(uid: String, request: DeviceFillLightModeRequest): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setDeviceFillLightModeState(uid, request) { cont.resume(it) }
    }

    /**
     * Reads one channel's recording plan.
     */
    suspend fun getDeviceVideoPlanInfo(uid: String, channelNo: Int): QvResult<QvDeviceRecordConfigInfo> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getDeviceRecordConfigInfo(uid, channelNo) { cont.resume(it) }
    }

    /**
     * Saves plans for several channels in one call, using the SDK's VSU recording call.
     */
    suspend fun setDeviceVideoPlanInfo(uid: String, list: List<QvDeviceRecordConfigInfo>): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setDeviceVsuRecordConfigInfo(uid, list) { cont.resume(it) }
    }

    /**
     * Reads the device-wide arm/disarm settings; no channel is passed.
     */
    suspend fun getAlarmDisarm(uid: String): QvResult<GetAlarmDisarmContent> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getAlarmDisarm(uid) { cont.resume(it) }
    }

    suspend fun setAlarmDisarm(uid: String, request: SetAlarmDisarmRequest): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setAlarmDisarm(uid, request) { cont.resume(it) }
    }

    /**
     * Calls the SDK's getAlarmDisarmNumber, which returns the per-channel arm/disarm content.
     */
    suspend fun getAlarmDisarmChannel(uid: String): QvResult<GetAlarmDisarmChannelContent> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getAlarmDisarmNumber(uid) { cont.resume(it) }
    }
}
