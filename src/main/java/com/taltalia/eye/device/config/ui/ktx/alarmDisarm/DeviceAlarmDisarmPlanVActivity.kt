/*
 * Edits a weekly schedule by converting it into a VideoPlanInfoBean whose planDayList feeds the
 * time bar adapter. Tapping a day opens a bottom popup listing that day's periods. Tapping a
 * period closes the popup and opens a text dialog that rewrites the period in place and redraws
 * the bars. OK converts plan back onto the schedule object and returns it, so every edit lives
 * only in plan until then.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityAlarmDisarmListBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.customView.TimeBarView
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceSelectChannelListAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The weekly disarm schedule ("schedule"): six periods a day; a day opens its periods, a period
 * takes "HH:mm-HH:mm" (empty switches it off). OK returns the schedule.
 */
class DeviceAlarmDisarmPlanVActivity : BaseDeviceVMActivity<DcActivityAlarmDisarmListBinding>() {

    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()
    private val adapter = MyTimeBarViewAdapter()
    /**
     * Set once in initData. OK converts plan back through it and returns nothing while it is still
     * null.
     */
    private var schedule: SetAlarmDisarmRequest.ScheduleBean? = null
    /**
     * The editable form of the schedule. showDay and editPeriod change its periods in place, and
     * the adapter is refreshed from it.
     */
    private lateinit var plan: VideoPlanInfoBean
    /**
     * Kept so the row tap and the cancel button can close the popup. Each showDay replaces it with
     * a new one.
     */
    private var popup: BaseBottomPopupWindow? = null

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityAlarmDisarmListBinding = DcActivityAlarmDisarmListBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_ov_alarm_disarm_mode_schedule))
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = adapter
        adapter.setItemClickListener { day -> showDay(day) }
        binding.btOk.setOnClickListener {
            val scheduleBean = schedule ?: return@setOnClickListener
            setResult(RESULT_OK, Intent().putExtra("schedule", plan.convertToScheduleBean(scheduleBean)))
            finish()
        }
    }

    override fun initData() {
        // A device with no schedule yet starts from seven days of six slots, all off, so its days
        // can be edited and OK has a schedule to return.
        schedule = intent.getSerializableExtra("schedule") as? SetAlarmDisarmRequest.ScheduleBean
            ?: SetAlarmDisarmRequest.ScheduleBean().apply {
                // Each call builds a new slot, so no two periods share one object. A slot runs
                // midnight to midnight, and its enable flag is the string "false".
                fun t() = SetAlarmDisarmRequest.ScheduleBean.TBean().apply { s = "00:00:00"; e = "00:00:00"; en = "false" }
                Sun = SetAlarmDisarmRequest.ScheduleBean.SunBean().apply { t1 = t(); t2 = t(); t3 = t(); t4 = t(); t5 = t(); t6 = t() }
                Mon = SetAlarmDisarmRequest.ScheduleBean.MonBean().apply { t1 = t(); t2 = t(); t3 = t(); t4 = t(); t5 = t(); t6 = t() }
                Tues = SetAlarmDisarmRequest.ScheduleBean.TuesBean().apply { t1 = t(); t2 = t(); t3 = t(); t4 = t(); t5 = t(); t6 = t() }
                Wed = SetAlarmDisarmRequest.ScheduleBean.WedBean().apply { t1 = t(); t2 = t(); t3 = t(); t4 = t(); t5 = t(); t6 = t() }
                Thurs = SetAlarmDisarmRequest.ScheduleBean.ThursBean().apply { t1 = t(); t2 = t(); t3 = t(); t4 = t(); t5 = t(); t6 = t() }
                Fri = SetAlarmDisarmRequest.ScheduleBean.FriBean().apply { t1 = t(); t2 = t(); t3 = t(); t4 = t(); t5 = t(); t6 = t() }
                Sat = SetAlarmDisarmRequest.ScheduleBean.SatBean().apply { t1 = t(); t2 = t(); t3 = t(); t4 = t(); t5 = t(); t6 = t() }
            }
        plan = VideoPlanInfoBean.convertToAlarmDisarmInfoBean(schedule)
        adapter.setGuardPlanData(plan.planDayList)
    }

    private fun showDay(day: Int) {
        val periods = plan.planDayList.getOrNull(day)?.periodList ?: return
        // Each row is the slot number, followed by start-end when the period's first enable flag
        // is set and a dash otherwise. Times show as stored, e.g. 08:00:00-18:00:00.
        val rows = periods.mapIndexed { i, p ->
            getString(R.string.dc_disarm_day_slot, i + 1) + "  " +
                if (p.typeEnableList.firstOrNull() == true) "${p.startTime}-${p.endTime}" else "-"
        }
        val view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view.tvTitle.text = plan.planDayList[day].week
        // The popup layout's save button serves as cancel here.
        view.btSave.text = getString(R.string.pickerview_cancel)
        view.rvMain.layoutManager = LinearLayoutManager(mContext)
        // The click hands back a row position, which equals the period index because the rows were
        // built from periods in order.
        view.rvMain.adapter = DeviceSelectChannelListAdapter(-1, rows, "") { _, position ->
            popup?.dismiss()
            editPeriod(periods[position])
        }
        view.btSave.setOnClickListener { popup?.dismiss() }
        popup = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = view.root
        }
        popup?.show()
    }

    private fun editPeriod(period: VideoPlanInfoOfPeriod) {
        MyDialog2(mContext).apply {
            setTitle(getString(R.string.dc_disarm_period_input))
            setEditHintText("08:00-18:00")
            setPositiveClickListener(R.string.general_confirm) {
                val text = getEditText().trim()
                // Only the first enable flag switches a period on or off. Clearing the text keeps
                // the old times.
                if (text.isEmpty()) {
                    period.typeEnableList[0] = false
                } else {
                    val times = text.split("-").map { it.trim() }
                    // Both sides must be H:mm or HH:mm with hours 0 to 23, or exactly 24:00, and
                    // the start must come before the end as measured by TimeBarView.secondsOf.
                    // "8:00-18:30" passes, while "18:00-08:00", "8-18" and "08:00-25:00" fail.
                    val valid = times.size == 2 && times.all { it.matches(Regex("([01]?\\d|2[0-3]):[0-5]\\d|24:00")) } &&
                        TimeBarView.secondsOf(times[0]) < TimeBarView.secondsOf(times[1])
                    if (!valid) {
                        showMessage(R.string.dc_disarm_period_error)
                        // Returning before dismiss leaves the dialog open with the text, so it can
                        // be corrected.
                        return@setPositiveClickListener
                    }
                    // Seconds are appended to the text as typed, so "8:00-18:30" is stored as
                    // 8:00:00 and 18:30:00 without a leading zero.
                    period.startTime = "${times[0]}:00"
                    period.endTime = "${times[1]}:00"
                    period.typeEnableList[0] = true
                }
                dismiss()
                // Redraws the bars from the changed plan. The day popup is already closed and
                // isn't reopened.
                adapter.setGuardPlanData(plan.planDayList)
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
