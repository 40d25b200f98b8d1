/*
 * Lets the user pick device channels to associate with a favorite, then either returns the picks
 * to the caller or saves them through the view model. initData reads a "position" extra, where -1
 * selects return mode and the incoming "selectedDevices" list seeds the view model's cardList.
 * getDeviceChannel then runs for any position. Each channel list the view model emits is appended
 * to dataList and bound to the adapter. On confirm, the open channels are gathered and either sent
 * back as ChannelCard items with RESULT_OK, or passed to refreshFavorites, whose true refreshState
 * closes the screen with RESULT_OK.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityCorrelationDeviceChannelBinding
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class CorrelationDeviceChannelActivity :
    BaseVMActivity<DmActivityCorrelationDeviceChannelBinding>() {
    /**
     * Stays 0 when the intent has no extras, so getDeviceChannel then runs with 0 and not in the
     * -1 return mode.
     */
    private var position = 0
    private var deviceSelectChannelAdapter: CorrelationDeviceSelectChannelAdapter? = null
    private val mSelectChannelList = mutableListOf<SubChannel>()
    private val viewModel: ModifyFavoriteChannelViewModel by viewModel()
    /**
     * Holds items of mixed kinds. Only those that are Device are read or changed by the confirm
     * and clear handlers.
     */
    private val dataList = ArrayList<IType>()

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim)
    }

    override fun initData() {
        if (intent != null && intent.extras != null) {
            // A missing key yields -1, the same as an explicit -1. For example, an extra of 3
            // instead edits that favorite index.
            position = intent.getIntExtra("position", -1)
            if (position == -1)
                viewModel.cardList.value = intent.getParcelableArrayListExtra("selectedDevices")
        }
        viewModel.getDeviceChannel(position)
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(
            getString(R.string.key_ov_modify_favorite_correlation_channel),
            R.drawable.publico_selector_btn_back
        ) { finish() }
        val views = arrayOf<View>(binding.tvSure, binding.tvClear)
        setClickEvent(views) {
            if (it == binding.tvSure) {
                // With nothing loaded, confirming only shows a message and closes without setting
                // a result.
                if (dataList.isEmpty()) {
                    showMessage(R.string.key_ret_no_associated_channel)
                    finish()
                    return@setClickEvent
                }

                // Rebuilt from each device's open channels, which replaces whatever single channel
                // the adapter callback stored here.
                mSelectChannelList.clear()
                dataList.forEach { it ->
                    if (it is Device) {
                        it.openStatus = false
                        val subChannel: MutableList<SubChannel>? =
                            if (it.isFishDevice) it.showSubChannelList else it.subChannelList
                        if (it.isFishDevice && subChannel != null) {
                            subChannel.filter {
                                it.isFishEyeEnable
                            }
                        }
                        it.showSubChannel = subChannel
                        // For example, channels with open states true, false, true add the first
                        // and third to mSelectChannelList, in list order.
                        subChannel?.forEachIndexed { i, _ ->
                            if (subChannel[i].isOpenStatus) {
                                mSelectChannelList.add(subChannel[i])
                            }
                        }
                    }
                }
                if (this@CorrelationDeviceChannelActivity.position == -1) {
                    val intent = Intent()
                    // 将选中的通道信息封装到 ChannelCard 列表中
                    val selectedDevices = ArrayList<ChannelCard>()
                    // Wraps each selected SubChannel one-to-one, keeping order.
                    mSelectChannelList.forEach { channelInfo ->
                        selectedDevices.add(ChannelCard(channelInfo))
                    }

                    // 将通道信息列表返回给上一个界面
                    intent.putParcelableArrayListExtra("selectedDevices", selectedDevices)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // Does not finish here; the screen closes only when refreshState later emits
                    // true.
                    viewModel.refreshFavorites(position, mSelectChannelList)
                }
            } else if (it == binding.tvClear) {
                clearSelectData()
            }
        }
        binding.rlBottom.visibility = View.VISIBLE
    }

    /**
     * Clears the open state on every device and on the channels it shows. As when the screen
     * loads, a fisheye device shows only its fisheye-enabled channels.
     */
    fun clearSelectData() {
        for (i: Int in dataList.indices) {
            val item = dataList[i]
            if (item is Device) {
                item.openStatus = false
                // Starts from the full subChannelList for every device, whereas confirm reads
                // showSubChannelList for fisheye devices.
                var subChannel: List<SubChannel>? = item.subChannelList
                if (item.isFishDevice && subChannel != null) {
                    subChannel = subChannel.filter {
                        it.isFishEyeEnable
                    }
                }
                item.showSubChannel = subChannel
                subChannel?.forEachIndexed { i, _ ->
                    subChannel[i].openStatus = false
                }
            }
        }
        // Passes the same list instance again so the adapter redraws the cleared states.
        deviceSelectChannelAdapter?.setData(dataList)
    }

    private fun showChannelView(list: List<IType>) {
        if (deviceSelectChannelAdapter == null) {
            // The adapter is created once, and later emissions only push data through setData. Its
            // item callback keeps exactly one channel in mSelectChannelList.
            deviceSelectChannelAdapter = CorrelationDeviceSelectChannelAdapter(list) {
                mSelectChannelList.clear()
                mSelectChannelList.add(it)
            }
            binding.rvView.layoutManager = LinearLayoutManager(mContext)
            binding.rvView.adapter = deviceSelectChannelAdapter
        } else {
            deviceSelectChannelAdapter?.setData(list)
        }
    }

    override fun startObserve(): KtxBaseViewModel? {
        viewModel.deviceChannelList.observe(this) {
            // Appends rather than replaces, so each emission adds to the items already listed.
            dataList.addAll(it)
            showChannelView(dataList)
        }

        viewModel.refreshState.observe(this) {
            // A false value is ignored, and the screen stays open.
            if (it){
                setResult(RESULT_OK)
                finish()
            }
        }
        return viewModel
    }

    override fun getViewBinding(): DmActivityCorrelationDeviceChannelBinding {
        return DmActivityCorrelationDeviceChannelBinding.inflate(layoutInflater)
    }
}
