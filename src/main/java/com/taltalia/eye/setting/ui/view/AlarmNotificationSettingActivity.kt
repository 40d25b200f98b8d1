/*
 * Lets the user set alarm-notification preferences: a do-not-disturb switch, vibration and sound
 * switches, which screen an alarm notification opens, and a daily do-not-disturb period. The
 * switches and the open-with choice are written straight to SpUtil. The period goes out through
 * queryAlarmTime and setAlarmTime, and results come back through showAlarmTime. tempTime is the
 * state shared by the period row, the time-picker dialog, setPeriod and parserDefaultTim, and it
 * is kept in the "hour:minute-hour:minute" shape. The period row and its tip show only when
 * do-not-disturb is off, the app is not in no-login mode, the network is available and the user id
 * is non-empty.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import com.taltalia.common.base.App
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.PopSelectAlarmNotifyViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityAlarmNotificationSettingBinding
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract
import com.taltalia.eye.setting.ui.model.AlarmNotificationModel
import com.taltalia.eye.setting.ui.presenter.AlarmNotificationPresenter
import java.util.Locale

class AlarmNotificationSettingActivity :
    TitlebarBaseActivity<SettingActivityAlarmNotificationSettingBinding, AlarmNotificationContract.Presenter>(),
    AlarmNotificationContract.View {

    /**
     * Created on the first tap of the open-with row and reused afterwards; its content view comes
     * from createAlarmNotifyView.
     */
    private lateinit var selectAlarmNotifyPop: BaseBottomPopupWindow

    /**
     * Assigned only in createAlarmNotifyView, and recolored by initAlarmTextColor each time the
     * existing popup is shown again.
     */
    private lateinit var popSelectAlarmNotifyViewBinding: PopSelectAlarmNotifyViewBinding

    /**
     * Last period as start-end. It seeds the picker and is the fallback when showAlarmTime
     * receives null; before any query or pick it covers the whole day.
     */
    private var tempTime = "00:00-23:59"

    /**
     * Stored do-not-disturb flag, read once in initView; setListener uses it to decide the first
     * query, and the switch listener does not update it.
     */
    private var isNoDisturb: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.config_alarm_notification))
        isNoDisturb = SpUtil.getInstance().noDisturb
        binding.cbConfigAlarmNoDisturb.isChecked = isNoDisturb
        binding.cbConfigAlarmVibration.isChecked = SpUtil.getInstance().vibration
        binding.cbConfigAlarmSound.isChecked = SpUtil.getInstance().notificationSound
        // Maps the stored open-with type to its label; any value other than "Live" or "PlayBack",
        // including the "Alarm" written by the popup, shows the alarm-manager label.
        when (SpUtil.getInstance().alarmNotificationType) {
            "Live" -> binding.tvAlarmSetting.text = getString(R.string.real_preview_menu)
            "PlayBack" -> binding.tvAlarmSetting.text = getString(R.string.playback_menu)
            else -> binding.tvAlarmSetting.text = getString(R.string.key_alarmmanager_menu_new)
        }
        // The same four-part condition appears here and twice in the switch listener; if one copy
        // changes, the others must too, or the rows will disagree after toggling.
        binding.alarmMessageTime.visibility = if (binding.cbConfigAlarmNoDisturb.isChecked ||
            AppVariate.isNoLoginMode() ||
            !NetworkUtils.isNetworkAvailable(App.getContext()) ||
            TextUtils.isEmpty(AppVariate.getUser().id)
        ) View.GONE else View.VISIBLE

        binding.llAlarmTip.visibility = if (binding.cbConfigAlarmNoDisturb.isChecked ||
            AppVariate.isNoLoginMode() ||
            !NetworkUtils.isNetworkAvailable(App.getContext()) ||
            TextUtils.isEmpty(AppVariate.getUser().id)
        ) View.GONE else View.VISIBLE
    }

    override fun processLogic() {
    }

    override fun setListener() {
        // Saves the flag first, then recomputes visibility from the switch's current state. Only
        // turning do-not-disturb off triggers queryAlarmTime, so the period row that becomes
        // visible gets refreshed; turning it on just hides the rows.
        binding.cbConfigAlarmNoDisturb.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            SpUtil.getInstance().noDisturb = isChecked

            binding.alarmMessageTime.visibility = if (binding.cbConfigAlarmNoDisturb.isChecked ||
                AppVariate.isNoLoginMode() ||
                !NetworkUtils.isNetworkAvailable(App.getContext()) ||
                TextUtils.isEmpty(AppVariate.getUser().id)
            ) View.GONE else View.VISIBLE

            binding.llAlarmTip.visibility = if (binding.cbConfigAlarmNoDisturb.isChecked ||
                AppVariate.isNoLoginMode() ||
                !NetworkUtils.isNetworkAvailable(App.getContext()) ||
                TextUtils.isEmpty(AppVariate.getUser().id)
            ) View.GONE else View.VISIBLE
            // 如果从勾选到取消勾选，并且用户账号模式，并且网络可用，账号已经登录，则查询免打扰时间
            if (!isChecked &&
                AppVariate.isUserLoginMode() &&
                NetworkUtils.isNetworkAvailable(App.getContext()) &&
                !TextUtils.isEmpty(AppVariate.getUser().id)
            ) {
                p.queryAlarmTime()
            }
        }
        binding.alarmMessageTime.setOnClickListener {
            // tempTime must contain a '-' between two hour:minute values; for example
            // "22:00-07:30" gives start "22:00" and end "07:30".
            val timeSplit = tempTime.split("-")

            showTimePickView(timeSplit[0], timeSplit[1])
        }

        binding.cbConfigAlarmVibration.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            SpUtil.getInstance().vibration = isChecked
        }

        binding.cbConfigAlarmSound.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            SpUtil.getInstance().notificationSound = isChecked
        }

        binding.alarmMessage.setOnClickListener { showSelectAlarmPopView() }

        // isNoDisturb is only assigned in initView, so this initial query reflects the stored flag
        // only when initView has run before this.
        if (!isNoDisturb &&
            AppVariate.isUserLoginMode() &&
            NetworkUtils.isNetworkAvailable(App.getContext()) &&
            !TextUtils.isEmpty(AppVariate.getUser().id)
        ) {
            // 未开启免打扰，并且用户账号模式，并且网络可用，账号已经登录，则查询免打扰时间
            p.queryAlarmTime()
        }
    }

    /**
     * A null result keeps the current tempTime, which is reparsed so the label is still refreshed.
     */
    override fun showAlarmTime(alarmTime: String?) {
        parserDefaultTim(alarmTime ?: tempTime)
    }

    override fun createPresenter(): AlarmNotificationPresenter = AlarmNotificationPresenter(AlarmNotificationModel(), this)

    override fun getViewBinding(): SettingActivityAlarmNotificationSettingBinding =
        SettingActivityAlarmNotificationSettingBinding.inflate(layoutInflater)

    /**
     * Both times must be "hour:minute" strings with numeric parts, or toInt throws. The four
     * hour/minute vars are captured by the picker listeners and read by the confirm button, so the
     * chosen values reach setPeriod only on confirm; the clear button discards them.
     */
    private fun showTimePickView(startTime: String, endTime: String) {
        val decorView = LayoutInflater.from(this).inflate(R.layout.dialog_notification_dialog, null) as RelativeLayout

        val timePickerView = Dialog(this, R.style.MyDialog)

        timePickerView.setContentView(decorView)
        var startHour = startTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
        var startMin = startTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()

        var endHour = endTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
        var endMin = endTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()

        // Platform id looked up once and used to recolor the divider view inside both pickers.
        val resourceId = Resources.getSystem().getIdentifier("divider", "id", "android")

        val tpStart = decorView.findViewById<TimePicker>(R.id.tp_start)

        // Stops the picker's child fields from taking focus.
        tpStart.descendantFocusability = TimePicker.FOCUS_BLOCK_DESCENDANTS

        tpStart.currentHour = startHour
        tpStart.currentMinute = startMin
        tpStart.setIs24HourView(true)
        tpStart.setOnTimeChangedListener { _: TimePicker?, hourOfDay: Int, minute: Int ->
            startHour = hourOfDay
            startMin = minute
        }

        //设置dividerview的文字颜色
        (tpStart.findViewById<View>(resourceId) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))

        val tpEnd = decorView.findViewById<TimePicker>(R.id.tp_end)

        tpEnd.descendantFocusability = TimePicker.FOCUS_BLOCK_DESCENDANTS

        tpEnd.currentHour = endHour
        tpEnd.currentMinute = endMin
        tpEnd.setIs24HourView(true)
        tpEnd.setOnTimeChangedListener { _: TimePicker?, hourOfDay: Int, minute: Int ->
            endHour = hourOfDay
            endMin = minute
        }

        (tpEnd.findViewById<View>(resourceId) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))

        decorView.findViewById<ImageView>(R.id.tv_clear).setOnClickListener { timePickerView.dismiss() }
        decorView.findViewById<ImageView>(R.id.tv_confirm).setOnClickListener {
            // The period crosses midnight when the end is earlier than or equal to the start:
            // 23:00 to 06:00 and 08:00 to 08:00 give true, 08:00 to 18:00 gives false.
            val next =
                if (endHour < startHour) true else (endHour == startHour && endMin <= startMin)
            // Zero-pads with Locale.ENGLISH, so hour 7 and minute 5 become "07:05" with ASCII
            // digits whatever the device locale.
            val start = StringBuilder().append(String.format(Locale.ENGLISH, "%02d", startHour)).append(":").append(String.format(Locale.ENGLISH, "%02d", startMin)).toString()
            val end = StringBuilder().append(String.format(Locale.ENGLISH, "%02d", endHour)).append(":").append(String.format(Locale.ENGLISH, "%02d", endMin)).toString()

            setPeriod(next, start, end)
            timePickerView.dismiss()
        }

        timePickerView.window!!.setGravity(Gravity.BOTTOM)
        timePickerView.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
        timePickerView.show()
        // Width is applied after show(); setDialogWidth stretches the window to the display width.
        setDialogWidth(timePickerView)
    }

    /**
     * Picker input is already HH:mm, so the trimming below matters only when seconds are passed
     * in, e.g. "22:00:00" becomes "22:00".
     */
    private fun setPeriod(next: Boolean, startTime: String, endTime: String) {
        // 去掉秒，只保留小时和分钟
        var startTag = startTime
        val startSplit = startTag.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (startSplit.size > 2) {
            startTag = "${startSplit[0]}:${startSplit[1]}"
        }
        var endTag = endTime
        val endSplit = endTag.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (endSplit.size > 2) {
            endTag = "${endSplit[0]}:${endSplit[1]}"
        }

        // tempTime and the label are updated before setAlarmTime is called, so reopening the
        // picker shows the new values whatever that call does.
        tempTime = "$startTag-$endTag"
        binding.tvAlarmSettingTime.text = if (next) "$startTag-${getString(R.string.key_next_day)} $endTag" else "$startTag-$endTag"
        // Seconds widen the range to whole minutes: 22:00 to 07:30 is sent as "22:00:00" and
        // "07:30:59". When start equals end across midnight, e.g. 08:00 to 08:00, the arguments
        // are swapped to "08:00:59" and "08:00:00".
        if (next && (startTag == endTag))
            p.setAlarmTime("$endTag:59", "$startTag:00") else p.setAlarmTime("$startTag:00", "$endTag:59")
    }

    /**
     * 将字符串时间区段解析，并处理日期
     * @param timeString 字符串时间段
     */
    private fun parserDefaultTim(timeString: String) {
        // Expects "HH:mm[:ss]-HH:mm[:ss]"; fewer than two fields on either side throws. Seconds
        // are dropped, and the fields are compared as strings, which orders them like numbers when
        // each has two digits.
        val tim = timeString.split("-")
        val start = tim[0].split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val end = tim[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var startDay = false

        // 结束时间小于等于开始时间，隔天
        if (end[0] < start[0] || end[0] == start[0] && (end[1] <= start[1])) {
            startDay = true
        }

        tempTime = "${start[0]}:${start[1]}-${end[0]}:${end[1]}"
        binding.tvAlarmSettingTime.text = if (startDay)
            "${start[0]}:${start[1]}-${getString(R.string.key_next_day)}${end[0]}:${end[1]}" else
            "${start[0]}:${start[1]}-${end[0]}:${end[1]}"
    }

    /**
     * 对话框宽度设为屏幕宽度
     */
    private fun setDialogWidth(dialog: Dialog) {
        // Stretches the dialog window to the default display's width; the height attribute is left
        // as it was.
        val d = windowManager.defaultDisplay
        val p = dialog.window!!.attributes
        p.width = d.width
        dialog.window!!.attributes = p
    }

    /**
     * 弹出报警通知打开方式的选择框
     */
    private fun showSelectAlarmPopView() {
        // The stored type may have changed since the popup was built, so the existing binding is
        // recolored before it is shown again.
        if (::selectAlarmNotifyPop.isInitialized) {
            initAlarmTextColor(popSelectAlarmNotifyViewBinding)
            selectAlarmNotifyPop.show()
        } else {
            // The content view is supplied by createAlarmNotifyView, which also assigns
            // popSelectAlarmNotifyViewBinding.
            selectAlarmNotifyPop = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createAlarmNotifyView()
                }
            }
            selectAlarmNotifyPop.show()
        }
    }

    /**
     * 创建报警通知打开方式的选择视图
     */
    private fun createAlarmNotifyView(): View {
        val layoutInflater = LayoutInflater.from(getContext())
        popSelectAlarmNotifyViewBinding = PopSelectAlarmNotifyViewBinding.inflate(layoutInflater, null, false)

        initAlarmTextColor(popSelectAlarmNotifyViewBinding)
        with (popSelectAlarmNotifyViewBinding) {
            // Each option updates the row label and the stored type together, matching the mapping
            // in initView, then closes the popup; cancel only closes it.
            tvAlarm.setOnClickListener {
                binding.tvAlarmSetting.text = getString(R.string.key_alarmmanager_menu_new)
                SpUtil.getInstance().alarmNotificationType = "Alarm"
                selectAlarmNotifyPop.dismiss()
            }
            tvRealtimePreview.setOnClickListener {
                binding.tvAlarmSetting.text = getString(R.string.real_preview_menu)
                SpUtil.getInstance().alarmNotificationType = "Live"
                selectAlarmNotifyPop.dismiss()
            }
            tvRemotePlayback.setOnClickListener {
                binding.tvAlarmSetting.text = getString(R.string.playback_menu)
                SpUtil.getInstance().alarmNotificationType = "PlayBack"
                selectAlarmNotifyPop.dismiss()
            }
            tvCancel.setOnClickListener {
                selectAlarmNotifyPop.dismiss()
            }
            return root
        }
    }

    /**
     * Highlights the stored type with the primary color and a bordered background, and resets the
     * other two to black with no background; unknown values fall back to highlighting the alarm
     * option, as in initView.
     */
    private fun initAlarmTextColor(popSelectAlarmNotifyViewBinding: PopSelectAlarmNotifyViewBinding) {
        when(SpUtil.getInstance().alarmNotificationType) {
            "Live" -> {
                popSelectAlarmNotifyViewBinding.tvRealtimePreview.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                popSelectAlarmNotifyViewBinding.tvAlarm.setTextColor(Color.BLACK)
                popSelectAlarmNotifyViewBinding.tvRemotePlayback.setTextColor(Color.BLACK)
                popSelectAlarmNotifyViewBinding.tvRealtimePreview.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popSelectAlarmNotifyViewBinding.tvAlarm.background = null
                popSelectAlarmNotifyViewBinding.tvRemotePlayback.background = null
            }
            "PlayBack" -> {
                popSelectAlarmNotifyViewBinding.tvRemotePlayback.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                popSelectAlarmNotifyViewBinding.tvAlarm.setTextColor(Color.BLACK)
                popSelectAlarmNotifyViewBinding.tvRealtimePreview.setTextColor(Color.BLACK)
                popSelectAlarmNotifyViewBinding.tvRemotePlayback.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popSelectAlarmNotifyViewBinding.tvAlarm.background = null
                popSelectAlarmNotifyViewBinding.tvRealtimePreview.background = null
            }
            else -> {
                popSelectAlarmNotifyViewBinding.tvAlarm.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                popSelectAlarmNotifyViewBinding.tvRemotePlayback.setTextColor(Color.BLACK)
                popSelectAlarmNotifyViewBinding.tvRealtimePreview.setTextColor(Color.BLACK)
                popSelectAlarmNotifyViewBinding.tvAlarm.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popSelectAlarmNotifyViewBinding.tvRemotePlayback.background = null
                popSelectAlarmNotifyViewBinding.tvRealtimePreview.background = null
            }
        }
    }
}
