/*
 * A view model for the device video configuration screen. It loads the video configuration,
 * bitrate options, frame-rate range and system audio ability from the repository inside launch
 * blocks. Each result is posted into a LiveData field that the screen observes. Load outcomes go
 * through setLoadRet, and code -10007 is the only case that reports false there. requestInfo and
 * requestCodeStreamInfo store their arguments so retry can repeat them. The class also sorts
 * resolution strings by pixel count and switches the configuration rows in the binding between an
 * editable look and a greyed-out look.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

/**
 * Implements DeviceVideoVContract, and every data call goes through the injected repository with
 * the uid from getUid.
 */
class DeviceVideoViewModel(private val repository: DeviceVideoRepository) : BaseDeviceViewModel(),
    DeviceVideoVContract {

    /**
     * Set to null when requestInfo fails with any code other than -10007, so observers must handle
     * a null config.
     */
    val videoConfigList = MutableLiveData<QvVideoConfigInfo?>()
    val bitratelist = MutableLiveData<String>()
    /**
     * Only a save status of 0 is ever posted, so observers of this field never see a failed save.
     */
    val reponseStatus = MutableLiveData<Int>()
    /**
     * Written with setValue, which LiveData allows only on the main thread, so requestInfo must be
     * called from there.
     */
    var deviceTypeForIpc1 = MutableLiveData<Boolean>()
    var channelNo1 = MutableLiveData<String>()
    /**
     * Becomes true only after a -10007 result from requestInfo, and every other outcome resets it
     * to false.
     */
    var isRetry = MutableLiveData<Boolean>()
    val fpsRange = MutableLiveData<Int>()
    val systemAudio = MutableLiveData<Int>()
    /**
     * Holds the last code-stream request so that retry can send it again.
     */
    var contentInfo1: QvChannelFpsInfo.Content? = null

    /**
     * Sorts in place in ascending order of width times height, parsed from entries shaped like
     * "prefix:WxH". An entry with no ':' or no 'x' makes the split indexing throw, and non-numeric
     * parts make toInt throw. Equal products are never swapped, so their relative order is kept.
     * For example, "a:1920x1080" (2073600) ends up after "b:1280x720" (921600). An empty or
     * single-entry list gives an empty outer range.
     */
    fun bubbleSort(arr: ArrayList<String>) {
        for (i in 0 until arr.size - 1) {
            var flag = false
            // Walks from the end down to i+1, so each pass brings the smallest remaining entry to
            // index i.
            for (j in arr.size - 1 downTo i + 1) {
                var current = arr[j].split(":")
                current = current[1].split("x")
                val currentNum = current[0].toInt() * current[1].toInt()
                var next = arr[j - 1].split(":")
                next = next[1].split("x")
                val nextNum = next[0].toInt() * next[1].toInt()
                if (currentNum < nextNum) {
                    val temp = arr[j]
                    arr[j] = arr[j - 1]
                    arr[j - 1] = temp
                    flag = true
                }
            }
            // A pass with no swaps means the list is already sorted, so the remaining passes are
            // skipped.
            if (!flag) {
                break
            }
        }

    }

    /**
     * On success the audio ability is posted. On a non -10007 failure the load is still reported
     * as done, and systemAudio keeps its previous value.
     */
    override fun getSystemAudioAbility() {
        launch {
            var result = repository.getSystemAudioAbility(getUid())
            if (result.retSuccess()) {
                setLoadRet(true)
                systemAudio.postValue(result.getResult())
            } else if (result.getCode() == -10007) {
                setLoadRet(false)
            } else {
                setLoadRet(true)
            }
        }
    }

    /**
     * The argument is stored before the request runs, so retry can repeat it even if this attempt
     * fails. Failure codes other than -10007 are ignored without calling setLoadRet.
     */
    override fun requestCodeStreamInfo(codeInfo: QvChannelFpsInfo.Content) {
        contentInfo1 = codeInfo
        launch {
            var result = repository.requestCodeStreamData(getUid(), codeInfo)
            if (result.retSuccess()) {
                bitratelist.postValue(result.getResult().bitratelist)
            } else if (result.getCode() == -10007) {
                setLoadRet(result.retSuccess())
            }
        }
    }

    /**
     * Whatever the repository returns is posted with no success check and no call to setLoadRet.
     */
    override fun requestFpsRange(channelNo: String, resID: String) {
        launch {
            var result = repository.requestFpsRange(getUid(), channelNo, resID)
            fpsRange.postValue(result)
        }
    }

    /**
     * The arguments are stored synchronously before the coroutine starts, so a retry can run even
     * while this request is in flight.
     */
    override fun requestInfo(type: Boolean, channlNo: String) {
        deviceTypeForIpc1.setValue(type)
        channelNo1.setValue(channlNo)
        launch {
            val result = repository.requestVideoData(getUid(), type, channlNo)
            if (result.retSuccess()) {
                videoConfigList.postValue(result.getResult())
                isRetry.postValue(false)
                setLoadRet(true)
            } else if (result.getCode() == -10007) {
                setLoadRet(false)
                isRetry.postValue(true)
            } else {
                // On any other error the screen gets a null config, no retry flag and a toast with
                // the SDK message for the code.
                setLoadRet(true)
                videoConfigList.postValue(null)
                isRetry.postValue(false)
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.getCode()))
            }
        }
    }

    /**
     * A non-zero status is dropped silently, so the screen receives nothing for a failed save.
     */
    override fun requestSaveInfo(channel: QvVideoConfigInfo.Channel) {
        launch {
            val status = repository.requestSaveData(getUid(), channel)
            if (status == 0) {
                reponseStatus.postValue(status)
            }
        }
    }

    /**
     * Repeats requestInfo only when both stored values are non-null, and the code-stream request
     * only when one was made. The audio ability request is always sent.
     */
    override fun retry() {
        deviceTypeForIpc1.value?.let { channelNo1.value?.let { it1 -> requestInfo(it, it1) } }
        contentInfo1?.let { requestCodeStreamInfo(it) }
        getSystemAudioAbility()
    }

    /**
     * Enables the fourteen option rows and the save button and gives the rows the dark name color.
     * It does not restore the end text or the switch states that setNotClickable clears. The save
     * button's color is not changed.
     */
    fun setClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        binding.ovVideoStreamType.setClickable(true)
        binding.ovVideoEncodeCompression.setClickable(true)
        binding.ovVideoEncodeEncodingcomplexity.setClickable(true)
        binding.ovVideoEncodeResolution.setClickable(true)
        binding.ovVideoEncodeFps.setClickable(true)
        binding.ovVideoBitratecontrol.setClickable(true)
        binding.ovVideoImageQuality.setClickable(true)
        binding.ovVideoBitrateMode.setClickable(true)
        binding.ovVideoBitrate.setClickable(true)
        binding.ovVideoBitrateRange.setClickable(true)
        binding.ovVideoGop.setClickable(true)
        binding.ovVideoVideoformat.setClickable(true)
        binding.ovVideoAudioformat.setClickable(true)
        binding.ovVideoH264plus.setClickable(true)
        binding.btnSave.setClickable(true)
        binding.ovVideoStreamType.setNameColor(R.color.public_text_dark)
        binding.ovVideoEncodeCompression.setNameColor(R.color.public_text_dark)
        binding.ovVideoEncodeEncodingcomplexity.setNameColor(R.color.public_text_dark)
        binding.ovVideoEncodeResolution.setNameColor(R.color.public_text_dark)
        binding.ovVideoEncodeFps.setNameColor(R.color.public_text_dark)
        binding.ovVideoBitratecontrol.setNameColor(R.color.public_text_dark)
        binding.ovVideoImageQuality.setNameColor(R.color.public_text_dark)
        binding.ovVideoBitrateMode.setNameColor(R.color.public_text_dark)
        binding.ovVideoBitrate.setNameColor(R.color.public_text_dark)
        binding.ovVideoBitrateRange.setNameColor(R.color.public_text_dark)
        binding.ovVideoGop.setNameColor(R.color.public_text_dark)
        binding.ovVideoVideoformat.setNameColor(R.color.public_text_dark)
        binding.ovVideoAudioformat.setNameColor(R.color.public_text_dark)
        binding.ovVideoH264plus.setNameColor(R.color.public_text_dark)
    }

    /**
     * Disables the same rows and the save button. It also turns off the three switch rows and
     * blanks the end text of the eleven non-switch rows. All fourteen rows are greyed out, but the
     * save button's color is left unchanged.
     */
    fun setNotClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        binding.ovVideoStreamType.setClickable(false)
        binding.ovVideoEncodeCompression.setClickable(false)
        binding.ovVideoEncodeEncodingcomplexity.setClickable(false)
        binding.ovVideoEncodeResolution.setClickable(false)
        binding.ovVideoEncodeFps.setClickable(false)
        binding.ovVideoBitratecontrol.setClickable(false)
        binding.ovVideoImageQuality.setClickable(false)
        binding.ovVideoBitrateMode.setClickable(false)
        binding.ovVideoBitrate.setClickable(false)
        binding.ovVideoBitrateRange.setClickable(false)
        binding.ovVideoGop.setClickable(false)
        binding.btnSave.setClickable(false)
        binding.ovVideoVideoformat.setClickable(false)
        binding.ovVideoVideoformat.setSwitchStatus(false)
        binding.ovVideoAudioformat.setClickable(false)
        binding.ovVideoAudioformat.setSwitchStatus(false)
        binding.ovVideoH264plus.setSwitchStatus(false)
        binding.ovVideoH264plus.setClickable(false)

        binding.ovVideoStreamType.setNameEnd("")
        binding.ovVideoEncodeCompression.setNameEnd("")
        binding.ovVideoEncodeEncodingcomplexity.setNameEnd("")
        binding.ovVideoEncodeResolution.setNameEnd("")
        binding.ovVideoEncodeFps.setNameEnd("")
        binding.ovVideoBitratecontrol.setNameEnd("")
        binding.ovVideoImageQuality.setNameEnd("")
        binding.ovVideoBitrateMode.setNameEnd("")
        binding.ovVideoBitrate.setNameEnd("")
        binding.ovVideoBitrateRange.setNameEnd("")
        binding.ovVideoGop.setNameEnd("")

        // Set color to gray
        binding.ovVideoStreamType.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeCompression.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeEncodingcomplexity.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeResolution.setNameColor(R.color.gray_little)
        binding.ovVideoEncodeFps.setNameColor(R.color.gray_little)
        binding.ovVideoBitratecontrol.setNameColor(R.color.gray_little)
        binding.ovVideoImageQuality.setNameColor(R.color.gray_little)
        binding.ovVideoBitrateMode.setNameColor(R.color.gray_little)
        binding.ovVideoBitrate.setNameColor(R.color.gray_little)
        binding.ovVideoBitrateRange.setNameColor(R.color.gray_little)
        binding.ovVideoGop.setNameColor(R.color.gray_little)
        binding.ovVideoVideoformat.setNameColor(R.color.gray_little)
        binding.ovVideoAudioformat.setNameColor(R.color.gray_little)
        binding.ovVideoH264plus.setNameColor(R.color.gray_little)

    }
}
