/*
 * Shows an expandable list of alarm-capable devices, with one group per device and that device's
 * channels as children, so the user can pick a channel and open its alarm settings. initView reads
 * the intent extras and processLogic asks the presenter for the device list. The presenter's
 * success callbacks call changeData, which rebuilds groupList from DeviceManager and hands it to
 * the adapter. Expanding a group queries alarm events through the presenter and then collapses
 * every other group. Tapping a child runs network and share-permission checks before starting
 * AlarmSettingDetailActivity; the group check toggles the device's alarm switch, and the search
 * box filters the adapter.
 */
package com.taltalia.eye.alarm.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.ui.adapter.DeviceExpandListAdapter
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmDeviceActivitySelectAlarmChannelBinding
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract
import com.taltalia.eye.alarm.ui.model.SelectChannelModel
import com.taltalia.eye.alarm.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvlib.util.QvNetUtil

/**
 * Registers the activity with ARouter under this path, so it can be started by route as well as by
 * class.
 */
@Route(path = "/alarm/DeviceModifyChannelNameControlActivity")
class SelectAlarmSettingChannelActivity : TitlebarBaseActivity<AlarmDeviceActivitySelectAlarmChannelBinding, SelectChannelPresenter>(),
    SelectChannelContract.View {

    /**
     * Set from the "from_device_manager" extra; when it is 1 the list holds only the device with
     * uId and the search bar stays hidden.
     */
    private var fromDeviceManager = 0
    /**
     * Read from "intent_device_uid"; only used when fromDeviceManager is 1.
     */
    private var uId = ""
    /**
     * Rebuilt by every changeData call; positions in this list are the adapter's group positions,
     * which the check and expand listeners index into.
     */
    private val groupList = ArrayList<Group>()
    /**
     * Last result of getSupportAlarmDeviceList; when it is null, changeData leaves groupList as it
     * was but still passes it to the adapter.
     */
    private var devList: List<Device>? = null

    private lateinit var mAdapter: DeviceExpandListAdapter

    /**
     * When true, expanding a group skips the event query for devices that already have an entry in
     * alarmSettingMap.
     */
    private var isAlarmSettingModule = false
    /**
     * Wall-clock millis of the last exceed-limit toast, used to throttle showExceedNumLimitTip.
     */
    private var mLastExceedLimitTipTime = 0L

    override fun getViewBinding(): AlarmDeviceActivitySelectAlarmChannelBinding =
        AlarmDeviceActivitySelectAlarmChannelBinding.inflate(inflater)

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        // mAdapter is lateinit, so any use of it before this assignment throws; changeData and all
        // listeners depend on it.
        mAdapter = DeviceExpandListAdapter(
            this,
            20,
            ChoiceMode.SINGLE,
            0,
            true
        )

        // The lambda argument is the group position, used directly as an index into groupList.
        mAdapter.setOnItemCheckListener {
            val group = groupList[it]
            // The switch is flipped locally first, then sent through the presenter either way;
            // the row redraws in its callback.
            group.device.isAlarmOpenSwitch = !group.device.isAlarmOpenSwitch
            p.updateAlarmSwitchStatus(group.device) {
                showMessage(if (group.device.isAlarmOpenSwitch) R.string.device_alarm_open else R.string.device_alarm_close)
                mAdapter.notifyDataSetChanged()
            }
        }

        binding.deviceElvChannelList.setAdapter(mAdapter)
        // Every path returns false, including the one that starts the detail screen, so the list's
        // default click handling still runs.
        binding.deviceElvChannelList.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnChildClickListener false
            }
            val child = mAdapter.getChild(groupPosition, childPosition)
            // Children with no parent device are ignored.
            val device = child.parentDevice ?: return@setOnChildClickListener false
            // Device-level gate, applied only when the device is offline or its alarm switch is
            // off. Non-IPC share devices check the powers of their first sub channel, and other
            // devices check device.permission. An empty string skips the check; for example, "123"
            // lacks "4" and blocks with a toast.
            if (!device.isShowOnline || !device.isAlarmOpenSwitch) {
                if (device.isShareDevice && !device.isIpcDevice) {
                    if ((device.subChannelList[0] as SubChannel).powers != "") {
                        val permission = (device.subChannelList[0] as SubChannel).powers
                        if (!permission.contains("4")) {
                            ToastUtils.showS(getString(R.string.sdk_err_share_no_permission))
                            return@setOnChildClickListener false
                        }
                    }
                } else {
                    if (device.permission != "") {
                        val permission = device.permission
                        if (!permission.contains("4")) {
                            ToastUtils.showS(getString(R.string.sdk_err_share_no_permission))
                            return@setOnChildClickListener false
                        }
                    }
                }

            }

            val channel = child.subChannel
            // Channel-level gate. Non-IPC share devices are checked per channel, with the alarm-in
            // child checked as channel 1. IPC share devices check the device permission and
            // channel 1. Non-share devices ask the channel's subDevicePermissionInfo.
            if (device.isShareDevice) {
                if (!device.isIpcDevice) {
                    // sub type 7 is the alarm-in channel, which maps to channel 1
                    if (channel.subType == 7) {
                        if (!SharePermissionUtil.checkChannelPermission(
                                device,
                                "4",
                                1
                            )
                        ) {
                            showMessage(R.string.sdk_err_share_no_permission)
                            return@setOnChildClickListener false
                        }
                    } else {
                        if (!SharePermissionUtil.checkChannelPermission(
                                device,
                                "4",
                                channel.id
                            )
                        ) {
                            showMessage(R.string.sdk_err_share_no_permission)
                            return@setOnChildClickListener false
                        }
                        // The channel needs the "4" permission and must also appear in the
                        // permitted channel list. For example, channel id 3 with a list of [1, 2]
                        // shows the no-period message.
                        if (!SharePermissionUtil.checkHavePermissionChannelList(device).contains(channel.id)) {
                            showMessage(getString(R.string.sdk_err_share_no_period))
                            return@setOnChildClickListener false
                        }
                    }
                } else {
                    if (device.permission != "") {
                        val permission = device.permission
                        if (!permission.contains("4")) {
                            ToastUtils.showS(getString(R.string.sdk_err_share_no_permission))
                            return@setOnChildClickListener false
                        }
                    }
                    // IPC share devices are always checked against channel 1, whichever child was
                    // tapped.
                    if (!SharePermissionUtil.checkHavePermissionChannelList(device)
                            .contains(1)
                    ) {
                        showMessage(getString(R.string.sdk_err_share_no_period))
                        return@setOnChildClickListener false
                    }
                }
            } else if (!channel.subDevicePermissionInfo.allowAlarm()) {
                showMessage(R.string.sdk_err_share_no_permission)
                return@setOnChildClickListener false
            }
            // The card is passed under "channel_card"; the cast to Parcelable selects the
            // Parcelable overload of putExtra.
            val intent = Intent(mContext, AlarmSettingDetailActivity::class.java)
            val card = channel.convertChannelCard()
            intent.putExtra("channel_card", card as Parcelable)
            startActivity(intent)
            return@setOnChildClickListener false
        }

        // Loads alarm events for the expanded device, then refreshData collapses the other groups
        // and rebuilds the list.
        binding.deviceElvChannelList.setOnGroupExpandListener { groupPosition ->
            if (!isAlarmSettingModule || DeviceManager.getInstance().alarmSettingMap[groupList[groupPosition].device.cid] == null) {
                // changeData puts the alarm-in child first, so with children [alarm-in, ch1] the
                // query uses ch1; if the chosen child is null, nothing is queried.
                val first = mAdapter.getChild(groupPosition, 0)
                // skip the alarm-in child (sub type 7), which sits first when present
                val child = if (first?.subChannel?.subType == 7) {
                    mAdapter.getChild(groupPosition, 1)
                } else {
                    first
                } ?: return@setOnGroupExpandListener

                val device = child.parentDevice
                if (device.isShareDevice) {
                    if (!device.isIpcDevice) {
                        // Non-IPC share devices query with the sub channel returned by
                        // checkFirstSubChannel for "4", not the expanded child.
                        p.queryAlarmEventList(SharePermissionUtil.checkFirstSubChannel(device, "4")) {
                            refreshData(groupPosition)
                        }

                    } else {
                        // IPC share devices need channel 1 in their permitted list; otherwise a
                        // message is shown and no query runs.
                        val haveChannelList = SharePermissionUtil.checkHavePermissionChannelList(device)
                        if (!haveChannelList.contains(1)) {
                            showMessage(getString(R.string.sdk_err_share_no_period))
                            return@setOnGroupExpandListener
                        }
                        p.queryAlarmEventList(child.subChannel) { refreshData(groupPosition) }
                    }
                } else {
                    p.queryAlarmEventList(child.subChannel) { refreshData(groupPosition) }
                }
            }
        }

        // Clearing the text fires the TextWatcher, which resets the adapter filter to an empty
        // keyword.
        binding.ivClose.setOnClickListener {
            binding.ivClose.visibility = View.INVISIBLE
            binding.etSearch.setText("")
            hideSoftInput()
            binding.etSearch.clearFocus()
        }

        // The close icon is visible only while the search box has focus.
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.ivClose.visibility = View.VISIBLE
            } else {
                binding.ivClose.visibility = View.INVISIBLE
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The whole current text is passed to the adapter filter on every change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val keyWords = s.toString()
                mAdapter.setFilterInfo(keyWords)
            }
        })

        // Re-queries the device list only when connected; otherwise it repeats the offline
        // message.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_general_network_unavailable)
            } else {
                p.queryDeviceList(true, true)
            }
        }

    }

    /**
     * Runs as the presenter callback after an expand query: it collapses all groups except the
     * expanded one, hides loading, and rebuilds the data.
     */
    private fun refreshData(groupPosition: Int) {
        val groupCount = mAdapter.groupCount
        for (i in 0 until groupCount) {
            if (groupPosition != i) {
                binding.deviceElvChannelList.collapseGroup(i)
            }
        }
        hideLoading()
        changeData()
    }

    /**
     * Only reads the extras and sets the title; no data is loaded here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.alarm_settings))
        fromDeviceManager = intent.getIntExtra("from_device_manager", 0)
        uId = (intent.getStringExtra("intent_device_uid") as String?).toString()

        isAlarmSettingModule = intent.getBooleanExtra(
            "device_alarm_setting_module",
            false
        )

        // In device-manager mode the title changes and the search bar is hidden; showOrHideView
        // keeps it hidden afterwards.
        if (fromDeviceManager == 1) {
            binding.llSearch.visibility = View.GONE
            setTitlebar(getString(R.string.device_notification))
        }
    }

    /**
     * Offline, this shows the network-unavailable panel instead of querying; online, results
     * return through showQueryDeviceListSucceedView.
     */
    override fun processLogic() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showOrHideView(false)
            showMessage(R.string.key_general_network_unavailable)
        } else {
            p.queryDeviceList(true, true)
        } // 查询设备列表
    }

    /**
     * Builds one group per device: an alarm-in child first when it applies, then the device's sub
     * channels; the result goes to the adapter.
     */
    private fun changeData() {
        devList = DeviceManager.getSupportAlarmDeviceList(true)
        if (devList != null) {
            groupList.clear()
            // Device-manager mode shows only the device looked up by uId, regardless of devList's
            // contents.
            if (fromDeviceManager == 1) {
                val device = DeviceManager.getDevice(uId)
                val group = Group(device)
                val list = DeviceManager.getSubChannelList(device.cid)
                // Fish devices are reduced to their first sub channel, renamed to the device name.
                if (device.isFishDevice) {
                    val subChannelList = DeviceManager.getSubChannelList(device.cid)
                    (subChannelList[0] as SubChannel).bean.setName(device.deviceName)
                    list.clear()
                    list.add(subChannelList[0])
                }
                // HS cloud devices always get an alarm-in child. Other devices get one when they
                // support alarm-in or alarmSettingMap holds true for their cid. Non-IPC share
                // devices get it only if they have channel 1.
                if (device.isHsCloudDevice) {
                    val channel = device.generateAlarmInSubChannel()
                    val child = Child(channel)
                    child.addParent(group)
                    group.addChildItem(child)
                } else if (device.deviceAbility.isSupportAlarmIn || (DeviceManager.getInstance().alarmSettingMap[device.cid] != null && DeviceManager.getInstance().alarmSettingMap[device.cid] == true)) {
                    val channel = device.generateAlarmInSubChannel()
                    val alarmIn = Child(channel)

                    if (device.isShareDevice && !device.isIpcDevice) {
                        if (SharePermissionUtil.checkHaveChannel(
                                device,
                                1
                            )
                        ) {
                            alarmIn.addParent(group)
                            group.addChildItem(alarmIn)
                        }
                    } else {
                        alarmIn.addParent(group)
                        group.addChildItem(alarmIn)
                    }
                }
                // Regular channels are added after the alarm-in child, which keeps alarm-in at
                // child position 0 for the expand listener.
                list.forEach {
                    val child = Child(it as SubChannel)
                    child.addParent(group)
                    group.addChildItem(child)
                }
                groupList.add(group)
            } else {
                // List mode builds groups the same way as the single-device branch, but share
                // devices are included only if checkPermissionType passes for "4".
                for (device in devList!!) {
                    if (!device.isShareDevice || SharePermissionUtil.checkPermissionType(
                            device,
                            "4"
                        )
                    ) {
                        val group = Group(device)
                        val list = DeviceManager.getSubChannelList(device.cid)
                        if (device.isFishDevice) {
                            val subChannelList = DeviceManager.getSubChannelList(device.cid)
                            (subChannelList[0] as SubChannel).bean.setName(device.deviceName)
                            list.clear()
                            list.add(subChannelList[0])
                        }
                        if (device.isHsCloudDevice) {
                            val channel = device.generateAlarmInSubChannel()
                            val child = Child(channel)
                            child.addParent(group)
                            group.addChildItem(child)
                        } else if (device.deviceAbility.isSupportAlarmIn || (DeviceManager.getInstance().alarmSettingMap[device.cid] != null && DeviceManager.getInstance().alarmSettingMap[device.cid] == true)) {
                            val channel = device.generateAlarmInSubChannel()
                            val alarmIn = Child(channel)

                            if (device.isShareDevice && !device.isIpcDevice) {
                                if (SharePermissionUtil.checkHaveChannel(
                                        device,
                                        1
                                    )
                                ) {
                                    alarmIn.addParent(group)
                                    group.addChildItem(alarmIn)
                                }
                            } else {
                                alarmIn.addParent(group)
                                group.addChildItem(alarmIn)
                            }
                        }
                        list.forEach {
                            val child = Child(it as SubChannel)
                            child.addParent(group)
                            group.addChildItem(child)
                        }
                        groupList.add(group)
                    }
                }
            }
        }
        // Called even when devList is null, so the adapter is refreshed with the current
        // groupList.
        mAdapter.updateGroups(groupList)
    }

    /**
     * Skipped while the activity is finishing; the groups are rebuilt from DeviceManager.
     */
    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        if (!isFinishing) {
            changeData()
        }
    }

    /**
     * Rebuilds the groups after the presenter reports an alarm-device success.
     */
    override fun showAlarmDeviceSuccessView() {
        changeData()
    }

    override fun showSelectChannelNumView(num: Int) {

    }

    /**
     * Throttles toasts to one per second. With calls at 0, 600 and 1200 ms, the first and third
     * show, because the 600 ms call does not update the timestamp.
     */
    override fun showExceedNumLimitTip(maxNum: Int) {
        val now = System.currentTimeMillis()
        if (now - mLastExceedLimitTipTime > 1000) {
            mLastExceedLimitTipTime = now
            val tip = String.format(
                getString(R.string.max_32),
                maxNum.toString()
            )
            ToastUtils.showS(tip)
        }

    }

    /**
     * The network-unavailable panel is always the opposite of the list. The search bar follows
     * isShow except in device-manager mode, where it stays hidden.
     */
    override fun showOrHideView(isShow: Boolean) {
        binding.llSearch.visibility = if (isShow) View.VISIBLE else View.GONE
        if (fromDeviceManager == 1) {
            binding.llSearch.visibility = View.GONE
        }
        binding.deviceElvChannelList.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.clNetworkUnavailable.root.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * The presenter is reached as p throughout the listeners and gets a fresh SelectChannelModel.
     */
    override fun createPresenter() = SelectChannelPresenter(SelectChannelModel(), this)
}
