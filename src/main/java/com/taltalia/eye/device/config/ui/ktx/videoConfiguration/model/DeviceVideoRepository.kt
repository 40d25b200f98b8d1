/*
 * Wraps the SDK's video-coding calls as suspend functions, and each one resumes once with what its
 * callback delivers. Reads and saves pass the SDK's results through unchecked. Only the frame-rate
 * query reduces its answer to a single number, so a failed call and a missing value both come back
 * as 0.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.FpsRangeInfo
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The video coding of a device's channels.
 */
class DeviceVideoRepository {

    /**
     * [isAll]: every channel, else the ones in [channelNo] ("1,2").
     */
    suspend fun requestVideoData(uid: String, isAll: Boolean, channelNo: String): QvResult<QvVideoConfigInfo> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getVideoConfigurationInfo(uid, isAll, channelNo) { cont.resume(it) }
    }

    /**
     * The content names what to query, and the result comes back with its code unchecked.
     */
    suspend fun requestCodeStreamData(uid: String, content: QvChannelFpsInfo.Content): QvResult<QvChannelFpsInfo> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getVideoConfigurationFpsInfo(uid, content) { cont.resume(it) }
    }

    /**
     * The highest frame rate at that resolution; 0 when the device can't tell.
     */
    suspend fun requestFpsRange(uid: String, channelNo: String, resId: String): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getFpsRangeInfo(uid, channelNo, resId) { result: QvResult<FpsRangeInfo> ->
            cont.resume(if (result.retSuccess()) result.result?.maxfps ?: 0 else 0)
        }
    }

    /**
     * Returns the SDK's result code as is; reading it as success or failure is left to the caller.
     */
    suspend fun requestSaveData(uid: String, channel: QvVideoConfigInfo.Channel): Int = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().setVideoConfigurationInfo(uid, channel) { cont.resume(it) }
    }

    /**
     * 1 listen, 2 talk, 3 both; 0 none.
     */
    suspend fun getSystemAudioAbility(uid: String): QvResult<Int> = suspendCoroutine { cont ->
        QvDeviceSDK.getInstance().getSystemAudioAbility(uid) { cont.resume(it) }
    }
}
