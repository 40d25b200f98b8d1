/*
 * Adapts callback-style QvDeviceSDK calls for alarm channels, guard programs and third-party push
 * settings into suspend functions. Each method wraps one SDK call in suspendCoroutine and resumes
 * with whatever the callback delivers. The caller therefore stays suspended until that callback
 * fires, and a second resume would throw. Only requestAlarmProgram consults DeviceManager, to
 * choose between the fisheye and the regular program query.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceAlarmGuardConfigVRepository : IDeviceAlarmGuardConfigVRepository {
    override suspend fun requestAlarmChannel(uid: String): QvResult<QvAlarmChannelInfo> {
        // The SDK result is returned unchanged and no error mapping happens here, so the caller
        // inspects the QvResult itself.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getAlarmChannel(uid) { continuation.resume(it) }
        }
    }

    override suspend fun setAlarmChannel(uid: String, channelId: String, jsonStr: String): Int {
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().setAlarmChannel(uid, channelId, jsonStr) { continuation.resume(it) }
        }
    }

    override suspend fun requestAlarmProgram(uid: String, channelId: String, type: Int): QvResult<List<QvDeviceVSUAlarmProgramInfo>> {
        return suspendCoroutine { continuation ->
            val isFishDevice = DeviceManager.getDevice(uid)?.isFishDevice() ?: false
            if (isFishDevice) {
                // channelId.toInt() throws NumberFormatException for a non-numeric id such as "A1"
                // before any SDK call is made, and the exception reaches the caller.
                QvDeviceSDK.getInstance().getFishEyeVSUAlarmProgram(uid, channelId.toInt(), type) { continuation.resume(it) }
            } else {
                QvDeviceSDK.getInstance().getVSUAlarmProgram(uid, channelId.toInt(), type) { continuation.resume(it) }
            }
        }
    }

    override suspend fun saveAlarmProgram(uid: String, info: List<QvDeviceVSUAlarmProgramInfo>, type: Int): Int {
        // The Int delivered by the callback is returned as is.
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().setVSUAlarmProgram(uid, info, type) { continuation.resume(it) }
        }
    }

    override suspend fun requestAlarmDateSetting() {
    }

    override suspend fun requestAlarmThirdPushSetting(uid: String): QvResult<QvAlarmQueryThirdPushInfo> {
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getPushMessageInfo(uid) { continuation.resume(it) }
        }
    }

    override suspend fun saveAlarmThirdPushSetting(uid: String, info: QvAlarmQueryThirdPushInfo): Int {
        return suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().setPushMessageInfo(uid, info) { continuation.resume(it) }
        }
    }

}
