/*
 * Edits a device's daylight-saving window held in deviceGeneralInfoState.
 * queryDeviceTimeConfigInfo must succeed first; until then the setters and save act on null and do
 * nothing. Each setter writes the chosen start or end into the dst object in place. It then
 * adjusts the opposite bound so the start is not later than the end, and redraws the view.
 * saveDeviceGeneralSettingInfo sends the whole edited object back to the device.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import android.content.Context
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.util.Calendar
import java.util.Date

class SummerTimeSettingPresenter(
    model: SummerTimeSettingContract.Model,
    view: SummerTimeSettingContract.View
) : BaseDevicePresenter<SummerTimeSettingContract.Model, SummerTimeSettingContract.View>(model, view), SummerTimeSettingContract.Presenter {

    /**
     * Null until a query returns code 0. The setters mutate it in place, and save sends it as is.
     */
    private var deviceGeneralInfoState: QvDeviceGeneralSettingInfo? = null

    override fun getDeviceGeneralInfoState(): QvDeviceGeneralSettingInfo? = deviceGeneralInfoState

    override fun queryDeviceTimeConfigInfo() {
        v?.showLoading()
        m?.getDeviceGeneralSettingInfo(v?.getDevice()?.cid) {
            // A null or non-zero result leaves any earlier state untouched and skips the view
            // update.
            if (it != null && it.code == 0) {
                deviceGeneralInfoState = it.result
                deviceGeneralInfoState?.apply {
                    dst?.apply {
                        // Any week or day field equal to "0" is rewritten as "1" before display.
                        // For example, endDay "0" is shown and later saved as "1".
                        if (startWeek == "0")
                            startWeek = "1"
                        if (endWeek == "0")
                            endWeek = "1"
                        if (startDay == "0")
                            startDay = "1"
                        if (endDay == "0")
                            endDay = "1"
                    }
                }
                v?.showDaylightTimeSetting(
                    deviceGeneralInfoState
                )
            }
            v?.hideLoading()
        }

    }

    override fun saveDeviceGeneralSettingInfo() {
        // Returns before showing loading when nothing has been queried yet.
        val saveInfo = deviceGeneralInfoState ?: return

        v?.showLoading()
        m?.saveDeviceGeneralSettingInfo(v?.getDevice()?.cid, saveInfo) {
            // The success toast appears only for code 0. Loading is hidden for every code.
            if (it == 0) {
                ToastUtils.showS(R.string.general_modify_success)
            }
            v?.hideLoading()
        }
    }

    override fun setDstTimeByDateType(isStartTimeSetting: Boolean, startOrEndTime: Date?) {
        // A null date changes nothing and does not redraw.
        startOrEndTime ?: return
        if (isStartTimeSetting) {
            deviceGeneralInfoState?.dst?.apply {
                QvDeviceSummerTimeUtil.setStartTimeByDateType(this, startOrEndTime)
            }
        } else {
            deviceGeneralInfoState?.dst?.apply {
                QvDeviceSummerTimeUtil.setEndTimeByDateType(this, startOrEndTime)
            }
        }
        // Runs after the chosen bound is stored, so the comparison sees the new value.
        correctTimeByDateType(isStartTimeSetting, startOrEndTime)
        v?.showDaylightTimeSetting(
            deviceGeneralInfoState
        )
    }

    override fun setDstTimeByWeekType(
        context: Context,
        isStartTimeSetting: Boolean,
        start2WeekTimeBean: WeekTimeBean?
    ) {
        // A null picker value changes nothing and does not redraw.
        start2WeekTimeBean ?: return

        if (isStartTimeSetting) {
            deviceGeneralInfoState?.dst?.apply {
                QvDeviceSummerTimeUtil.setStartTimeByWeekType(this, start2WeekTimeBean)
            }
        } else {
            deviceGeneralInfoState?.dst?.apply {
                QvDeviceSummerTimeUtil.setEndTimeByWeekType(this, start2WeekTimeBean)
            }
        }
        correctTimeByWeekType(context, isStartTimeSetting, start2WeekTimeBean)
        v?.showDaylightTimeSetting(
            deviceGeneralInfoState
        )
    }

    /**
     * Re-read on each access, so it follows a state replaced by a later query.
     */
    private val dst: QvDeviceSummerTime?
        get() = deviceGeneralInfoState?.dst

    /**
     * Date mode keeps a one-hour gap when the bounds cross. If a new start is after the end, or no
     * end exists, the end becomes start plus one hour; start 10:00 with end 09:00 gives end 11:00.
     * If a new end is before the start, the start becomes end minus one hour. Equal times are left
     * as they are.
     */
    private fun correctTimeByDateType(isStartTimeSetting: Boolean, startOrEndTime: Date) {
        if (isStartTimeSetting) {
            val endTime = dst?.let { QvDeviceSummerTimeUtil.getEndTimeByDateType(it) }
            if (endTime == null || startOrEndTime.after(endTime)) {
                val calendar = Calendar.getInstance()
                calendar.time = startOrEndTime
                calendar.add(Calendar.HOUR, 1)
                dst?.apply { QvDeviceSummerTimeUtil.setEndTimeByDateType(this, calendar.time) }
            }
        } else {
            // In this branch endTime holds the current start time.
            val endTime = dst?.let { QvDeviceSummerTimeUtil.getStartTimeByDateType(it) }
            if (endTime == null || startOrEndTime.before(endTime)) {
                val calendar = Calendar.getInstance()
                calendar.time = startOrEndTime
                calendar.add(Calendar.HOUR, -1)
                dst?.apply { QvDeviceSummerTimeUtil.setStartTimeByDateType(this, calendar.time) }
            }
        }
    }

    /**
     * Week mode copies the chosen value to the other bound instead of offsetting it. A start that
     * is not before the end sets the end to the same week value, and equal values count too. An
     * end strictly before the start sets the start to it.
     */
    private fun correctTimeByWeekType(
        context: Context,
        isStartTimeSetting: Boolean,
        start2WeekTimeBean: WeekTimeBean
    ) {
        if (isStartTimeSetting) {
            val endTime = dst?.let { QvDeviceSummerTimeUtil.getEndTimeByWeekType(it, context) }
            if (endTime == null || !start2WeekTimeBean.before(endTime)) {
                dst?.apply {
                    QvDeviceSummerTimeUtil.setEndTimeByWeekType(this, start2WeekTimeBean)
                }
            }
        } else {
            // In this branch endTime holds the current start, read with context.
            val endTime = dst?.let { QvDeviceSummerTimeUtil.getStartTimeByWeekType(it, context) }
            if (endTime == null || start2WeekTimeBean.before(endTime)) {
                dst?.apply {
                    QvDeviceSummerTimeUtil.setStartTimeByWeekType(this, start2WeekTimeBean)
                }
            }
        }
    }
}
