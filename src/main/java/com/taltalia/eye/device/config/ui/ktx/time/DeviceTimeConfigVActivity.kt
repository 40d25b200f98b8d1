/*
 * Loads a device's time settings (time zone, device clock and daylight saving rules) through the
 * view model, shows them in option rows, and lets the user edit each value with pickers and a
 * bottom popup before saving. Clicking a row opens a picker seeded with the row's current value.
 * The picker callbacks pass the choice to the view model, and the observers in startObserve redraw
 * the rows from its LiveData. The shared isSelectStartTime flag tells the DST pickers whether a
 * result changes the start or end boundary. Saving sends the device time row's text, and the
 * screen closes once the modify result is emitted.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityTimeConfigVBinding
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class DeviceTimeConfigVActivity: BaseDeviceVMActivity<DeviceActivityTimeConfigVBinding>(),DeviceTimeConfigVContract.View {
    val viewModel: DeviceTimeConfigVViewModel by viewModel()
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    companion object {
        /**
         * A companion-level flag, so all instances share it. Only a click on the device time row
         * sets it true; every other row except save resets it to false.
         */
        var itemDeviceTimeStatus = false
    }


    lateinit var pwDstType: BottomItemPopupWindow
    /**
     * Marks which DST boundary the next date or week picker result applies to. The start and end
     * row clicks set it, and showDaylightTimeSetting overwrites it on every redraw.
     */
    var isSelectStartTime: Boolean = false
    lateinit var pvDateTime: CustomTimePickerView
    private lateinit var pvTimeZone: OptionsPickerView<TimeZoneBean>
    private lateinit var pvWeekTime: WeekTimePickerView
    /**
     * Stays false until the first showDeviceTimeConfigView call. That call captures the device's
     * own time and zone as a baseline, and later calls convert that baseline into the newly chosen
     * zone.
     */
    private var firstRequestTimeZone: Boolean = false

    override fun initData() {
        // 断网的话不请求数据
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // When offline, the save button is hidden and the load is marked failed without
            // querying. initTimePicker only runs after this check passes.
            binding.btSave.visibility = View.GONE
            viewModel.setLoadRet(false)
            return
        }
        viewModel.queryDeviceTimeConfigInfo()
        initTimePicker()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_time_config))

        initTimeZonePicker()
        initSelectDstTypePopupWindow()
        initListener()
    }

    private fun initListener() {
        // One shared handler dispatches by view identity. Each branch reads the view model's
        // current general info at click time, so nothing opens if that info is null.
        setClickEvent(
            binding.ovTimeZone,
            binding.ovDeviceTime,
            binding.ovDstSwitch,
            binding.ovDstSwitch,
            binding.ovDstMode,
            binding.ovDstStartTime,
            binding.ovDstEndTime,
            binding.btSave
        ) {
            when (it) {
                binding.ovTimeZone -> {
                    itemDeviceTimeStatus = false
                    viewModel.getDeviceGeneralInfo()?.run {
                        showSelectTimeZoneDialog(timeZone)
                    }
                }

                binding.ovDeviceTime -> {
                    itemDeviceTimeStatus = true
                    // 拿界面的deviceTime作为初始时间
                    binding.ovDeviceTime.getSubName()?.let { subName ->
                        val dateType = QvDeviceSummerTimeUtil.getcalendarWhenDateType(subName)
                        pvDateTime.setDate(dateType)
                        pvDateTime.show()
                    }

                }

                binding.ovDstSwitch -> {
                    itemDeviceTimeStatus = false
                    viewModel.switchDstEnable()
                }

                binding.ovDstMode -> {
                    itemDeviceTimeStatus = false
                    pwDstType.show()
                }

                binding.ovDstStartTime -> {
                    itemDeviceTimeStatus = false
                    isSelectStartTime = true
                    // The start and end rows open the same dialog. Only isSelectStartTime, set
                    // just above, tells the dialog and the picker callbacks which boundary to use.
                    // Nothing opens if dst is null.
                    viewModel.getDeviceGeneralInfo()?.run {
                        dst?.run {
                            showSelectDstTimeDialog(this)
                        }
                    }
                }

                binding.ovDstEndTime -> {
                    itemDeviceTimeStatus = false
                    isSelectStartTime = false
                    viewModel.getDeviceGeneralInfo()?.run {
                        dst?.run {
                            showSelectDstTimeDialog(this)
                        }
                    }
                }

                binding.btSave -> {
                    viewModel.modifyDeviceTimeConfig(binding.ovDeviceTime.getSubName())
                }
            }
        }
    }

    override fun showSelectTimeZoneDialog(timeZone: String?) {
        // The zone string is mapped to a picker item, and that item's id is used as the option
        // index, so the list opens on the device's current zone.
        val position = CustomPickerViewData.getTimeZoneItem(mContext, timeZone).id
        pvTimeZone.setSelectOptions(position)
        pvTimeZone.show()
    }

    override fun showSelectDstTimeDialog(dstInfo: QvDeviceSummerTime) {
        // Only the exact type string "date" selects the calendar picker. Any other value,
        // including null, falls through to the week picker.
        val isTypeByDate = "date" == dstInfo.getType()
        if (isTypeByDate) {
            val dateType = if (isSelectStartTime) {
                QvDeviceSummerTimeUtil.getStartCalendarWhenDateType(dstInfo)
            } else {
                QvDeviceSummerTimeUtil.getEndCalendarWhenDateType(dstInfo)
            }
            pvDateTime.setDate(dateType)
            pvDateTime.show()
        } else {
            val weekType = if (isSelectStartTime) {
                QvDeviceSummerTimeUtil.getStartWeekTimeWhenWeekType(App.context, dstInfo)
            } else {
                QvDeviceSummerTimeUtil.getEndWeekTimeWhenWeekType(App.context, dstInfo)
            }
            pvWeekTime.setWeekTime(weekType)
            pvWeekTime.show()
        }
    }

    /**
     * 每次跳转时区选择时显示当前设备的时区
     * 或者是用户第一次进去的时候显示设备时区
     */
    override fun showDeviceTimeConfigView(info: QvDeviceGeneralSettingInfo?) {
        info?.let {
            // 获取时区示例
            val zoneArr = CustomPickerViewData.getTimeZoneItem(mContext, it.timeZone)
            binding.ovTimeZone.setSubName(zoneArr.name)
            // 每次重新获取时区时需要重新设置下设备时间
            // 默认的时间和时区方法
            if (firstRequestTimeZone) {
                // On later loads, the baseline time from the first load is converted from the
                // baseline zone into the new zone. substring(3) drops the same three leading
                // characters that were stripped when the baseline was stored.
                binding.ovDeviceTime.setSubName(QvDateTimeUtil.convertTimeZone(defaultDeviceTime,defaultTimeZone,it.timeZone?.substring(3)))
            } else {
                firstRequestTimeZone = true
                // First load only: the zone is stored without its first three characters. The time
                // has "t" replaced by a space and is cut at its last colon. Because the
                // replacement keeps the length, the index taken from the original string still
                // lines up. For example, yyyy-MM-ddtHH:mm:ss becomes yyyy-MM-dd HH:mm.
                it.timeZone?.let { zone ->
                    defaultTimeZone = zone.substring(3, zone.length)
                }
                it.dateTime?.let { time ->
                    defaultDeviceTime = time.replace("t", " ").substring(0, time.lastIndexOf(":"))
                }
                binding.ovDeviceTime.setSubName(defaultDeviceTime)
            }

        }
    }

    /**
     * Baseline zone and device time captured on the first load; both are empty until then.
     */
    private var defaultTimeZone = ""
    private var defaultDeviceTime = ""

    /**
     * 展示时区的列表
     */
    private fun initTimeZonePicker() {
        // Only the first option index is used. The row is not updated here; the selection goes
        // only to the view model.
        pvTimeZone = PickerViewHelper.createTimeZonePicker(mContext) { options1: Int, _: Int, _: Int, _: View? ->
            viewModel.setTimeZone(mContext, options1)
        }
    }

    /**
     * 初始化本地时间的选择模块
     */
    private fun initTimePicker() {
        // The Persian calendar is used when the app is configured for it; otherwise the calendar
        // is Gregorian.
        var calendarMode = CalendarMode.GREGORIAN
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            calendarMode = CalendarMode.PERSIAN
        }
        // Both callbacks read isSelectStartTime when a value is confirmed, not when the picker is
        // created. This same date picker also serves the device time row, and its callback always
        // goes to setDstTimeByDateType.
        pvDateTime = PickerViewHelper.createTimePick(mContext, 1, calendarMode) { date: Date, _: View? ->
            viewModel.setDstTimeByDateType(isSelectStartTime, date) // 通过日期类型设置夏令时
        }
        pvWeekTime = PickerViewHelper.createWeekTimePicker(mContext) { weekTime: WeekTimeBean?, _: View? ->
            viewModel.setDstTimeByWeekType(mContext, isSelectStartTime, weekTime)
        }
    }

    /**
     * apply runs the observer setup on the view model and returns the view model itself.
     */
    override fun startObserve(): KtxBaseViewModel? = viewModel.apply {

        deviceGeneralInfoState.observe(this@DeviceTimeConfigVActivity) {
            showDaylightTimeSetting(it)
        }
        deviceTimeInfoState.observe(this@DeviceTimeConfigVActivity) {
            showDeviceTimeConfigView(it)
        }
        getDeviceDeviceTimeClickState().observe(this@DeviceTimeConfigVActivity) {
            binding.ovDeviceTime.setSubName(it)
        }
        // The save button stays hidden while the retry state is true and is shown otherwise.
        isRetry().observe(this@DeviceTimeConfigVActivity) {
            if (it){
                binding.btSave.visibility = View.GONE
            }else{
                binding.btSave.visibility = View.VISIBLE
            }
        }
        // Any emission closes the screen, whatever its value.
        getModifyDeviceTimeConfig().observe(this@DeviceTimeConfigVActivity){
            finish()
        }
    }

    private fun initSelectDstTypePopupWindow() {
        // The title and cancel items carry no action. The two mode items pass "date" or "week",
        // the same strings that showSelectDstTimeDialog and showDaylightTimeSetting compare
        // against.
        pwDstType = BottomItemPopupWindow(mContext)
            .addItemAction(PopItemAction(
                getString(R.string.key_device_select_mode),
                PopItemAction.PopItemStyle.Title
            ))
            .addItemAction(PopItemAction(R.string.key_device_dst_mode_by_date) {
                viewModel.switchDstType("date")
            })
            .addItemAction(PopItemAction(R.string.key_device_dst_mode_by_week) {
                viewModel.switchDstType("week")
            })
            .addItemAction(PopItemAction(getString(R.string.cancel), PopItemAction.PopItemStyle.Cancel))
    }

    override fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?) {
        info?.let {
            // Because let is inline, this return leaves the whole method, so all DST rows keep
            // their old contents when dst is null.
            val dst = it.dst ?: return
            binding.ovDstSwitch.setSwitchStatus(dst.isEnabled)
            // 按钮状态为开启，则显示子视图
            binding.llDstSetting.visibility =
                if (dst.isEnabled) View.VISIBLE else View.GONE
            // The mode label is chosen from isTypeByDate, while the time strings below are chosen
            // by comparing type with "date".
            val dstSettingLayoutId =
                if (dst.isTypeByDate)
                    R.string.key_device_dst_mode_by_date
                else
                    R.string.key_device_dst_mode_by_week
            binding.ovDstMode.setSubName(dstSettingLayoutId)
            var startTimeStr: String
            var endTimeStr: String
            // Each redraw resets isSelectStartTime by type: true for date type, false for any
            // other.
            if ("date" == dst.type) {
                isSelectStartTime = true
                startTimeStr = QvDeviceSummerTimeUtil.getStartTimeStrByDateFormat(dst)
                endTimeStr = QvDeviceSummerTimeUtil.getEndTimeStrByDateFormat(dst)
            } else {
                isSelectStartTime = false
                startTimeStr = QvDeviceSummerTimeUtil.getStartTimeStrByWeekFormat(mContext, dst)
                endTimeStr = QvDeviceSummerTimeUtil.getEndTimeStrByWeekFormat(mContext, dst)
            }
            binding.ovDstStartTime.setSubName(startTimeStr)
            binding.ovDstEndTime.setSubName(endTimeStr)
        }
    }

    override fun getViewBinding(): DeviceActivityTimeConfigVBinding = DeviceActivityTimeConfigVBinding.inflate(layoutInflater)
}
