/*
 * Reuses the device time layout for summer time alone. initView hides the time zone and clock rows
 * and freezes the mode row, processLogic asks the presenter to load the time config, and the
 * presenter's call to showDaylightTimeSetting fills the switch, mode and start/end rows. Edits go
 * into the info object the presenter holds (getDeviceGeneralInfoState). The switch flips
 * dst.isEnabled in place, and the two pickers hand the chosen date or week time to the presenter
 * together with isSelectStartTime. Nothing is sent to the device until Save calls
 * saveDeviceGeneralSettingInfo.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.databinding.DeviceActivityTimeConfigVBinding
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.config.iot.ui.model.SummerTimeSettingModel
import com.taltalia.eye.device.config.iot.ui.presenter.SummerTimeSettingPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import java.util.Date

/**
 * Summer time of an IoT camera: on or off, its start and end, saved with the device's general
 * settings. It shares the rows of the device time screen; the time zone and clock rows stay hidden.
 */
class SummerTimeSettingActivity :
    BaseDeviceActivity<DeviceActivityTimeConfigVBinding, SummerTimeSettingContract.Presenter>(),
    SummerTimeSettingContract.View {

    /** Which end the open picker sets. */
    private var isSelectStartTime = true

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dci_summer_time_setting))
        binding.ovTimeZone.visibility = View.GONE
        binding.ovDeviceTime.visibility = View.GONE
        // The mode comes from the device and is only shown here, never changed.
        binding.ovDstMode.isClickable = false
        binding.ovDstMode.setShowArrow(false)
    }

    override fun processLogic() {
        // The rows stay empty until the presenter answers through showDaylightTimeSetting.
        p.queryDeviceTimeConfigInfo()
    }

    override fun setListener() {
        super.setListener()
        // Both pickers are built once and serve both the start and the end. Which end they set
        // depends on isSelectStartTime at the moment the picker returns.
        val calendarMode = if (AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN
        val pvDateTime = PickerViewHelper.createTimePick(mContext, 1, calendarMode) { date: Date, _: View? ->
            p.setDstTimeByDateType(isSelectStartTime, date)
        }
        val pvWeekTime = PickerViewHelper.createWeekTimePicker(mContext) { weekTime, _: View? ->
            p.setDstTimeByWeekType(mContext, isSelectStartTime, weekTime)
        }
        binding.ovDstSwitch.setOnClickListener {
            // Does nothing until the presenter has loaded the settings. The flip stays local until
            // Save is pressed.
            val info = p.getDeviceGeneralInfoState() ?: return@setOnClickListener
            info.dst?.let { it.isEnabled = !it.isEnabled }
            // Redraws from the same object, so the setting panel appears or hides with the switch.
            showDaylightTimeSetting(info)
        }
        // Shared by the start and end rows. It records the end first so the picker callback knows
        // which one to set, then opens the picker that matches the DST mode, preset to that end's
        // current value.
        val pick = { start: Boolean ->
            isSelectStartTime = start
            p.getDeviceGeneralInfoState()?.dst?.let { dst ->
                if (dst.isTypeByDate) {
                    pvDateTime.setDate(
                        if (start) QvDeviceSummerTimeUtil.getStartCalendarWhenDateType(dst)
                        else QvDeviceSummerTimeUtil.getEndCalendarWhenDateType(dst)
                    )
                    pvDateTime.show()
                } else {
                    pvWeekTime.setWeekTime(
                        if (start) QvDeviceSummerTimeUtil.getStartWeekTimeWhenWeekType(mContext, dst)
                        else QvDeviceSummerTimeUtil.getEndWeekTimeWhenWeekType(mContext, dst)
                    )
                    pvWeekTime.show()
                }
            }
        }
        binding.ovDstStartTime.setOnClickListener { pick(true) }
        binding.ovDstEndTime.setOnClickListener { pick(false) }
        binding.btSave.setOnClickListener { p.saveDeviceGeneralSettingInfo() }
    }

    override fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?) {
        // Without loaded settings or a dst part, nothing is redrawn.
        val dst = info?.dst ?: return
        binding.ovDstSwitch.setSwitchStatus(dst.isEnabled)
        // The start and end rows are shown only while summer time is on.
        binding.llDstSetting.visibility = if (dst.isEnabled) View.VISIBLE else View.GONE
        binding.ovDstMode.setSubName(
            if (dst.isTypeByDate) R.string.key_device_dst_mode_by_date else R.string.key_device_dst_mode_by_week
        )
        // The times are formatted in the same mode the pickers use: a calendar date or a week
        // rule.
        if (dst.isTypeByDate) {
            binding.ovDstStartTime.setSubName(QvDeviceSummerTimeUtil.getStartTimeStrByDateFormat(dst))
            binding.ovDstEndTime.setSubName(QvDeviceSummerTimeUtil.getEndTimeStrByDateFormat(dst))
        } else {
            binding.ovDstStartTime.setSubName(QvDeviceSummerTimeUtil.getStartTimeStrByWeekFormat(mContext, dst))
            binding.ovDstEndTime.setSubName(QvDeviceSummerTimeUtil.getEndTimeStrByWeekFormat(mContext, dst))
        }
    }

    override fun createPresenter(): SummerTimeSettingContract.Presenter =
        SummerTimeSettingPresenter(SummerTimeSettingModel(), this)

    override fun getViewBinding(): DeviceActivityTimeConfigVBinding =
        DeviceActivityTimeConfigVBinding.inflate(inflater)
}
