package com.taltalia.eye.device.config.model.repository

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Device calls of the motion detection region screen.
 */
class DeviceConfigRepository {

    /**
     * Sends the whole setting with its region grid; the SDK's result code.
     */
    suspend fun setAlarmMotionDetectionContentSupportMutex(uid: String, info: QvAlarmMotionDetectionVInfo): Int =
        suspendCoroutine { cont ->
            QvDeviceSDK.getInstance().setAlarmMotionDetectionContentSupportMutex(uid, info) { cont.resume(it) }
        }
}
