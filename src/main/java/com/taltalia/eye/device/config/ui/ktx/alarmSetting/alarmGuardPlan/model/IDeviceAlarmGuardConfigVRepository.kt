/*
 * Declares the suspend contract used to read and write a device's alarm channel, alarm programs
 * and third-party push settings, keyed by device uid, and DeviceAlarmGuardConfigVRepository
 * implements it over QvDeviceSDK. Reads return QvResult wrappers and writes return an Int code.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

interface IDeviceAlarmGuardConfigVRepository {
    suspend fun requestAlarmChannel(uid: String): QvResult<QvAlarmChannelInfo>

    suspend fun setAlarmChannel(uid: String, channelId: String, jsonStr: String): Int

    suspend fun requestAlarmProgram(uid: String, channelId: String, type: Int): QvResult<List<QvDeviceVSUAlarmProgramInfo>>

    suspend fun saveAlarmProgram(uid: String, info: List<QvDeviceVSUAlarmProgramInfo>, type: Int): Int

    suspend fun requestAlarmDateSetting()

    suspend fun requestAlarmThirdPushSetting(uid: String): QvResult<QvAlarmQueryThirdPushInfo>

    suspend fun saveAlarmThirdPushSetting(uid: String, info: QvAlarmQueryThirdPushInfo): Int
}
