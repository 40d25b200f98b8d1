/*
 * Lets the user edit the start and end of an alarm-disarm period. The period comes in as a
 * SetAlarmDisarmRequest under the "time" extra and goes back the same way with RESULT_OK. initView
 * builds the picker and click handlers, then initData fills both rows and the two Date bounds from
 * the request. Each picker choice goes through correctStartAndEndTime, which uses timeType to pick
 * the bound to change and rejects any start that is not earlier than the end.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceAlarmTimeBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DeviceAlarmDisarmTimeActivity : BaseDeviceVMActivity<ActivityDeviceAlarmTimeBinding>() {

    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()
    private lateinit var mCalendar: Calendar
    private lateinit var mTimePicker: CustomTimePickerView
    private lateinit var mBeginTime: Date
    private lateinit var mEndTime: Date
    private lateinit var uId: String
    var request = SetAlarmDisarmRequest()
    /**
     * When both period strings equal this value, the period counts as unset and showOnceTime
     * replaces it.
     */
    var defaultTime = "2000-01-01 00:00:00"
    /**
     * This value and defaultEndTime set the range the picker allows, parsed in initTimePicker.
     */
    var defaultStartTime = "2000-01-01 00:00:00"
    var defaultEndTime = "2037-12-31 23:59:59"
    private lateinit var timeType: TimeType

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        // The request is read before the uid and network checks, so OK returns the incoming
        // request even when those checks stop loading; a missing "time" extra makes this cast
        // throw.
        request = intent.getSerializableExtra("time") as SetAlarmDisarmRequest
        if (TextUtils.isEmpty(uId)) {
            return
        }
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        // With an empty uid or no network, the rows stay blank and the bounds keep their
        // placeholder values from initView.
        showOnceTime(request)
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_ov_alarm_disarm))
        mCalendar = Calendar.getInstance()
        setRightImageButtonVisible(false)
        val calendar = Calendar.getInstance()
        // Placeholder bounds three days back, equal to each other, used until showOnceTime parses
        // the request's period.
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] - 3
        mBeginTime = calendar.time
        mEndTime = calendar.time
        initTimePicker()

        // With NONE, correctStartAndEndTime changes nothing until a row has been tapped.
        timeType = TimeType.NONE

        binding.apply {
            setClickEvent(ovSettingStartTime, ovSettingEndTime, btOk) {
                when (it) {
                    ovSettingStartTime -> {
                        timeType = TimeType.BEGIN// 进入开始时间跳转界面
                        showSelectTimeDialog(mBeginTime)
                    }
                    ovSettingEndTime -> {
                        timeType = TimeType.END // 进入结束时间跳转界面
                        showSelectTimeDialog(mEndTime)
                    }
                    btOk -> {
                        val intent = Intent()
                        intent.putExtra("time", request)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

    }


    enum class TimeType {
        BEGIN, END, NONE
    }

    /**
     * 选择时间
     */
    fun showSelectTimeDialog(startTime: Date) {
        mTimePicker.setDate(QvTimeUtils.getCalendarByDate(startTime))
        mTimePicker.show()
    }

    /**
     * 开始与结束时间的控制
     */
    fun correctStartAndEndTime(date: Date) {

        mCalendar.time = date
        if (timeType == TimeType.BEGIN) {
            // For example, with the end at 10:00, picking 10:00 or later shows the tip and keeps
            // mBeginTime and the request unchanged.
            if (date.time >= mEndTime.time) { // 开始时间超过结束时间
                mCalendar.time = date
                showMessage(R.string.alarm_disarm_action_time_tip)
            } else {
                mBeginTime = date
                showStartTimeView(date)
            }

        } else if (timeType == TimeType.END) {
            // An end equal to the start is also rejected; it must be strictly later.
            if (date.time <= mBeginTime.time) { // 结束时间少于开始时间
                mCalendar.time = date
                showMessage(R.string.alarm_disarm_action_time_tip)
            } else {
                mEndTime = date
                showEndTimeView(date)
            }
        }
    }


    private fun showEndTimeView(date: Date) {
        binding.ovSettingEndTime.setNameEnd(PersianCalendarUtil.toMatchDateStr(date))
        // If Period is null, the row still shows the date but nothing is stored in the request.
        request.Period?.e = PersianCalendarUtil.toMatchDateStr(date)
    }

    private fun showStartTimeView(date: Date) {
        request.Period?.s = PersianCalendarUtil.toMatchDateStr(date)
        binding.ovSettingStartTime.setNameEnd(PersianCalendarUtil.toMatchDateStr(date))
    }

    private fun showOnceTime(request: SetAlarmDisarmRequest) {
        request.Period?.let {
            // Only an unset period is replaced; any other stored strings are shown as they are.
            if (TextUtils.equals(defaultTime, request.Period?.s) && TextUtils.equals(defaultTime, request.Period?.e)) {
                val curTimeMills = QvTimeUtils.getCurTimeMills()
                // The end is 8 × 60 × 60 × 1000 = 28,800,000 ms after now, so a 09:00 start gives
                // a 17:00 end.
                val finalTimeMills = curTimeMills + 8 * 60 * 60 * 1000
                request.Period?.s = QvTimeUtils.date2String(QvTimeUtils.milliseconds2Date(curTimeMills))
                request.Period?.e = QvTimeUtils.date2String(QvTimeUtils.milliseconds2Date(finalTimeMills))
            }
            binding.ovSettingEndTime.setNameEnd(request.Period?.e)
            binding.ovSettingStartTime.setNameEnd(request.Period?.s)
            // Parsing the strings back sets the bounds that the ordering checks compare against.
            mBeginTime = QvTimeUtils.string2Date(request.Period?.s)
            mEndTime = QvTimeUtils.string2Date(request.Period?.e)
        }
    }

    override fun startObserve(): KtxBaseViewModel?  = viewModel

    private fun initTimePicker() {
        val startCalendar = GregorianCalendar()
        startCalendar.timeInMillis = QvTimeUtils.string2Milliseconds(defaultStartTime)

        val endCalendar = GregorianCalendar()
        endCalendar.timeInMillis = QvTimeUtils.string2Milliseconds(defaultEndTime)

        // AppConfig decides whether the picker shows Persian or Gregorian dates.
        val calendarMode = if(AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN

        // The callback ignores its second argument and any null date.
        mTimePicker = PickerViewHelper.createTimePick(mContext, calendarMode, startCalendar, endCalendar) { date, _ ->
            if (date != null)
                correctStartAndEndTime(date)
        }
    }

    override fun getViewBinding(): ActivityDeviceAlarmTimeBinding =
        ActivityDeviceAlarmTimeBinding.inflate(layoutInflater)

}
