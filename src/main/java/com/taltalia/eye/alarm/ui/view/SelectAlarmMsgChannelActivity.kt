/*
 * Lets the user pick an alarm-capable device or one of its channels, and returns the choice as a
 * JSON-encoded AlarmMsgFilter under the "alarmMsgFilter" extra with RESULT_CODE_SINGLE_CHOICE.
 * initView reads the intent extras first, and setListener then builds the adapter using the choice
 * mode those extras set. processLogic asks the presenter for the device list, and its success
 * callback rebuilds the expandable groups from DeviceManager. selectedChannelList is shared state:
 * Child callbacks add to it or remove from it, and each rebuild reads it to restore check marks.
 */
package com.taltalia.eye.alarm.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ExpandableListView
import com.taltalia.core.ui.adapter.DeviceExpandListAdapter
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmDeviceActivitySelectAlarmChannelBinding
import com.taltalia.eye.alarm.entity.AlarmMsgFilter
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract
import com.taltalia.eye.alarm.ui.model.SelectChannelModel
import com.taltalia.eye.alarm.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil

class SelectAlarmMsgChannelActivity : TitlebarBaseActivity<AlarmDeviceActivitySelectAlarmChannelBinding, SelectChannelPresenter>(),
    SelectChannelContract.View, OnChannelSelectListener {

    /**
     * Items are compared with contains and remove, so a channel counts as selected when it is
     * equal to an entry here. On entry it is seeded from the intent's "selectDevs" list, except in
     * single mode, where it starts empty.
     */
    private val selectedChannelList: MutableList<SubChannel> = mutableListOf() // 选中的通道
    private var mIntentChannelList: MutableList<SubChannel>? = null

    private lateinit var mAdapter: DeviceExpandListAdapter
    private var choiceMode: ChoiceMode? = null // 单选/多选
    private var isForPlayback = false // 回放跳过来的
    private var isForAlarm = false // 是否需要的报警的通道
    private val groupList = mutableListOf<Group>()

    /**
     * Time in milliseconds of the last limit toast, used to allow at most one such toast per
     * second.
     */
    private var mLastExceedLimitTipTime = 0L

    override fun showAlarmDeviceSuccessView() {
    }

    /**
     * 查询设备通道列表成功
     */
    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        // Skips the rebuild when the result arrives after the screen has started closing.
        if (isFinishing) return
        // The passed deviceList is not used; refreshData reads the current lists from
        // DeviceManager instead.
        applyDataChange()
    }

    /**
     * 显示选择通道的数量
     */
    override fun showSelectChannelNumView(checkNum: Int) {}

    /**
     * Called by each Child when it is being checked. Returning false turns the check down. The
     * limit is 4 when the screen is opened from playback and 64 otherwise. For example, with 4
     * playback channels already selected, the fifth returns false and the tip is shown.
     */
    override fun onChannelSelected(channel: SubChannel): Boolean {
        val maxCheckCount: Int = when {
            isForPlayback -> 4
            else -> 64
        }
        return if (selectedChannelList.size < maxCheckCount) {
            selectedChannelList.add(channel)
            showSelectChannelNumView(selectedChannelList.size)
            true
        } else {
            showExceedNumLimitTip(maxCheckCount)
            false
        }
    }

    /**
     * 超过最大选择数量提示
     */
    override fun showExceedNumLimitTip(specialCount: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // Strict comparison: a second attempt within exactly 1000 ms of the last toast stays
        // silent.
        if (currentTimeMillis - mLastExceedLimitTipTime > 1000) {
            mLastExceedLimitTipTime = currentTimeMillis
            ToastUtils.showS(String.format(getString(R.string.max_32), specialCount.toString()))
        }
    }

    override fun onChannelUnselected(channel: SubChannel) {
        selectedChannelList.remove(channel)
        showSelectChannelNumView(selectedChannelList.size)
    }

    private fun applyDataChange() {
        refreshData()
        showSelectChannelNumView(selectedChannelList.size)
    }

    private fun dealSelectChannel() {
        val data = Intent()
        val bundle = Bundle()
        // Takes the first entry, so the caller must have put a channel into the list first. In
        // single mode the list is cleared on entry, so this entry is the channel the user just
        // toggled.
        val subDevice = selectedChannelList[0]
        val device = DeviceManager.getDevice(subDevice.cid)

        // If the owning device is no longer known, the selection is dropped and the list is
        // rebuilt, so the user can pick again.
        if (device == null) {
            showResult(-4)
            selectedChannelList.clear()
            refreshData()
        } else {
            val alarmMsgFilter = AlarmMsgFilter()
            alarmMsgFilter.setFilterCloudType(device.cloudType)
            alarmMsgFilter.setDeviceId(subDevice.cid)
            alarmMsgFilter.setNodeName(subDevice.name)
            // Unlike dealSelectDevice, this sets a channel number, which narrows the filter from
            // the whole device to a single channel.
            alarmMsgFilter.setChannelNo(subDevice.id)
            bundle.putString("alarmMsgFilter", QvGsonUtil.getInstance().toJson(alarmMsgFilter))
            data.putExtras(bundle)
            setResult(AppConst.RESULT_CODE_SINGLE_CHOICE, data)
            finish()
        }
    }

    /**
     * Builds a device-level filter with no channel number. It is used when a whole group header is
     * tapped in single mode.
     */
    private fun dealSelectDevice(device: Device) {
        val data = Intent()
        val bundle = Bundle()
        val alarmMsgFilter = AlarmMsgFilter()
        alarmMsgFilter.setFilterCloudType(device.cloudType)
        alarmMsgFilter.setDeviceId(device.cid)
        alarmMsgFilter.setNodeName(device.deviceName)
        bundle.putString("alarmMsgFilter", QvGsonUtil.getInstance().toJson(alarmMsgFilter))
        data.putExtras(bundle)
        setResult(AppConst.RESULT_CODE_SINGLE_CHOICE, data)
        finish()
    }

    private fun getIntentData() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            // A null or missing "choiceMode" leaves choiceMode null, so neither branch that checks
            // for SINGLE runs.
            choiceMode = bundle?.getSerializable("choiceMode") as ChoiceMode?
            isForPlayback = intent.getBooleanExtra("isFromPlayback", false)
            isForAlarm =
                intent.getBooleanExtra("isFromAlarm", false) // 默认为false
            // Alarm callers skip the preselection; otherwise the previous picks are copied in so
            // they show as checked.
            if (!isForAlarm) {
                mIntentChannelList =
                    intent.getSerializableExtra("selectDevs") as MutableList<SubChannel>?
                initSelectedChannelList()
            }
            // Runs after the preselection load, so in single mode any passed-in selection is
            // discarded.
            if (choiceMode == ChoiceMode.SINGLE) {
                selectedChannelList.clear()
            }
        } else {
            // No extras at all defaults to single choice.
            choiceMode = ChoiceMode.SINGLE
        }
    }

    //初始化 已经选择的子通道添加到selectedChannelList中
    private fun initSelectedChannelList() {
        mIntentChannelList?.let {
            selectedChannelList.clear()
            selectedChannelList.addAll(it)
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Rebuilds every group from scratch, so the Child objects from earlier rebuilds are
        // dropped along with their state. Check marks survive only through selectedChannelList.
        val tmpChannelList = DeviceManager.getSupportAlarmDeviceList(false)
        groupList.clear()
        for (device in tmpChannelList) {
            if (device != null) {
                val group = Group(device)
                val tmpChildList = DeviceManager.getSubChannelList(device.cid)

                tmpChildList.forEachIndexed { _, subChannel ->
                    val child = Child(subChannel)
                    // Each child reports back through onChannelSelected and onChannelUnselected,
                    // which keeps selectedChannelList in step with the UI.
                    child.setChannelSelectListener(this)
                    if (selectedChannelList.contains(subChannel)) {
                        child.setChecked(true, false)
                        // Keeps each group's selected count equal to the number of its children
                        // restored as checked.
                        group.addSelectedChildCount()
                    }
                    child.addParent(group)
                    group.addChildItem(child)
                }
                groupList.add(group)
            }
        }
        mAdapter.updateGroups(groupList)
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_measage_select_devices))
        // Must run before setListener, because the adapter receives choiceMode when it is
        // constructed.
        getIntentData()
    }

    override fun setListener() {
        mAdapter = DeviceExpandListAdapter(this, 20, choiceMode, 0)
        binding.deviceElvChannelList.setAdapter(mAdapter)
        binding.deviceElvChannelList.setOnChildClickListener(
            ExpandableListView.OnChildClickListener { expandableListView, view, groupPosition, childPosition, id ->
                if (choiceMode == ChoiceMode.SINGLE) {
                    val child: Child = mAdapter.getChild(groupPosition, childPosition)
                    // Toggling goes through the Child, then dealSelectChannel reads the list and
                    // closes the screen with the result.
                    child.toggle()
                    dealSelectChannel()
                } else {
                    // In multi mode the adapter handles the toggle, and the limit check in
                    // onChannelSelected may turn it down.
                    mAdapter.handleClick(childPosition, groupPosition)
                }
                false
            })

        binding.deviceElvChannelList.setOnGroupClickListener(ExpandableListView.OnGroupClickListener { expandableListView, view, groupPosition, l ->
            if (choiceMode == ChoiceMode.SINGLE) {
                val device: Device = groupList[groupPosition].device
                // Devices that report isHsCloudDevice are not chosen as a whole. Returning false
                // lets the group expand so that a channel can be picked.
                if (!device.isHsCloudDevice) {
                    dealSelectDevice(device)
                    // Consuming the click stops the group from expanding, since the screen is
                    // closing anyway.
                    return@OnGroupClickListener true
                }
            }
            false
        })

        binding.deviceElvChannelList.setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener { groupPosition ->
            val count = mAdapter.groupCount
            // Collapses every other group, so at most one device is expanded at a time.
            for (i in 0 until count) {
                if (groupPosition != i) {
                    binding.deviceElvChannelList.collapseGroup(i)
                }
            }
        })

        // 编辑框添加监听器
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputString = s.toString()
                // Every keystroke pushes the full current text to the adapter's filter, including
                // an empty string after clearing.
                mAdapter.setFilterInfo(inputString)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // 关闭按钮添加监听器
        binding.ivClose.setOnClickListener {
            binding.ivClose.visibility = View.INVISIBLE
            // Clearing the text fires onTextChanged, which resets the adapter filter. Clearing the
            // focus then hides the close icon through the focus listener.
            binding.etSearch.setText("")
            hideSoftInput()
            binding.etSearch.clearFocus()
        }

        //编辑框添加焦点改变监听器
        binding.etSearch.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.ivClose.visibility = View.VISIBLE
            } else {
                binding.ivClose.visibility = View.INVISIBLE
            }
        })
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            // The network is checked again before retrying; otherwise the retry repeats the same
            // query as processLogic.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_general_network_unavailable)
            } else {
                getP().queryDeviceList(true, false)
            }
        }
    }

    override fun processLogic() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // The list and search bar stay hidden, and only the retry panel shows, until the view
            // is shown again.
            showOrHideView(false) //网络不可用时，隐藏部分列表、搜索等组件
            showMessage(R.string.key_general_network_unavailable)
        } else {
            //刷新数据
            getP().queryDeviceList(true, false)
        }
    }

    override fun showOrHideView(show: Boolean) {
        binding.llSearch.visibility = if (show) View.VISIBLE else View.GONE
        binding.deviceElvChannelList.visibility = if (show) View.VISIBLE else View.GONE
        binding.clNetworkUnavailable.root.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun createPresenter(): SelectChannelPresenter {
        return SelectChannelPresenter(SelectChannelModel(), this)
    }

    override fun getViewBinding(): AlarmDeviceActivitySelectAlarmChannelBinding {
        return AlarmDeviceActivitySelectAlarmChannelBinding.inflate(inflater)
    }
}
