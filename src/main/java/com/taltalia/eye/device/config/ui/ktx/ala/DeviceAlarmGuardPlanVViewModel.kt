/*
 * Loads and saves alarm guard plans through DeviceAlarmGuardConfigVRepository and
 * QvDeviceSDK.setVSUAlarmProgram, and the third-party push settings through the repository.
 * queryAlarmMotionDetectionSchedule remembers the channel and the alarm kind, keeps the plan in
 * qvDeviceAlarmProgramInfoList and posts it. The week editor, the save and the copy-to-channel
 * flow all send that stored list later, so it must be loaded first. The copy flow reads the
 * channels, builds the list to pick from with getChannelNumInfo, sends the plan to each checked
 * channel and closes the popup through hidePopWindow. Loads mark the page as failed only on code
 * -10007.
 */
package com.taltalia.eye.device.config.ui.ktx.ala

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfDay
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The guard plan of one channel and alarm kind (1 video loss, 2 video blind, 3 motion, 4 alarm
 * input), or the schedule of the third-app push.
 */
class DeviceAlarmGuardPlanVViewModel(private val repository: DeviceAlarmGuardConfigVRepository) : BaseDeviceViewModel() {

    val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()
    val qvDeviceCopyChannelInfo = MutableLiveData<QvAlarmChannelInfo>()
    /**
     * Set to true when the copy popup should close, which happens when nothing was checked or when
     * every copy succeeded.
     */
    val hidePopWindow = MutableLiveData<Boolean>()
    val qvThirdPushInfo = MutableLiveData<QvAlarmQueryThirdPushInfo>()

    /**
     * The plan last read, as the device sent it; edits go into it.
     */
    var qvDeviceAlarmProgramInfoList: List<QvDeviceVSUAlarmProgramInfo>? = null
        private set

    /**
     * Set by the last query so that retry and the saves use the same channel and kind; both are 1
     * until then.
     */
    private var channelNo = 1
    private var alarmType = 1

    fun queryAlarmMotionDetectionSchedule(channelId: String, alarmNumType: Int) {
        // A non-numeric id falls back to channel 1.
        channelNo = channelId.toIntOrNull() ?: 1
        alarmType = alarmNumType
        launch {
            val result = repository.requestAlarmProgram(uid, channelNo.toString(), alarmNumType)
            if (result.retSuccess()) {
                setLoadRet(true)
                qvDeviceAlarmProgramInfoList = result.result
                qvDeviceAlarmProgramInfo.postValue(result.result)
            } else if (result.code == -10007) {
                setLoadRet(false)
            } else {
                setLoadRet(true)
                showResult(result.code)
            }
        }
    }

    override fun retry() {
        super.retry()
        queryAlarmMotionDetectionSchedule(channelNo.toString(), alarmType)
    }

