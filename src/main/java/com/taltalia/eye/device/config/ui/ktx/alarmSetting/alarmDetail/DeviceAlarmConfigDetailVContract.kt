/*
 * Declares the two interfaces that a screen and its view model implement for per-channel alarm
 * settings. The view model queries and saves motion detection, video lost and alarm input data,
 * and can query video shelter data. The view shows results, channel names and selection pop-ups.
 * The outer class only groups the two interfaces and holds no state.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo

class DeviceAlarmConfigDetailVContract {
    interface View {
        /**
         * The parameter is nullable, so implementations must handle absent motion detection info.
         */
        fun showMotionDetectionView(motionDetectionInfo: QvAlarmMotionDetectionVInfo?)
        fun showAlarmInputView(alarmInputInfo: QvAlarmInputInfo)
        fun showChannelNameView(channelName: String)
        fun showDeviceTypePopWindow()
        fun showSelectChannelPopWindow(channelList: List<Channel>)
    }

    interface ViewModel {
        fun getChannelList(): List<Channel>
        /**
         * Unlike getChannelList, this may return null.
         */
        fun getAlarmInputChannelList(): List<Channel>?
        fun setMotionDetectionSensitivity(progress: Int, barListener: SensitivitySeekBarListener)
        fun setAlarmInputChannelList(data: List<QvAlarmInputInfo>)
        fun saveAlarmMotionDetectionContentSupportMutex(detectionInfo: QvAlarmMotionDetectionVInfo)
        fun switchMotionDetectionEnable(isChecked: Boolean, sensitivity: Int, sourceChannel: Int, summary: String, uid: String)

        fun queryMotionDetectionInfo(sourceChannel: Int)
        fun saveMotionDetectionInfo(detectionInfo: QvAlarmMotionDetectionVInfo)
        
        /**
         * Both query methods take a cmd value in addition to the channel.
         */
        fun queryVideoLostInfo(sourceChannel: Int, cmd: Int)
        fun saveVideoLostInfo(sourceChannel: Int, videoLostInfo: QvAlarmVideoLostInfo)

        fun queryVideoShelterInfo(sourceChannel: Int, cmd: Int)

        fun queryAlarmInputInfo(sourceChannel: Int)
        fun saveAlarmInputInfo(alarmInputInfo: QvAlarmInputInfo)
    }
}
