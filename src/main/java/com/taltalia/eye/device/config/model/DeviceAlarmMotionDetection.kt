package com.taltalia.eye.device.config.model

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo

/**
 * The motion detection setting last read with its region grid; the region screen edits it.
 */
object DeviceAlarmMotionDetection {
    @JvmStatic
    var qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo? = null
}
