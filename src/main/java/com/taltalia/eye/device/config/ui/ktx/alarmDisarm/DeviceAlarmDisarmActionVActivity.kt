/*
 * Builds one checkable row for each action the device supports, then turns the checked rows back
 * into a bit mask for the caller. initData reads both masks from the intent. Bit i of each mask
 * pairs with the i-th entry of the names list. The OK click in initView ORs 1 shl bit for every
 * checked row and finishes with that mask as the result.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityAlarmDisarmListBinding
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter.AlarmDisarmActionAdapter
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.bean.ActionBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The linkage actions the device can leave out while disarmed ("supportmask"), the ones left out
 * checked ("handlermask"); OK returns the new mask.
 */
class DeviceAlarmDisarmActionVActivity : BaseDeviceVMActivity<DcActivityAlarmDisarmListBinding>() {

    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()
    private val adapter = AlarmDisarmActionAdapter()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityAlarmDisarmListBinding = DcActivityAlarmDisarmListBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_ov_alarm_disarm))
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = adapter
        binding.btOk.setOnClickListener {
            var mask = 0
            // Only shown rows add bits, so a handler bit for an unsupported action is dropped. For
            // example, support 0b0101 and handlermask 0b0110 show push and buzzer with buzzer
            // checked, and OK with nothing changed returns 0b0100.
            adapter.data.filter { it.isCheck }.forEach { mask = mask or (1 shl it.bit) }
            setResult(RESULT_OK, Intent().putExtra("handlermask", mask))
            finish()
        }
    }

    override fun initData() {
        val mask = intent.getIntExtra("handlermask", 0)
        val support = intent.getIntExtra("supportmask", 0)
        val names = listOf(R.string.dc_disarm_action_push, R.string.dc_disarm_action_record, R.string.dc_disarm_action_buzzer, R.string.dc_disarm_action_light)
        // Only the four named indices are tested, so support bits from 4 upward show nothing. Each
        // bean keeps its index as its bit.
        val actions = names.indices.filter { support and (1 shl it) != 0 }
            .map { ActionBean(getString(names[it]), it, mask and (1 shl it) != 0) }
        adapter.setNewData(actions.toMutableList())
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
