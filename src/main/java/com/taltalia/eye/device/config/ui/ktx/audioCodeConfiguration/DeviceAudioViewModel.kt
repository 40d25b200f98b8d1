/*
 * Loads one channel's audio coding settings from the repository, publishes them for the screen,
 * and saves changes back. After a read, the screen gets the channel number, the codec value from
 * the first entry, the full channel list and a success flag. A failed read either marks the load
 * as failed with no message, for code -10007, or shows the error and sets the flag to false. After
 * a save succeeds, audioformat carries the saved coding, so the screen can update without reading
 * again.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAudioConfigurationBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceAudioRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent

/**
 * Audio coding of a channel: the codec, the input, both volumes and the noise reduction.
 */
class DeviceAudioViewModel(private val repository: DeviceAudioRepository) : BaseDeviceViewModel() {

    /**
     * The channel shown.
     */
    val channelNo = MutableLiveData<Int>()

    /**
     * The codec value the device reported; the screen takes the entry with this value.
     */
    val currvalue = MutableLiveData<String>()
    /**
     * All channel entries from the last successful read; the first one supplies currvalue.
     */
    val audioformatList = MutableLiveData<List<SetAudioCodecContent.Channel>>()

    /**
     * The coding just saved.
     */
    val audioformat = MutableLiveData<Audioformat>()

    /**
     * Whether the last read worked: the rows can be used.
     */
    val getSuccess = MutableLiveData<Boolean>()

    fun getAudioCodecInfo(uid: String, channel: Int) {
        launch {
            val result = repository.getAudioCodecInfo(uid, channel)
            val channels = result.result?.body?.content?.channel
            // A successful reply with no channel entries is handled like any other failure: the
            // error is shown and getSuccess is set to false.
            if (result.retSuccess() && !channels.isNullOrEmpty()) {
                setLoadRet(true)
                channelNo.value = channel
                currvalue.value = channels[0].audioformat?.encode?.value
                audioformatList.value = channels
                getSuccess.value = true
            } else if (result.code == -10007) {
                setLoadRet(false)
            } else {
                setLoadRet(true)
                getSuccess.value = false
                showResult(result.code)
            }
        }
    }

    fun setAudioCodecInfo(uid: String, content: SetAudioCodecContent) {
        launch {
            val ret = repository.setAudioCodecInfo(uid, content)
            if (ret == 0) {
                showMessage(R.string.general_setup_succeed)
                // The saved value is taken from the request that was sent, not read back from the
                // device.
                audioformat.value = content.channel.audioformat
            } else {
                showResult(ret)
            }
        }
    }

    override fun retry() {
        super.retry()
        // Reads channel 1 if no read has succeeded yet.
        getAudioCodecInfo(uid, channelNo.value ?: 1)
    }

    fun setClickable(binding: DcActivityDeviceAudioConfigurationBinding) = setRows(binding, true)

    fun setNotClickable(binding: DcActivityDeviceAudioConfigurationBinding) = setRows(binding, false)

    /**
     * Rows are greyed by colour and made unclickable. Disabling also clears each row's end text so
     * no old value stays visible; enabling leaves the text for the next read to fill in.
     */
    private fun setRows(binding: DcActivityDeviceAudioConfigurationBinding, enabled: Boolean) {
        val color = if (enabled) R.color.public_text_dark else R.color.gray_little
        for (row in listOf(binding.ovAudioCoding, binding.ovAudioInput, binding.ovVolumeSpeaker, binding.ovVolumeMic, binding.ovNoiseReduction)) {
            row.isClickable = enabled
            row.setNameColor(color)
            if (!enabled) row.setNameEnd("")
        }
    }
}
