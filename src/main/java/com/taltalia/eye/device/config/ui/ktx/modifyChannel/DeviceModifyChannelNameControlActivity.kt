/*
 * Lists a device's channels with their names and local thumbnails and opens an edit screen for the
 * tapped channel. initData asks the view model for the channel list, but only when the network is
 * up and the device uid is known. Each response observed in startObserve is filtered against the
 * device's fish-eye settings and turned into rows. setData then builds or refreshes the adapter. A
 * successful edit comes back through the activity result launcher, which asks for the channel list
 * again, so the same observe path redraws the list.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SDCardUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 修改通道名称
 */
@Route(path = "/deviceConfig/DeviceModifyChannelNameControlActivity")
class DeviceModifyChannelNameControlActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>() {
    private var deviceChannelList: MutableList<ModifyDataInfo> = mutableListOf()
    private val viewModel: DeviceModifyChannelNameViewModel by viewModel()
    private var channelNameMap: MutableMap<Int, String> = mutableMapOf()
    private var modifyAdapter: DeviceModifyAdapter?=null
    private lateinit var uId: String
    /**
     * A new channel request is made only for result code 0xCF together with postback_result set to
     * true. Any other result, including a cancelled edit, leaves the list unchanged.
     */
    private val modifyChannelNameForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {
        //处理回调接口中的回传值
        val resultCode: Int = it.resultCode
        if (resultCode == 0xCF) {
            val data: Intent? = it.data
            if (data != null && data.getBooleanExtra("postback_result", false)) {
                //修改通道名称成功后回调到此页面请求服务器进行刷新界面
                viewModel.requestAlarmChannel()
            }
        }
    }

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding =
        DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // If the extra is missing, this becomes the text "null", which matches no device in the
        // map.
        uId = intent.getStringExtra("intent_device_uid").toString()
        val deviceMap = DeviceManager.getDeviceMap()
        val device = deviceMap[uId]
        // With no network, the view model is told that loading failed and no request is made. With
        // a network, the request is made only if DeviceManager knows the uid.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
            return
        }
        if (device != null) {
            viewModel.requestAlarmChannel()
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.device_about_video))
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.qvDeviceCopyChannelInfo.observe(this) {
            // Both collections are emptied on every emission, so a null response or a null channel
            // list ends in an empty list, which setData still shows.
            channelNameMap.clear()
            deviceChannelList.clear()
            if (it != null) {
                if (it.channelList != null) {
                    val device: Device = DeviceManager.getDevice(uId)
                    val channelList: MutableList<QvAlarmChannelInfo.Channel> = it.channelList
                    // channelNameMap comes from mutableMapOf, which keeps insertion order. A
                    // repeated channel id overwrites the earlier name but keeps its first
                    // position, and a null name is stored as an empty string.
                    for (channel in deleteFisheyeChannel(device, channelList)) {
                        if (channel.name == null) {
                            channelNameMap[channel.id] = ""
                        } else {
                            channelNameMap[channel.id] = channel.name
                        }
                    }
                }
            }
            if (channelNameMap.isNotEmpty()) {
                for ((channel, channelNameTemp) in channelNameMap) {
                    //构造出通道缩略图存放本地磁盘地址
                    val imageThumbnailPath: String =
                        SDCardUtils.getSdCardThumbnailPath("$uId" + "_" + channel)
                    deviceChannelList.add(ModifyDataInfo(channelNameTemp, channel.toString(), imageThumbnailPath))
                }
            }
            setData()
        }
        return viewModel
    }

    private fun setData() {
        // The first call builds the adapter over deviceChannelList itself and sets the layout,
        // divider and click handler. Later calls only redraw, because the adapter already holds
        // that same list.
        if(modifyAdapter==null){
            modifyAdapter=DeviceModifyAdapter(deviceChannelList)
            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            val divider = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)?.let { divider.setDrawable(it) }
            binding.rvList.addItemDecoration(divider)
            binding.rvList.adapter = modifyAdapter
            //Item点击事件
            modifyAdapter?.setOnItemClickListener(object : DeviceModifyAdapter.OnItemClickListener {
                override fun onItemClick(channelName: String, channelNo: String) {
                    //跳转到修改通道名称页面
                    modifyChannelNameForActivityResult.launch(
                        Intent(
                            this@DeviceModifyChannelNameControlActivity,
                            DeviceModifyEditNameActivity::class.java
                        ).putExtra(AppConfig.DEFAULT_DEVICE_NAME, channelName)
                            .putExtra(AppConst.DEFAULT_DEVICE_NO, channelNo)
                            .putExtra("intent_device_uid", uId))
                }
            })
        }else{
            modifyAdapter?.notifySetData(deviceChannelList)
        }
    }
    //只保留设备中启用了鱼眼的通道
    private fun deleteFisheyeChannel(
        device: Device,
        list: MutableList<QvAlarmChannelInfo.Channel>
    ): MutableList<QvAlarmChannelInfo.Channel> {
        // Keeps each server channel whose id equals the channelNo of a device channel that has
        // fish-eye enabled. For example, server ids 1, 2 and 3, with fish-eye enabled only on
        // device channel 2, leave just 2.
        val deviceList: List<Channel> = device.channelList
        val fromList = ArrayList<QvAlarmChannelInfo.Channel>()
        for (channel in list) {
            for (deviceChannelInfo in deviceList) {
                if (deviceChannelInfo.isFishEyeEnable && deviceChannelInfo.channelNo == channel.id) {
                    fromList.add(channel)
                    break
                }
            }
        }
        // Removal edits the passed list in place through removeIf, which Android provides from API
        // 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.removeIf { channelItem: QvAlarmChannelInfo.Channel ->
                !fromList.contains(channelItem)
            }
        }
        return list
    }
}
