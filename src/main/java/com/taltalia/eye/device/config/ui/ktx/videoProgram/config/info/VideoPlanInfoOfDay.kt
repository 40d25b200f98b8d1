package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import java.io.Serializable

/**
 * One day of a weekly schedule: its shown name and its periods in the device's order.
 */
data class VideoPlanInfoOfDay(var week: String, var periodList: ArrayList<VideoPlanInfoOfPeriod>) : Serializable
