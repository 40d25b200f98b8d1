/*
 * Requests the video coding screen makes of its view model: audio ability, stream frame details, a
 * resolution's frame-rate range, channel config, saving one channel, and retry. None of them
 * returns a value.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

/**
 * What the video coding screen asks of its view model.
 */
interface DeviceVideoVContract {
    fun getSystemAudioAbility()
    fun requestCodeStreamInfo(codeInfo: QvChannelFpsInfo.Content)
    fun requestFpsRange(channelNo: String, resID: String)
    fun requestInfo(type: Boolean, channlNo: String)
    fun requestSaveInfo(channel: QvVideoConfigInfo.Channel)
    fun retry()
}
