/*
 * Holds the state for an alarm detail screen that covers four kinds of alarm setting: motion
 * detection, alarm input, video lost and video shelter. Each query method fetches one kind from
 * the repository in a coroutine and posts the result to its LiveData. It also posts a success
 * flag, paired with that kind's key, to disableState. The switch and sensitivity methods change
 * the object already held in LiveData in place, then write it back through a save method, which
 * passes the repository's return code to showResult. A query must therefore deliver a value first;
 * until then those edits do nothing.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo

class DeviceAlarmConfigDetailVViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), DeviceAlarmConfigDetailVContract.ViewModel {

    val motionDetectionInfoState = MutableLiveData<QvAlarmMotionDetectionVInfo>()
    /**
     * Pairs whether the last query succeeded with the key of the alarm it was for, e.g. false to
     * "alarm_input" after a failed alarm input fetch.
     */
    val disableState = MutableLiveData<Pair<Boolean, String>>()
    val alarmInputArr = MutableLiveData<List<QvAlarmInputInfo>>()
    val videoLostState = MutableLiveData<QvAlarmVideoLostInfo>()
    val videoShelterState = MutableLiveData<QvAlarmVideoLostInfo>()
    /**
     * The selected alarm tab that retry reads: 0 is motion detection, 1 video lost, 2 video
     * shelter and 3 alarm input; null or any other value makes retry do nothing.
     */
    val mPosition1 = MutableLiveData<Int>()

    var index1 = 0
    lateinit var qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo
    var channelNo1 = 1
    private var alarmInputChannels: MutableList<Channel>? = null

    /**
     * Changes the object held in videoLostState in place and reposts it so observers refresh, then
     * saves it under the given index; nothing happens if no query has filled the state yet.
     */
    private fun setVideoLost(enable: Boolean, sensitive: Int, id: Int, index: Int) {
        val qvAlarmVideoLostInfo = videoLostState.value
        qvAlarmVideoLostInfo?.let {
            it.id = id
            if (it.videolost != null) {
                it.videolost.enabled = enable
            }
            videoLostState.postValue(it)
            saveVideoLostInfo(index, it)
        }
    }

    /**
     * Works like setVideoLost but for the shelter state, and it also stores the sensitivity, where
     * -1 means keep the current one. Both kinds share the QvAlarmVideoLostInfo type, so it saves
     * through saveVideoLostInfo, with index 1 selecting the shelter setting as in
     * queryVideoShelterInfo.
     */
    private fun setVideoShelter(enable: Boolean, sensitive: Int, id: Int, index: Int) {
        val qvAlarmVideoShelterInfo = videoShelterState.value
        qvAlarmVideoShelterInfo?.let {
            it.id = id
            it.videoshelter?.let { videoShelter ->
                videoShelter.enabled = enable
                if (sensitive != -1) {
                    videoShelter.sensitivity = sensitive
                }
            }
            videoShelterState.postValue(it)
            saveVideoLostInfo(index, it)
        }
    }

    override fun queryMotionDetectionInfo(channelNo: Int) {
        launch {
            val response = repository.getAlarmMotionDetectionInfo(uid, channelNo)
            if (response.retSuccess()) {
                motionDetectionInfoState.postValue(response.result)
                disableState.postValue(true to "alarm_motion_detection")
            } else {
                disableState.postValue(false to "alarm_motion_detection")
            }
        }
    }

    override fun queryAlarmInputInfo(channelNo: Int) {
        launch {
            val response = repository.getAlarmInputInfo(uid, channelNo)
            if (response.retSuccess()) {
                disableState.postValue(true to "alarm_input")
                // Only the first returned entry gets the requested channel number written onto it;
                // an empty result list is posted unchanged.
                response.result.firstOrNull()?.channelNo = channelNo
                alarmInputArr.postValue(response.result)
            } else {
                disableState.postValue(false to "alarm_input")
            }
        }
    }

    override fun queryVideoLostInfo(channelNo: Int, index: Int) {
        launch {
            val response = repository.getVideoLostOrVideoShelterInfo(uid, channelNo, index)
            if (response.retSuccess()) {
                disableState.postValue(true to "alarm_video_lost")
                videoLostState.postValue(response.result)
            } else {
                disableState.postValue(false to "alarm_video_lost")
            }
        }
    }

    override fun queryVideoShelterInfo(channelNo: Int, index: Int) {
        launch {
            val response = repository.getVideoLostOrVideoShelterInfo(uid, channelNo, index)
            if (response.retSuccess()) {
                disableState.postValue(true to "alarm_video_shelter")
                videoShelterState.postValue(response.result)
            } else {
                disableState.postValue(false to "alarm_video_shelter")
            }
        }
    }

    /**
     * Repeats the query for the current tab with channelNo1. Video lost and video shelter use the
     * fixed indexes 0 and 1, and alarm input always asks for channel -1.
     */
    override fun retry() {
        when (mPosition1.value) {
            0 -> queryMotionDetectionInfo(channelNo1)
            1 -> queryVideoLostInfo(channelNo1, 0)
            2 -> queryVideoShelterInfo(channelNo1, 1)
            3 -> queryAlarmInputInfo(-1)
            else -> {}
        }
    }

    override fun getAlarmInputChannelList(): List<Channel>? = alarmInputChannels

    override fun getChannelList(): List<Channel> = device.channelList

    /**
     * Dispatches on the same keys that disableState uses. sensitive is applied only for video
     * shelter, alarmNormalType only for alarm input, and an unknown key does nothing.
     */
    override fun switchMotionDetectionEnable(
        enabled: Boolean,
        sensitive: Int,
        id: Int,
        alarmType: String,
        alarmNormalType: String
    ) {
        when (alarmType) {
            "alarm_motion_detection" -> {
                motionDetectionInfoState.value?.let {
                    it.enabled = enabled
                    motionDetectionInfoState.postValue(it)
                    saveMotionDetectionInfo(it)
                }
            }
            "alarm_input" -> {
                // Only the first alarm input entry is edited and saved; alarmInputArr is not
                // reposted here.
                alarmInputArr.value?.firstOrNull()?.let {
                    it.id = id
                    it.alarmin.enabled = enabled
                    it.alarmin.type = alarmNormalType
                    saveAlarmInputInfo(it)
                }
            }
            "alarm_video_lost" -> {
                setVideoLost(enabled, sensitive, id, 0)
            }
            "alarm_video_shelter" -> {
                setVideoShelter(enabled, sensitive, id, 1)
            }
            else -> {}
        }
    }

    override fun setMotionDetectionSensitivity(
        sensitivity: Int,
        listener: SensitivitySeekBarListener
    ) {
        // Unlike the enable switch, the new sensitivity is not reposted to
        // motionDetectionInfoState.
        motionDetectionInfoState.value?.let {
            it.sensitivity = sensitivity
            saveMotionDetectionInfo(it)
        }
        // The listener is called at once, whether or not a value was present, and before the
        // launched save finishes.
        listener.callback()
    }

    override fun saveMotionDetectionInfo(info: QvAlarmMotionDetectionVInfo) {
        launch {
            val ret = repository.setAlarmMotionDetectionInfo(uid, info)
            // The repository's return value is converted to Int and passed to showResult from the
            // base class.
            showResult(ret.toInt())
        }
    }

    /**
     * Same flow as saveMotionDetectionInfo, but through the repository's mutex-content setter.
     */
    override fun saveAlarmMotionDetectionContentSupportMutex(info: QvAlarmMotionDetectionVInfo) {
        launch {
            val ret = repository.setAlarmMotionDetectionContentSupportMutex(uid, info)
            showResult(ret.toInt())
        }
    }

    override fun saveAlarmInputInfo(info: QvAlarmInputInfo) {
        launch {
            val ret = repository.setAlarmInputInfo(uid, info)
            showResult(ret.toInt())
        }
    }

    override fun saveVideoLostInfo(index: Int, info: QvAlarmVideoLostInfo) {
        launch {
            val ret = repository.setVideoLostInfo(uid, index, info)
            showResult(ret.toInt())
        }
    }

    /**
     * Builds one Channel per alarm input entry, numbered and named from 1; e.g. three entries give
     * channels "1", "2" and "3" with channelNo 1 to 3. Any earlier list is replaced, and an empty
     * input gives an empty list, not null.
     */
    override fun setAlarmInputChannelList(list: List<QvAlarmInputInfo>) {
        alarmInputChannels = mutableListOf()
        for (i in list.indices) {
            val channel = Channel()
            channel.chanName = "${i + 1}"
            channel.channelNo = i + 1
            alarmInputChannels?.add(channel)
        }
    }
}
