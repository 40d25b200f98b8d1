/*
 * Lists a device's channels for light settings, building the list from one support response per
 * channel. initData reads the device uid. When the network is up, it queries channels 1 to
 * channelNum one after another. When it is down, it marks the load as failed and raises the retry
 * flag instead. Each success response adds one Channel, re-sorts the list by channel number and
 * passes it to the adapter, while a true retry signal repeats the whole query for the device found
 * through QvVariates.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrLightSettingControlBinding
import com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter.NvrSelectChannelAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvVariates
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Comparator

class DeviceLightSettingControlNvrActivity : BaseDeviceVMActivity<ActivityDeviceNvrLightSettingControlBinding>() {

    private val viewModel by viewModel<DeviceLightSettingViewModel>()
    private lateinit var uId: String
    private lateinit var linearManager: LinearLayoutManager
    private var selectChannelAdapter: NvrSelectChannelAdapter? = null
    /**
     * Holds one entry per success response and is never cleared here, so the adapter always gets
     * every channel added so far.
     */
    private var channelList: MutableList<Channel> = ArrayList<Channel>()
    private var deviceName: String = ""

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        // An empty or missing uid ends setup before any network check or query.
        if (TextUtils.isEmpty(uId)) return
        // Without a network no query is sent; the load is marked failed and isNvrRetry is set to
        // true.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showOrHideLoading(false)
            binding.error.root.visibility = android.view.View.GONE
            viewModel.setLoadRet(false)
            viewModel.isNvrRetry.value = true
            return
        }
        DeviceManager.getDevice(uId)?.apply {
            this@DeviceLightSettingControlNvrActivity.deviceName = this.deviceName
            // runBlocking holds the calling thread until every channel's query has been awaited.
            runBlocking {
                queryDeviceLightingSupport(channelNum)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_video_light_setting))

        setRightBackBtn()
        linearManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        showOrHideLoading(true)

        binding.deviceElvChannelList.run {
            layoutManager = linearManager
            if (selectChannelAdapter == null) selectChannelAdapter = NvrSelectChannelAdapter()
            adapter = selectChannelAdapter
        }

    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // Example: deviceName "Lobby" and a response with id 2 give channelNo 2 and the name
        // "Lobby:2".
        deviceIsSupportFillLightModeResp.observe(this@DeviceLightSettingControlNvrActivity) {
            viewModel.showOrHideLoading(false)
            val channel = Channel().apply {
                cid = uId
                channelNo = it.id.toInt()
                chanName = "$deviceName:${it.id}"
            }
            channelList.add(channel)
            // Sorting after each insert keeps the list ascending by channel number whatever order
            // replies come in, so replies for 3 then 1 show as 1, 3.
            val comparator = Comparator.comparing(Channel::getChannelNo)
            channelList.sortWith(comparator)
            selectChannelAdapter?.setNewData(channelList)
            binding.error.root.visibility = android.view.View.GONE
        }
        // An error after at least one channel has loaded keeps the partial list on screen instead
        // of the error view.
        deviceIsSupportFillLightModeRespError.observe(this@DeviceLightSettingControlNvrActivity) {
            if (channelList.isEmpty()) {
                binding.error.root.visibility = android.view.View.VISIBLE
            }
            viewModel.showOrHideLoading(false)
        }
        // Only a true value starts a new query, and deviceName is first refreshed from devName so
        // new entries carry that name.
        isRetry().observe(this@DeviceLightSettingControlNvrActivity) {
            if (it) {
                QvVariates.getDevice(uId)?.let { device ->
                    this@DeviceLightSettingControlNvrActivity.deviceName = device.devName
                    runBlocking {
                        // Queries every channel of the device in turn
                        this@DeviceLightSettingControlNvrActivity.queryDeviceLightingSupport(device.channelNum)
                    }
                }
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun getViewBinding(): ActivityDeviceNvrLightSettingControlBinding {
        return ActivityDeviceNvrLightSettingControlBinding.inflate(layoutInflater)
    }


    /**
     * Channels are numbered from 1, so a count below 1 sends nothing.
     */
    private suspend fun queryDeviceLightingSupport(channelNum: Int) {
        if (1 > channelNum) {
            return
        }
        // Each async is awaited before the loop moves on, so for channelNum 3 the view model is
        // asked for channel 1, then 2, then 3, never in parallel.
        for (i in 1..channelNum) {
            GlobalScope.async {
                viewModel.queryDeviceLightingSupport(i)
            }.await()
        }
    }
}
