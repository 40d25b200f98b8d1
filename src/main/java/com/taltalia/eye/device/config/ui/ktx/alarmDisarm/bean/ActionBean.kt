package com.taltalia.eye.device.config.ui.ktx.alarmDisarm.bean

/**
 * A linkage action that can be disarmed: its name, its bit in the device's handler mask and
 * whether it is disarmed.
 */
class ActionBean(val name: String, val bit: Int, var isCheck: Boolean)
