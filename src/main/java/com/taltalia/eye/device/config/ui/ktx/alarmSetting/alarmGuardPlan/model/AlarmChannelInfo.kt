package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

/**
 * A channel in the copy list: isChecked is 1 when the plan is to be copied to it, 0 when not, and
 * the text "null" for the channel the plan comes from.
 */
class AlarmChannelInfo(var isChecked: Any, val channeltype: Int)
