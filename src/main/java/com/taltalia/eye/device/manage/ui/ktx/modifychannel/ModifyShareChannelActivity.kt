/*
 * Lists one device's channels for a user whose share is being changed. The user and the share mode
 * are read from the intent, and the channel group is loaded through ModifyShareChannelViewModel.
 * The group arrives through channelGroupState and fills a SelectShareChannelAdapter that is
 * created once and then given new data. Picking a channel, or the row for all shared channels,
 * stores the group in AppVariate and opens DeviceShareConfigActivity for a result. A RESULT_OK
 * from that screen reloads the group and passes RESULT_OK on to this screen's caller.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivitySelectShareChannelBinding
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelAdapter
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.User
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The channels of a device shared with one user ("user" extra), the shared ones checked. A channel
 * opens its share rules (share it, change them or take it back); the row above sets the rules of
 * all shared channels at once. Each change is sent from the rules screen, and the list loads again.
 */
@Route(path = "/deviceManage/ModifyShareChannelActivity")
class ModifyShareChannelActivity : BaseDeviceVMActivity<DmActivitySelectShareChannelBinding>() {

    private val viewModel: ModifyShareChannelViewModel by viewModel()
    private var mAdapter: SelectShareChannelAdapter? = null
    private var shareMode: String? = null

    override fun getViewBinding() = DmActivitySelectShareChannelBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_select_share_channel))
        // The select-channel layout is reused: its all-channels row and next button are hidden,
        // and the modify row takes their place.
        binding.ovAllChannels.visibility = View.GONE
        binding.btNext.visibility = View.GONE
        binding.modifyOvAllChannels.visibility = View.VISIBLE
        binding.modifyOvAllChannels.setName(R.string.device_modify_all_shared_channels)
        // The position is -1 because type 1 covers all shared channels and needs no position.
        binding.modifyOvAllChannels.setOnClickListener { jumpToShareConfig(1, -1) }
    }

    override fun initData() {
        shareMode = intent.getStringExtra("shareMode")
        // The user must be set before the query, because the query loads the channels of this
        // user's share.
        viewModel.mSharedUser = intent.getSerializableExtra("user") as User?
        viewModel.queryShareChannelGroup()
    }

    /** type 1: all shared channels, 2: the channel at position. */
    private fun jumpToShareConfig(type: Int, position: Int) {
        val group = viewModel.getShareChannelGroup()
        // Only the all-channels action needs a shared channel. When there is none, the hint is
        // shown and nothing opens.
        if (type == 1 && !viewModel.checkHasSharedChannel(group)) {
            showMessage(R.string.device_select_share_channel)
            return
        }
        // The group is handed over through AppVariate, not as an extra, so it must be set before
        // the config screen starts.
        AppVariate.setShareChannelGroup(group)
        val intent = Intent(this, DeviceShareConfigActivity::class.java)
        // This screen's extras are copied first, so the puts below override any extras with the
        // same names, such as shareMode and user.
        initIntent(intent)
        intent.putExtra("editMode", 2)
        intent.putExtra("shareMode", shareMode)
        intent.putExtra("user", viewModel.mSharedUser)
        intent.putExtra("selectType", type)
        intent.putExtra("position", position)
        startActivityForResult(intent, REQUEST_CODE_SET_SHARE_CONFIG)
    }

    private fun showChannelListView(group: Group) {
        // After the first load only the data is swapped, and the list keeps its adapter and layout
        // manager.
        mAdapter?.let {
            it.setData(group)
            return
        }
        // The select callback is empty and checkable is false, so both the box and the row open
        // the rules of the channel at that position.
        mAdapter = SelectShareChannelAdapter(group, {}, { position, _ -> jumpToShareConfig(2, position) }, false)
        binding.rvChannel.layoutManager = LinearLayoutManager(mContext)
        binding.rvChannel.adapter = mAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SET_SHARE_CONFIG && resultCode == RESULT_OK) {
            // The share changed: the list follows, and so does the caller's.
            setResult(RESULT_OK)
            viewModel.queryShareChannelGroup()
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.channelGroupState.observe(this) { showChannelListView(it) }
        return viewModel
    }

    companion object {
        /**
         * This is the only request code this screen starts an activity for a result with.
         */
        const val REQUEST_CODE_SET_SHARE_CONFIG = 0x00
    }
}
