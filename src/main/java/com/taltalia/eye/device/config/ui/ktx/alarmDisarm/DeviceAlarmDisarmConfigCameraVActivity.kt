/*
 * Lists the device's sub-channels with a switch each, set from the comma list the caller passed.
 * On OK, the switched-on channels are turned back into such a list. The flags are written straight
 * onto the channel objects the device holds, so those objects carry the chosen state too.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityAlarmDisarmListBinding
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter.AlarmDisarmSettingChannelAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The channels a disarm applies to ("channel": "1,3"; none named means all); OK returns them.
 */
class DeviceAlarmDisarmConfigCameraVActivity : BaseDeviceVMActivity<DcActivityAlarmDisarmListBinding>() {

    private val viewModel: DeviceAlarmDisarmVViewModel by viewModel()
    private val adapter = AlarmDisarmSettingChannelAdapter()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityAlarmDisarmListBinding = DcActivityAlarmDisarmListBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_ov_alarm_disarm))
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = adapter
        binding.btOk.setOnClickListener {
            // Ids are joined in list order with no spaces. With nothing switched on the result is
            // the empty string, which initData on the next visit reads as all channels.
            val picked = adapter.data.filter { it.isOpenStatus }.joinToString(",") { it.id.toString() }
            setResult(RESULT_OK, Intent().putExtra("channel", picked))
            finish()
        }
    }

    override fun initData() {
        // Entries are trimmed and blanks dropped, so " 1, 3 ," gives [1, 3]. A missing or empty
        // extra gives an empty list, which switches every channel on.
        val named = intent.getStringExtra("channel").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val channels = viewModel.device?.subChannelList.orEmpty()
        channels.forEach { it.isOpenStatus = named.isEmpty() || named.contains(it.id.toString()) }
        adapter.setNewData(channels.toMutableList())
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
