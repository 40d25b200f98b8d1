/*
 * Lets the user edit one device's alarm disarm settings and hands the result back to the screen
 * that opened it. A SetAlarmDisarmRequest arrives in the launch intent under "AlarmDisarmRequest"
 * and is kept in request. The mode rows and the bottom popup set request.mode. The time, schedule,
 * linkage action and camera rows open child screens, and onActivityResult merges what those
 * screens return into request. changeDisarmMode and the showMode helpers decide which rows are
 * visible for the current mode. Only the OK button sets a result here: it returns request under
 * the same extra key with RESULT_OK.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceAlarmSettingModelDisarmingBinding
import com.taltalia.eye.device.config.databinding.PopupSelectDisarmingTypeViewNewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * Works on a single request object for the whole screen. initData fills uId and device to identify
 * the target device.
 */
class DeviceAlarmDisarmingModeSettingActivity :
        BaseDeviceVMActivity<ActivityDeviceAlarmSettingModelDisarmingBinding>() {
    /**
     * The same instance is returned by getBaseViewModel and startObserve, so the base class
     * observes and uses one view model.
     */
    private val viewModel by viewModel<DeviceAlarmDisarmVViewModel>()

    private var currentMode = 0
    private lateinit var modePopWindow: BaseBottomPopupWindow
    var device: Device? = null
    private lateinit var uId: String
    /**
     * The default instance is replaced in initData. Child screen results then either change its
     * fields or replace it outright.
     */
    var request: SetAlarmDisarmRequest = SetAlarmDisarmRequest()
    /**
     * Each request code marks which child screen is returning, and onActivityResult maps each one
     * to a single field of request, or to the whole request.
     */
    private val REQUEST_DISARM_ACTION = 100
    private val REQUEST_DISARM_SCHEDULE = 101
    private val REQUEST_DISARM_TIME = 102
    private val REQUEST_DISARM_CHANNEL = 103
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Maps a mode number to the UI. 0 selects the arming row and 3 the disarming row. 1 (once) and
     * 2 (schedule) both select the custom row and show llCustomLayout; they differ only in which
     * showMode helper runs. The selected row gets CheckState.half and the other two get normal.
     * Any other value is still stored in request.mode but leaves the rows as they were.
     */
    private fun changeDisarmMode(mode: Int, modeTips: Boolean) {
        request.mode = mode
        when (mode) {
            0 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.half)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.llCustomLayout.visibility = View.GONE
            }

            1 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.half)
                binding.llCustomLayout.visibility = View.VISIBLE
                showModeOnce()
            }

            2 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.half)
                binding.llCustomLayout.visibility = View.VISIBLE
                showModeSchedule()
            }

            3 -> {
                binding.ovDisarmModeArming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.ovDisarmModeDisarming.setCheckStatus(MyOptionView.CheckState.half)
                binding.ovDisarmModeCustomDisarming.setCheckStatus(MyOptionView.CheckState.normal)
                binding.llCustomLayout.visibility = View.GONE
                // Taps pass true, while initData passes false. For example, reopening a saved
                // config with mode 3 checks the disarming row without showing the dialog.
                if (modeTips) {
                    showModeTip()
                }
            }
        }
    }

    override fun getViewBinding(): ActivityDeviceAlarmSettingModelDisarmingBinding =
        ActivityDeviceAlarmSettingModelDisarmingBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_ov_alarm_disarm))
        // Resets the calendar held on TimeScaleShaft itself to the current time, so the change is
        // seen by every user of that class, not only this screen.
        TimeScaleShaft.mCalendar = Calendar.getInstance()
        setRightImageButtonVisible(false)
        val endDayTime = Calendar.getInstance()
        endDayTime[Calendar.DAY_OF_MONTH] = endDayTime[Calendar.DAY_OF_MONTH] - 3
        // One lambda handles all eight views. The when compares the clicked view against each
        // binding view to pick the branch.
        setClickEvent(
            binding.ovDisarmModeArming,
            binding.ovDisarmModeDisarming,
            binding.ovDisarmModeCustomDisarming,
            binding.ovDisarmModeCustomDisarmingInfo,
            binding.ovSettingDisarmSettingTime,
            binding.ovSettingLinkageAction,
            binding.ovSettingWithCamera,
            binding.btOk
        ) {
            when (it) {
                binding.ovDisarmModeArming -> {
                    changeDisarmMode(0, true)
                }

                binding.ovDisarmModeDisarming -> {
                    changeDisarmMode(3, true)
                }

                binding.ovDisarmModeCustomDisarming -> {
                    // The custom row always starts in once mode (1), even if schedule was chosen
                    // before. The popup is how the user switches to schedule.
                    changeDisarmMode(1, true)
                }

                binding.ovDisarmModeCustomDisarmingInfo -> {
                    showPopWindow()
                }

                binding.ovSettingDisarmSettingTime -> {
                    // Offline, none of the child screens is opened, and return@setClickEvent exits
                    // only this click handler.
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    // Mode 1 sends the whole request under "time", and that screen's result
                    // replaces it. Every other mode, not only 2, opens the plan screen with just
                    // the Schedule field.
                    if (request.mode == 1) {
                        val intent = Intent(this, DeviceAlarmDisarmTimeActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("time", request)
                        startActivityForResult(intent, REQUEST_DISARM_TIME)
                    } else {
                        // 如果选择了周期执行，之后进入布防时间界面
                        val intent = Intent(this, DeviceAlarmDisarmPlanVActivity::class.java)
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("schedule", request.Schedule)
                        startActivityForResult(intent, REQUEST_DISARM_SCHEDULE)
                    }
                    // Called right after the launch so the open animation applies to the screen
                    // just started.
                    overridePendingTransition(
                        R.anim.activity_open_in_anim,
                        R.anim.activity_open_out_anim
                    )
                }

                binding.ovSettingLinkageAction -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(this, DeviceAlarmDisarmActionVActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    // The supported mask goes under the key "supportmask". Only handlermask comes
                    // back in the result.
                    intent.putExtra("handlermask", request.handlermask)
                    intent.putExtra("supportmask", request.handlersupport)
                    startActivityForResult(intent, REQUEST_DISARM_ACTION)
                    overridePendingTransition(
                        R.anim.activity_open_in_anim,
                        R.anim.activity_open_out_anim
                    )
                }

                binding.ovSettingWithCamera -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val intent = Intent(this, DeviceAlarmDisarmConfigCameraVActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    // The channel is sent as a string, and only when one is set. Otherwise the
                    // camera screen gets no "channel" extra.
                    if (request.channel != null) {
                        intent.putExtra("channel", request.channel.toString())
                    }
                    startActivityForResult(intent, REQUEST_DISARM_CHANNEL)
                    overridePendingTransition(
                        R.anim.activity_open_in_anim,
                        R.anim.activity_open_out_anim
                    )
                }

                binding.btOk -> {
                    val intent = Intent()
                    // Uses the same key that initData reads, so the caller sends and receives the
                    // request under one name.
                    intent.putExtra("AlarmDisarmRequest", request)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun initData() {
        // A missing uid becomes an empty string, which makes the isEmpty check below stop setup
        // before the UI is synced.
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        request =
                intent.getSerializableExtra("AlarmDisarmRequest") as SetAlarmDisarmRequest
        device = DeviceManager.getDevice(uId)
        if (TextUtils.isEmpty(uId)) {
            return
        }
        // When offline, request is already loaded but the mode rows are not synced to it. Pressing
        // OK would still return the request as it was received.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }

        // Applies the stored mode to the rows and visibility without the disarm tip.
        changeDisarmMode(request.mode, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Results other than RESULT_OK are ignored, so a cancelled child screen leaves request
            // unchanged.
            resultCode == RESULT_OK -> when {
                requestCode == REQUEST_DISARM_ACTION -> {
                    request.handlermask = data?.getIntExtra("handlermask", 0)!!
                }

                requestCode == REQUEST_DISARM_SCHEDULE -> {
                    request.Schedule = data?.getSerializableExtra("schedule")
                        as SetAlarmDisarmRequest.ScheduleBean
                }

                requestCode == REQUEST_DISARM_TIME -> {
                    // Replaces the whole object. Because the time screen received the full
                    // request, the copy it returns carries every other field as well.
                    request =
                            data?.getSerializableExtra("time") as SetAlarmDisarmRequest
                }

                requestCode == REQUEST_DISARM_CHANNEL -> {
                    // The channel is stored as the string the camera screen returned, matching the
                    // string form sent when it was opened.
                    request.channel = data?.getStringExtra("channel") as String
                }
            }
        }
    }

    /**
     * Preselects an option by comparing the custom info row's current label with the once and
     * schedule strings. Building the view alone sets request.mode to 1 or 2, even if the popup is
     * then closed. When the label is the arming text set by showModeOff, nothing is highlighted
     * and the mode is left as it is.
     */
    private fun createModeView(): View {
        val viewModelBinding = PopupSelectDisarmingTypeViewNewBinding.inflate(layoutInflater)
        val modeText = binding.ovDisarmModeCustomDisarmingInfo.nameEnd
        if (modeText == getString(R.string.key_ov_alarm_disarm_mode_once)) {
            viewModelBinding.selectModeOnce.setTextColor(resources.getColor(R.color.colorPrimary))
            viewModelBinding.selectModeOnce
                .setBackgroundResource(R.drawable.corner_line_gray_d1)
            request.mode = 1
        } else if (modeText == getString(R.string.key_ov_alarm_disarm_mode_schedule)) {
            viewModelBinding.selectModeSchedule.setTextColor(resources.getColor(R.color.colorPrimary))
            viewModelBinding.selectModeSchedule
                .setBackgroundResource(R.drawable.corner_line_gray_d1)
            request.mode = 2
        }
        // Sets mode 0 and hides the three setting rows. The check states and llCustomLayout are
        // not touched, unlike changeDisarmMode(0, ...).
        viewModelBinding.selectModeOff.setOnClickListener {
            showModeOff()
            request.mode = 0
            modePopWindow.dismiss()
        }
        viewModelBinding.selectModeOnce.setOnClickListener {
            showModeOnce()
            request.mode = 1
            modePopWindow.dismiss()
        }
        viewModelBinding.selectModeSchedule.setOnClickListener {
            showModeSchedule()
            request.mode = 2
            modePopWindow.dismiss()
        }
        // Closing only dismisses, so any mode set while the view was built stays in place.
        viewModelBinding.menuClose.setOnClickListener {
            modePopWindow.dismiss()
        }
        return viewModelBinding.root
    }

    private fun showModeOff() {
        binding.ovDisarmModeCustomDisarmingInfo
                .nameEnd = getString(R.string.key_alarm_disarm_mode_arming)
        binding.ovSettingLinkageAction.visibility = View.GONE
        binding.ovSettingWithCamera.visibility = View.GONE
        binding.ovSettingDisarmSettingTime.visibility = View.GONE
    }

    /**
     * Used both from changeDisarmMode(1) and from the popup, so the label and row visibility match
     * the once mode.
     */
    private fun showModeOnce() {
        binding.ovDisarmModeCustomDisarmingInfo
                .nameEnd = getString(R.string.key_ov_alarm_disarm_mode_once)
        binding.ovSettingLinkageAction.visibility = View.VISIBLE
        // The camera row is hidden for IPC devices. The device is looked up again by uId here
        // rather than read from the device field.
        binding.ovSettingWithCamera.visibility =
            if (DeviceManager.getDevice(uId).isIpcDevice()) View.GONE else View.VISIBLE
        binding.ovSettingDisarmSettingTime.visibility = View.VISIBLE
    }

    private fun showModeSchedule() {
        binding.ovDisarmModeCustomDisarmingInfo
                .nameEnd = getString(R.string.key_ov_alarm_disarm_mode_schedule)
        binding.ovSettingLinkageAction.visibility = View.VISIBLE
        binding.ovSettingWithCamera.visibility =
            if (DeviceManager.getDevice(uId).isIpcDevice()) View.GONE else View.VISIBLE
        binding.ovSettingDisarmSettingTime.visibility = View.VISIBLE
    }

    private fun showModeTip() {
        val myDialog = MyDialog2(mContext)
        // A null device gets the non-IPC message, because the safe call yields null, which is not
        // true.
        if (device?.isIpcDevice() == true) {
            myDialog.setMessage(R.string.key_alarm_disarm_mode_disarming_ipc_tip)
        } else {
            myDialog.setMessage(R.string.key_alarm_disarm_mode_disarming_tip)
        }
        myDialog.setPositiveClickListener(R.string.general_confirm) { myDialog.dismiss() }
        myDialog.show()
    }

    /**
     * A new popup is built on each call and assigned to modePopWindow. The option handlers read
     * that field only when clicked, after this assignment, so they dismiss the popup currently
     * shown.
     */
    fun showPopWindow() {
        modePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createModeView()
        }
        modePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        modePopWindow.show()
    }
}
