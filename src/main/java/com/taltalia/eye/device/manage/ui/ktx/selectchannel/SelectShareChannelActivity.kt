/*
 * Lets the user pick which channels of a device to share and set share rules for one channel or
 * for all at once. It runs in one of two modes read from the intent. The normal flow builds the
 * group through initChannelGroup and, on Next, hands it through AppVariate to the friend search
 * screen. The apply-more-channels flow seeds the group from passed ShareApplyItemBean items and
 * returns the edited items to its caller. Each change to the view model's channelGroupState
 * redraws the list and recomputes the select-all switch and the Next button. Results from config
 * screens are fed back into the view model, either for one position or for all channels.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivitySelectShareChannelBinding
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.share.entity.ShareApplyItemBean
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectShareChannelActivity : BaseDeviceVMActivity<DmActivitySelectShareChannelBinding>(),
    SelectShareChannelContract.View {

    private var mAdapter: SelectShareChannelAdapter? = null
    /**
     * Holds the list position whose config screen was opened last. While it is null, a config
     * result without the all-channels flag is dropped.
     */
    private var mCurrPosition: Int? = null
    private val viewModel: SelectShareChannelViewModel by viewModel()
    private var isApply = false
    private var isApplyMoreChannel = false
    private var itemsBeans: ArrayList<ShareApplyItemBean>? = null
    /**
     * Received with the items and sent back unchanged with the edited items.
     */
    private var positionApply = 0
    private var shareMode: String? = null

    override fun getViewBinding(): DmActivitySelectShareChannelBinding {
        return DmActivitySelectShareChannelBinding.inflate(layoutInflater)
    }

    override fun initData() {
        shareMode = intent?.getStringExtra("shareMode")
        isApply = intent.getBooleanExtra("isApply", false)
        isApplyMoreChannel = intent.getBooleanExtra("isApplyMoreChannel", false)
        // In apply-more-channels mode the Next button becomes a finish button. The all-channels
        // row opens a shared config screen instead of toggling, and the title bar's right button
        // takes over the select-all toggle.
        if (isApplyMoreChannel) {
            itemsBeans = intent.getParcelableArrayListExtra("items")
            positionApply = intent.getIntExtra("index", 0)
            binding.btNext.text = getString(R.string.device_select_channel_finish)
            itemsBeans?.let { viewModel.initApplyChannelGroup(it) }
            binding.modifyOvAllChannels.visibility = View.VISIBLE
            binding.ovAllChannels.visibility = View.GONE
            setRightBtn(R.drawable.device_selector_btn_all) { viewModel.switchSelectAllButtonState() }
        } else {
            viewModel.initChannelGroup()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_select_share_channel))
        binding.run {
            setClickEvent(arrayOf(ovAllChannels, btNext, modifyOvAllChannels)) { view ->
                when (view) {
                    ovAllChannels -> viewModel.switchSelectAllButtonState()
                    btNext -> jumpToFriendDeviceShareSearchView()
                    modifyOvAllChannels -> jumpToSetShareAllChannelConfigView()
                }
            }
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun jumpToFriendDeviceShareSearchView() {
        // The group is published before either branch so that the screens started from here can
        // read the current selection.
        AppVariate.setShareChannelGroup(viewModel.getShareChannelGroup())

        if (isApplyMoreChannel) {
            val intent = Intent()
            val taskList = ArrayList<ShareApplyItemBean>()
            // Each child gives one item. Name and code are read from the device's sub-channel list
            // at the same index i, so the children must follow that list's order and be no more
            // than its length. Periods, powers, weekdays and checked state come from the child
            // itself.
            for (i in 0 until viewModel.getShareChannelGroup().childList.size) {
                val bean = ShareApplyItemBean()
                bean.submemo =
                    (viewModel.getShareChannelGroup().childList[i] as Child).getSubChannel().device.subChannelList[i].name
                bean.subcode =
                    (viewModel.getShareChannelGroup().childList[i] as Child).getSubChannel().device.subChannelList[i].code
                bean.periods = (viewModel.getShareChannelGroup().childList[i] as Child).getSubChannel().periods
                bean.isCheck = (viewModel.getShareChannelGroup().childList[i] as Child).isChecked
                bean.powers = (viewModel.getShareChannelGroup().childList[i] as Child).getSubChannel().powers
                bean.weekdays = (viewModel.getShareChannelGroup().childList[i] as Child).getSubChannel().weekdays
                taskList.add(bean)
            }
            // The caller gets the edited items back together with the index it passed in.
            intent.putExtra("items", taskList)
            intent.putExtra("index", positionApply)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            AppVariate.setShareChannelGroup(viewModel.getShareChannelGroup())
            val intent = Intent(this@SelectShareChannelActivity, FriendsDeviceShareSearchActivity::class.java)
            initIntent(intent)
            intent.putExtra("shareMode", shareMode)
            // If the screen cannot be started, the exception is logged and shown as a toast
            // instead of propagating.
            try {
                startActivityForResult(intent, REQUEST_CODE_SEARCH_SHARED_USER)
            } catch (ex: Exception) {
                LogUtil.printStackTrace(ex)
                QvToastUtil.showS(ex.toString())
            }
        }
    }

    /**
     * onActivityResult applies a result to every channel when it carries shareAllChannelApply set
     * to true, and this launch sets that flag.
     */
    override fun jumpToSetShareAllChannelConfigView() {
        AppVariate.setShareChannelGroup(viewModel.getShareChannelGroup())
        val intent = Intent(this@SelectShareChannelActivity, DeviceShareConfigActivity::class.java)
        initIntent(intent)

        intent.putExtra("editMode", 0)
        intent.putExtra("shareMode", "whole")
        intent.putExtra("shareAllChannelApply", true)

        try {
            startActivityForResult(intent, REQUEST_CODE_SET_SHARE_CONFIG)
        } catch (ex: Exception) {
            LogUtil.printStackTrace(ex)
            QvToastUtil.showS(ex.toString())
        }
    }

    override fun jumpToSetShareConfigView(subChannel: SubChannel) {
        val intent = Intent(this@SelectShareChannelActivity, DeviceShareConfigActivity::class.java)
        initIntent(intent)

        intent.putExtra("editMode", 0)
        intent.putExtra("shareMode", shareMode)
        intent.putExtra("isApply", false)
        intent.putExtra("isApplyMoreChannel", isApplyMoreChannel)
        // The channel's id and a ShareConfigParam built from its current settings are passed to
        // the config screen.
        intent.putExtra("intent_device_channel_num", subChannel.id)
        intent.putExtra("shareConfigParam", ShareConfigParam(subChannel))

        try {
            startActivityForResult(intent, REQUEST_CODE_SET_SHARE_CONFIG)
        } catch (ex: Exception) {
            LogUtil.printStackTrace(ex)
            QvToastUtil.showS(ex.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SET_SHARE_CONFIG -> {
                // A result flagged shareAllChannelApply updates every channel. Otherwise the
                // config goes to the item saved in mCurrPosition.
                if (data?.getBooleanExtra("shareAllChannelApply", false) == true) {
                    data.getParcelableExtra<ShareConfigParam>("shareConfigParam")?.let { config ->
                        viewModel.setAllChannelShareConfigParam(config)
                    }
                } else {
                    mCurrPosition?.let { position ->
                        data?.getParcelableExtra<ShareConfigParam>("shareConfigParam")?.let {
                            viewModel.setChannelShareConfigParam(position, it)
                        }
                    }
                }
            }
            REQUEST_CODE_SEARCH_SHARED_USER -> {
                // A completed share from the search screen closes this screen too and passes
                // RESULT_OK on to its caller.
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    private fun initSelectChannelAdapter(data: Group) {
        // The adapter reports selection-state changes to dealSelectStateChange. Its config action
        // stores the item position before opening that channel's config screen, so the result can
        // find its item.
        mAdapter = SelectShareChannelAdapter(data,{dealSelectStateChange(it)},{position, subChannel ->
            mCurrPosition = position
            jumpToSetShareConfigView(subChannel)
        })
        binding.rvChannel.let {
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = mAdapter
        }
    }

    override fun showChannelListView(data: Group) {
        // The adapter is created only once. Later groups replace its data, and the return skips
        // creating it again.
        mAdapter?.let { mAdapter ->
            mAdapter.setData(data)
            return
        }
        initSelectChannelAdapter(data)
    }

    override fun showSelectAllButtonStateView(isAll: Boolean) {
        // The switch shows on only when every channel is selected.
        val id = if (isAll) R.drawable.alarm_switch_on else R.drawable.alarm_switch_off
        binding.ovAllChannelsChild.setEndIcon(id)
    }

    override fun showNextButtonEnableView(isSelected: Boolean) {
        binding.btNext.isEnabled = isSelected
    }

    // 1: part of the channels selected, 2: all channels selected
    private fun dealSelectStateChange(state:Int){
        // For example, state 2 gives true to true, so the switch turns on and Next is enabled. Any
        // state other than 1 or 2 turns the switch off and disables Next.
        val (showAllChannel, showNext) = when (state) {
            1 -> {
                false to true
            }
            2 -> {
                true to true
            }
            else -> false to false
        }
        showSelectAllButtonStateView(showAllChannel)
        showNextButtonEnableView(showNext)
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            // Each posted group redraws the list, then recomputes the switch and Next from the
            // group's selectState.
            channelGroupState.observe(this@SelectShareChannelActivity) {
                showChannelListView(it)
                dealSelectStateChange(it.selectState)
            }
            return this
        }
    }


    companion object {
        /**
         * These request codes tell the config screen's results apart from the friend search
         * screen's in onActivityResult.
         */
        const val REQUEST_CODE_SET_SHARE_CONFIG = 0x00
        const val REQUEST_CODE_SEARCH_SHARED_USER = 0x01
    }
}
