package com.taltalia.eye.device.config.iot.time.util

/**
 * The IoT screens read and write summer time the same way.
 */
typealias QvDeviceSummerTimeUtil = com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
