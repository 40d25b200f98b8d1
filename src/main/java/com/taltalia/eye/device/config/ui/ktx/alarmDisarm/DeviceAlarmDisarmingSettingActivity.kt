/*
 * Shows a device's disarm setting and channel arming states from the view model, and sends changes
 * back through it. initData starts both loads when the network is up. The disarmInfo observer
 * keeps the latest request in request and fills the rows. The channelState observer marks the
 * device's sub-channels armed or not. Both clicks do nothing until a request has arrived. Every
 * send goes through setDeviceAlarmDisarmInfo, whose success republishes disarmInfo, so the rows
 * change only after the device accepts.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceAlarmSettingDisarmingBinding
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter.AlarmDisarmChannelStateAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Arm / disarm of a device: whether each channel is armed now, the mode (armed, disarmed, once
 * for a period, by a weekly schedule) with its period, actions and channels, and one tap to arm
 * or disarm at once. A mode set on the mode screen is sent when it comes back.
 */
class DeviceAlarmDisarmingSettingActivity : BaseDeviceVMActivity<ActivityDeviceAlarmSettingDisarmingBinding>() {

    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()
    private val channelAdapter = AlarmDisarmChannelStateAdapter()
    /**
     * The last request published by the view model. The mode screen receives it, and the one-key
     * toggle copies it.
     */
    private var request: SetAlarmDisarmRequest? = null

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires. A
     * cancel, or a result without the request extra, sends nothing.
     */
    private val modeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val edited = result.data?.getSerializableExtra("AlarmDisarmRequest") as? SetAlarmDisarmRequest ?: return@registerForActivityResult
        viewModel.setDeviceAlarmDisarmInfo(edited)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): ActivityDeviceAlarmSettingDisarmingBinding =
        ActivityDeviceAlarmSettingDisarmingBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_ov_alarm_disarm))
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = channelAdapter
        binding.ovSettingDisarmModeNew.visibility = View.GONE
        // Both rows share one handler. With no network the click only shows a message, and with no
        // loaded request it does nothing.
        setClickEvent(binding.ovSettingDisarmMode, binding.ovOneKeySet) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setClickEvent
            }
            val current = request ?: return@setClickEvent
            when (it) {
                binding.ovSettingDisarmMode -> modeLauncher.launch(
                    Intent(this, DeviceAlarmDisarmingModeSettingActivity::class.java)
                        .putExtra("intent_device_uid", viewModel.uid)
                        .putExtra("AlarmDisarmRequest", current)
                )
                // armed now: disarm everything; otherwise arm
                binding.ovOneKeySet -> {
                    // Works on a copy so the shown request keeps its mode until the device accepts
                    // the new one.
                    val toggled = copyOf(current)
                    // Armed (0) becomes 3, which showRequest shows as disarmed. Any other mode,
                    // including once or schedule, becomes armed.
                    toggled.mode = if (current.mode == 0) 3 else 0
                    viewModel.setDeviceAlarmDisarmInfo(toggled)
                }
            }
        }
    }

    override fun initData() {
        binding.tvDeviceName.text = viewModel.device?.deviceName
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // Without a network nothing is loaded and the screen reports the load as failed. The
            // view model's retry then loads both again.
            viewModel.setLoadRet(false)
            return
        }
        viewModel.getDeviceAlarmDisarmInfo()
        viewModel.queryDeviceAlarmDisarmChannel()
    }

    private fun copyOf(source: SetAlarmDisarmRequest): SetAlarmDisarmRequest {
        // Serializing and reading back yields a new object graph, so changing the copy's fields
        // leaves the original untouched.
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(source) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() } as SetAlarmDisarmRequest
    }

    private fun showRequest(request: SetAlarmDisarmRequest) {
        this.request = request
        binding.ovSettingDisarmMode.setNameEnd(
            when (request.mode) {
                0 -> R.string.key_alarm_disarm_mode_arming
                1 -> R.string.key_ov_alarm_disarm_mode_once
                2 -> R.string.key_ov_alarm_disarm_mode_schedule
                else -> R.string.dc_disarm_mode_disarmed
            }
        )
        binding.ovOneKeySet.setNameEnd(if (request.mode == 0) R.string.dc_disarm_one_key_disarm else R.string.dc_disarm_one_key_arm)
        val once = request.mode == 1
        val custom = request.mode == 1 || request.mode == 2
        binding.ovSettingStartTime.visibility = if (once) View.VISIBLE else View.GONE
        binding.ovSettingEndTime.visibility = if (once) View.VISIBLE else View.GONE
        binding.ovSettingStartTime.setNameEnd(request.Period?.s ?: "")
        binding.ovSettingEndTime.setNameEnd(request.Period?.e ?: "")
        binding.ovSettingDisarmSettingTime.visibility = if (request.mode == 2) View.VISIBLE else View.GONE
        binding.ovSettingLinkageAction.visibility = if (custom) View.VISIBLE else View.GONE
        // Shows how many actions are set: a handlermask of 0b0101 shows 2.
        binding.ovSettingLinkageAction.setNameEnd(Integer.bitCount(request.handlermask).toString())
        // A null device gives null, which is not false. The camera row therefore stays hidden
        // until the device is known and is not an IPC device.
        val withCamera = custom && viewModel.device?.isIpcDevice == false
        binding.ovSettingWithCamera.visibility = if (withCamera) View.VISIBLE else View.GONE
        binding.ovSettingWithCamera.setNameEnd(request.channel ?: "")
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        disarmInfo.observe(this@DeviceAlarmDisarmingSettingActivity) { showRequest(it) }
        channelState.observe(this@DeviceAlarmDisarmingSettingActivity) { states ->
            val channels: List<SubChannel> = device?.subChannelList.orEmpty()
            for (channel in channels) {
                // A channel absent from the states, or with any arming value other than 1, shows
                // as not armed.
                channel.isArmingState = states.firstOrNull { it.id == channel.id }?.arming == 1
            }
            channelAdapter.setNewData(channels.toMutableList())
        }
    }
}
