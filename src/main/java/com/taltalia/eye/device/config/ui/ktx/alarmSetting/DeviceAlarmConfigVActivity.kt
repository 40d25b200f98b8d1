/*
 * Lists the alarm event types a device supports and opens a detail screen for the tapped one.
 * initData reads the device uid and channel count from the intent. When offline, it marks the load
 * as failed and stops. Otherwise it asks the view model to query. The startObserve observer
 * renames the first event and hands the list to showAlarmEventListView. That method filters it for
 * fisheye devices, then either creates the adapter or replaces its data.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmConfigVActivity :
    BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>(),
    DeviceAlarmConfigVContract.View {
    private val viewModel: DeviceAlarmConfigVViewModel by viewModel()
    private var uid: String? = null
    private var mAdapter: DeviceAlarmEventAdapter? = null
    /**
     * The default is 1 when the intent carries no count, and it is forwarded unchanged to the
     * detail screen.
     */
    private var deviceChannelSize = 1

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        uid = intent.getStringExtra("intent_device_uid")

        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        // With no network, the query is skipped and the load is marked as failed, so the base
        // screen's retry path can run the query again later.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            viewModel.setLoadRet(false)
            return
        }
        viewModel.queryDeviceSupportAlarmEventList()
    }

    override fun initView(state: Bundle?) {
        setTitlebar(getString(R.string.alarm_settings))
    }

    override fun showAlarmEventListView(alarmEventList: List<AlarmEvent>?) {
        val device = DeviceManager.getDevice(uid)
        val mAlarmEventList: MutableList<AlarmEvent>? = alarmEventList?.toMutableList()
        // removeIf needs API 24, so on older systems the fisheye filter is skipped and the full
        // list is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (device.isFishDevice) {
                // Only the first sub-channel's flag is checked. If fisheye is disabled, only
                // events named channel_type4 remain. For example, [channel_type3,
                // ALARM_TYPE_VIDEO_LOSS, channel_type4] becomes [channel_type4].
                if (!device.subChannelList[0].isFishEyeEnable) {
                    mAlarmEventList?.removeIf { bean -> !bean.eventName.equals(getString(R.string.channel_type4)) }
                }
            }
        }
        // The first result creates and attaches the adapter, and later results, such as those
        // after retry, only replace its data.
        if (mAdapter == null) {
            initAlarmEventAdapter(mAlarmEventList)
        } else {
            mAdapter?.setData(mAlarmEventList)
        }
    }

    override fun startObserve(): KtxBaseViewModel? {
        return viewModel.apply {
            alarmEventListState.observe(this@DeviceAlarmConfigVActivity) {
                // Renames the first event so it matches the channel_type3 branch in the click
                // mapping. An empty list is shown as is.
                it.firstOrNull()?.eventName = getString(R.string.channel_type3)
                showAlarmEventListView(it)
            }
        }
    }

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding {
        return DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)
    }

    private fun initAlarmEventAdapter(mAlarmEventList: List<AlarmEvent>?) {
        mAdapter = DeviceAlarmEventAdapter(mAlarmEventList) { bean: AlarmEvent, _ ->
            val intent = Intent(this, DeviceAlarmConfigDetailVActivity::class.java)
            intent.putExtra("intent_device_uid", uid)
            intent.putExtra("device_channel_list", deviceChannelSize)
            // Names that match no branch keep 0 and open the same detail page as channel_type3.
            var position = 0
            // Matching compares eventName against localized strings at runtime, so it works only
            // when the event names use the same locale's text.
            when (bean.eventName) {
                getString(R.string.channel_type3) -> position = 0
                getString(R.string.ALARM_TYPE_VIDEO_LOSS) -> position = 1
                getString(R.string.ALARM_TYPE_VIDEO_BLIND) -> position = 2
                getString(R.string.channel_type4) -> position = 3
            }
            intent.putExtra("intent_position_type", position)
            startActivity(intent)
        }
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
    }
}
