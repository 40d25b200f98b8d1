package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import java.io.Serializable

/**
 * One period of a day, "HH:mm:ss" to "HH:mm:ss". typeEnableList holds one switch per kind: the
 * record plan's standard, motion and alarm recording, or the single switch of a guard or disarm
 * period.
 */
data class VideoPlanInfoOfPeriod(
    var typeEnableList: MutableList<Boolean>,
    var startTime: String,
    var endTime: String
) : Serializable
