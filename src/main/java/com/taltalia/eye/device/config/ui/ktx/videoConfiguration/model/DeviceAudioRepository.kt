/*
 * Turns the SDK's callback calls for a channel's audio coding into suspend functions. Each one
 * suspends until the SDK's callback resumes it once with the result, and stays suspended if that
 * callback never comes.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The audio coding of a device's channels.
 */
class DeviceAudioRepository {

    /**
     * The result is handed back as it came, failed or not, so callers must check its code.
     */
    suspend fun getAudioCodecInfo(uid: String, channelNo: Int): QvResult<DeviceAudioCodecInfoResp> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getAudioCodecInfo(uid, channelNo) { cont.resume(it) }
    }

    /**
     * The one channel the screen edits; the SDK's result code.
     */
    suspend fun setAudioCodecInfo(uid: String, content: SetAudioCodecContent): Int = suspendCoroutine { cont ->
        val request = SetAudioCodecInfoContent().apply { channel = listOf(content.channel) }
        QvDeviceSDK.getInstance().setAudioCodecInfo(uid, request) { cont.resume(it) }
    }
}