    /**
     * Wraps the SDK callback so callers can await each result code in turn.
     */
    private suspend fun saveProgram(channel: Int, list: List<QvDeviceVSUAlarmProgramInfo>, type: Int): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setVSUAlarmProgram(uid, channel, list, type) { cont.resume(it) }
        }

    /**
     * Writes the shown week back into the plan read from the device (Sunday first, period by
     * period) and sends it.
     */
    fun modifyQvDeviceRecordConfigInfo(channelId: String, planDayList: List<VideoPlanInfoOfDay>) {
        // Does nothing before a plan has been read.
        val programs = qvDeviceAlarmProgramInfoList ?: return
        // Days and periods are matched by index, and extra entries on either side are left alone;
        // for example, a 7-day plan with an edited list of 5 days updates only the first 5 days.
        for ((day, program) in programs.withIndex()) {
            val periods = planDayList.getOrNull(day)?.periodList ?: continue
            program.dateTimeList?.forEachIndexed { i, dateTime ->
                periods.getOrNull(i)?.let {
                    dateTime.startTime = it.startTime
                    dateTime.endTime = it.endTime
                    // Only the first flag of typeEnableList decides whether the period is enabled,
                    // and an empty list turns it off.
                    dateTime.isEnabled = it.typeEnableList.firstOrNull() ?: false
                }
            }
        }
        // A non-numeric id falls back to the channel last queried.
        val channel = channelId.toIntOrNull() ?: channelNo
        launch {
            showResult(saveProgram(channel, programs, alarmType))
        }
    }

    fun saveAlarmMotionDetectionSchedule(list: List<QvDeviceVSUAlarmProgramInfo>, alarmNumType: Int, block: () -> Unit) {
        launch {
            // Sends to the channel last queried, not to a channel the caller names.
            val ret = saveProgram(channelNo, list, alarmNumType)
            if (ret == 0) {
                showMessage(R.string.general_setup_succeed)
                // block runs only after a 0 result.
                block()
            } else {
                showResult(ret)
            }
        }
    }

    /**
     * The device's channels, for the copy list.
     */
    fun requestCopyChannel() {
        launch(false) {
            val result = repository.requestAlarmChannel(uid)
            // Failures are not shown, and the copy list stays unset.
            if (result.retSuccess()) qvDeviceCopyChannelInfo.postValue(result.result)
        }
    }

    /**
     * The copy list: the device's channels, or for alarm inputs (position 3) the inputs 1 to
     * [deviceChannelSize]; the current one can't be picked.
     */
    fun getChannelNumInfo(current: Int, info: QvAlarmChannelInfo, mPosition: Int, deviceChannelSize: Int): List<Pair<String, AlarmChannelInfo>> {
        // Position 3 lists the numbers 1 to deviceChannelSize. Other positions list the device's
        // channel ids, or none when the channel list is null.
        val numbers = if (mPosition == 3) {
            (1..deviceChannelSize).toList()
        } else {
            info.channelList.orEmpty().map { it.id }
        }
        // The second value of AlarmChannelInfo is 1 for alarm inputs and 0 for channels.
        val type = if (mPosition == 3) 1 else 0
        // For example, current 2 at position 3 with 4 inputs gives "1" to "4", and entry "2" is
        // built with a different first value from the rest.
        return numbers.map { no -> no.toString() to AlarmChannelInfo(if (no == current) "null" else 0, type) }
    }

    /**
     * Sends the plan shown to every channel picked in the list.
     */
    fun copyChannel(copyInfoList: List<Pair<String, AlarmChannelInfo>>, alarmNumType: Int) {
        val programs = qvDeviceAlarmProgramInfoList ?: return
        // Entries whose name is not a number are dropped along with the unchecked ones.
        val targets = copyInfoList.filter { it.second.isChecked == 1 }.mapNotNull { it.first.toIntOrNull() }
        if (targets.isEmpty()) {
            hidePopWindow.postValue(true)
            return
        }
        launch {
            var ret = 0
            // Channels are sent one at a time in list order, and the loop stops at the first
            // non-zero code. Earlier channels keep the copy, later ones are not tried, and the
            // popup stays open.
            for (channel in targets) {
                ret = saveProgram(channel, programs, alarmNumType)
                if (ret != 0) break
            }
            if (ret == 0) {
                showMessage(R.string.general_setup_succeed)
                hidePopWindow.postValue(true)
            } else {
                showResult(ret)
            }
        }
    }

    /**
     * Handles the load result the same way as the plan query, but retry here runs the plan query
     * again, not this one.
     */
    fun requestThirdPushInfo(uId: String) {
        launch {
            val result = repository.requestAlarmThirdPushSetting(uId)
            if (result.retSuccess()) {
                setLoadRet(true)
                qvThirdPushInfo.postValue(result.result)
            } else if (result.code == -10007) {
                setLoadRet(false)
            } else {
                setLoadRet(true)
                showResult(result.code)
            }
        }
    }

    fun requestUpdateThreePushMessage(uId: String, info: QvAlarmQueryThirdPushInfo) {
        launch {
            val ret = repository.saveAlarmThirdPushSetting(uId, info)
            // The push info is sent exactly as the caller filled it.
            if (ret == 0) showMessage(R.string.general_setup_succeed) else showResult(ret)
        }
    }
}
