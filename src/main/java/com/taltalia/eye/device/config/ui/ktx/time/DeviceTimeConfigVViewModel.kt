package com.taltalia.eye.device.config.ui.ktx.time

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Time zone, device time and summer time of a device. Edits change the settings last read from
 * the device; save sends them with the time shown on the screen.
 */
class DeviceTimeConfigVViewModel : BaseDeviceViewModel() {

    /**
     * The summer time part changed.
     */
    val deviceGeneralInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()

    /**
     * The time zone changed (or was read): the screen shows the zone and the device time in it.
     */
    val deviceTimeInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()

    private val deviceTimeClickState = MutableLiveData<String>()
    private val timeRetryState = MutableLiveData<Boolean>()
    private val modifyState = MutableLiveData<Boolean>()

    private var generalInfo: QvDeviceGeneralSettingInfo? = null

    fun getDeviceGeneralInfo(): QvDeviceGeneralSettingInfo? = generalInfo

    /**
     * A time picked for the device time row, "yyyy-MM-dd HH:mm".
     */
    fun getDeviceDeviceTimeClickState(): LiveData<String> = deviceTimeClickState

    fun isRetry(): LiveData<Boolean> = timeRetryState

    /**
     * Posted once the device took the new settings.
     */
    fun getModifyDeviceTimeConfig(): LiveData<Boolean> = modifyState

    fun queryDeviceTimeConfigInfo() {
        launch {
            val result = suspendCoroutine<QvResult<QvDeviceGeneralSettingInfo>> { cont ->
                QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(uid) { cont.resume(it) }
            }
            if (result.retSuccess()) {
                setLoadRet(true)
                timeRetryState.postValue(false)
                generalInfo = result.result
                deviceTimeInfoState.postValue(result.result)
                deviceGeneralInfoState.postValue(result.result)
            } else if (result.code == -10007) {
                setLoadRet(false)
                timeRetryState.postValue(true)
            } else {
                setLoadRet(true)
                timeRetryState.postValue(false)
                showResult(result.code)
            }
        }
    }

    override fun retry() {
        super.retry()
        queryDeviceTimeConfigInfo()
    }

    /**
     * The zone at this position of the time zone list.
     */
    fun setTimeZone(context: Context, position: Int) {
        val info = generalInfo ?: return
        info.timeZone = CustomPickerViewData.getTimeZoneItem(context, position).key
        deviceTimeInfoState.postValue(info)
    }

    fun switchDstEnable() {
        val dst = generalInfo?.dst ?: return
        dst.isEnabled = !dst.isEnabled
        deviceGeneralInfoState.postValue(generalInfo)
    }

    /**
     * "date" or "week".
     */
    fun switchDstType(type: String) {
        val dst = generalInfo?.dst ?: return
        dst.type = type
        deviceGeneralInfoState.postValue(generalInfo)
    }

    /**
     * The date picker serves the device time row and the summer time rows: which one opened it
     * decides where the date goes. An end before the start (or a start after the end) moves the
     * other end an hour away.
     */
    fun setDstTimeByDateType(isStartTime: Boolean, date: Date) {
        if (DeviceTimeConfigVActivity.itemDeviceTimeStatus) {
            deviceTimeClickState.postValue(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date))
            return
        }
        val dst = generalInfo?.dst ?: return
        if (isStartTime) {
            QvDeviceSummerTimeUtil.setStartTimeByDateType(dst, date)
            val end = QvDeviceSummerTimeUtil.getEndTimeByDateType(dst)
            if (end == null || date.after(end)) {
                QvDeviceSummerTimeUtil.setEndTimeByDateType(dst, addHours(date, 1))
            }
        } else {
            QvDeviceSummerTimeUtil.setEndTimeByDateType(dst, date)
            val start = QvDeviceSummerTimeUtil.getStartTimeByDateType(dst)
            if (start == null || date.before(start)) {
                QvDeviceSummerTimeUtil.setStartTimeByDateType(dst, addHours(date, -1))
            }
        }
        deviceGeneralInfoState.postValue(generalInfo)
    }

    private fun addHours(date: Date, hours: Int): Date = Calendar.getInstance().run {
        time = date
        add(Calendar.HOUR_OF_DAY, hours)
        time
    }

    fun setDstTimeByWeekType(context: Context, isStartTime: Boolean, weekTime: WeekTimeBean?) {
        weekTime ?: return
        val dst = generalInfo?.dst ?: return
        if (isStartTime) {
            QvDeviceSummerTimeUtil.setStartTimeByWeekType(dst, weekTime)
            val end = QvDeviceSummerTimeUtil.getEndTimeByWeekType(dst, context)
            if (end == null || !weekTime.before(end)) QvDeviceSummerTimeUtil.setEndTimeByWeekType(dst, weekTime)
        } else {
            QvDeviceSummerTimeUtil.setEndTimeByWeekType(dst, weekTime)
            val start = QvDeviceSummerTimeUtil.getStartTimeByWeekType(dst, context)
            if (start == null || weekTime.before(start)) QvDeviceSummerTimeUtil.setStartTimeByWeekType(dst, weekTime)
        }
        deviceGeneralInfoState.postValue(generalInfo)
    }

    /**
     * Sends the zone and summer time as edited and the device time as the row shows it
     * ("yyyy-MM-dd HH:mm", in the chosen zone).
     */
    fun modifyDeviceTimeConfig(deviceTime: String?) {
        val info = generalInfo ?: return
        if (!deviceTime.isNullOrEmpty()) {
            info.dateTime = deviceTime.trim().replace(" ", "t") + ":00"
        }
        launch {
            val ret = suspendCoroutine<Int> { cont ->
                QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(uid, info) { cont.resume(it) }
            }
            if (ret == 0) {
                showMessage(R.string.general_setup_succeed)
                modifyState.postValue(true)
            } else {
                showResult(ret)
            }
        }
    }
}
