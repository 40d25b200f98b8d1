/*
 * Shows a landscape panel listing every device and its sub-channels, pre-checks the channels
 * already open in the current video player, and hands the chosen channels back to the calling
 * screen as an activity result. initView runs getIntentData, then initData (which fills channelMap
 * from the player and builds dataList), and only then touches the lazy adapter, which captures
 * that state when it is created. In playback mode the panel also shows record type, date range and
 * stream pickers. Their choices live in mSelectedType and in the SearchParam kept in mSearchParam,
 * and the type and stream choices are made through one PopupWindow. Each exit path rebuilds
 * mSelectChannelList from the check flags, except a single tap in the list, which returns that one
 * channel at once.
 */
package com.taltalia.eye.play.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.PopupWindow
import android.transition.TransitionInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.manage.common.DeviceManagerHelper
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectDeviceChannelLandscapeBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.SearchFileDaysParam
import com.taltalia.eye.play.ui.adapter.DeviceSelectChannelAdapter
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract
import com.taltalia.eye.play.ui.model.SelectDeviceChannelModel
import com.taltalia.eye.play.ui.presenter.SelectDeviceChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.SearchParam
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.NotchUtil
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.qvlib.util.LogUtil
import java.util.ArrayList

/**
 * Some View callbacks of the contract are called from inside this class, for example
 * showSearchTypeView after each type choice, as well as by the presenter built in createPresenter.
 */
class LandscapeSelectDeviceChannelActivity :
    TitlebarBaseActivity<PlayActivitySelectDeviceChannelLandscapeBinding, SelectDeviceChannelPresenter>(),
    SelectDeviceChannelContract.View {

    /**
     * Filled by initData with the Device objects from DeviceManager. filterDataList and
     * clearSelectData skip any entry that is not a Device.
     */
    private lateinit var dataList: MutableList<IType>
    /**
     * Must first be read after getIntentData and initData, because it captures dataList,
     * choiceMode and isFromPlayback when it is built. Tapping a channel replaces the whole
     * selection with that channel and returns result code 201 at once, without running
     * filterDataList.
     */
    private val deviceSelectChannelAdapter by lazy {
        DeviceSelectChannelAdapter(dataList, choiceMode, isFromPlayback) {
            mSelectChannelList.clear()
            mSelectChannelList.add(it)
            backToPlay(201)
        }
    }
    /**
     * One popup serves both the type picker and the stream picker. Every opener returns early
     * while it is showing, and dispatchTouchEvent checks it to block the panel beneath.
     */
    private var mPopWindow: PopupWindow? = null
    // 录像类型过滤, 255 为全部
    var mSelectedType: Int = 0xFF
    /**
     * Maps a player channel's cid to a map whose keys and values are the same bean names, so it
     * works as the set of channel names open for that device.
     */
    private lateinit var channelMap: MutableMap<String, MutableMap<String, String>>
    private var isFromPlayback = false
    private var mIntentChannelList: List<SubChannel>? = null
    /**
     * Created lazily by getSearchFileListParam. Its stream, searchDate and endTime are read and
     * rewritten by the pickers, the time-picker result and every return path.
     */
    private var mSearchParam: SearchParam? = null
    private var searchDate: String? = null
    private lateinit var choiceMode: ChoiceMode
    /**
     * Rebuilt from the isOpenStatus flags by filterDataList before Sure, the time picker or any
     * return uses it.
     */
    private val mSelectChannelList = mutableListOf<SubChannel>()

    /**
     * getIntentData must come first because choiceMode is lateinit and the adapter reads it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getIntentData()
        initData()
        binding.rvView.layoutManager = LinearLayoutManager(mContext)
        binding.rvView.adapter = deviceSelectChannelAdapter
        // In single mode the bottom bar is hidden, so a pick returns through the adapter callback
        // instead of the Sure button.
        if (choiceMode == ChoiceMode.SINGLE) {
            binding.rlBottom.visibility = View.GONE
        } else {
            binding.rlBottom.visibility = View.VISIBLE
        }
        showOrHideView()
        initListener()
    }

    private fun initListener() {
        // The handler tells which view was clicked by comparing it with each binding view in turn.
        setClickEvent(binding.tvSure, binding.tvClear, binding.clSelectType, binding.clSelectTime, binding.clSelectStream) {
            when (it) {
                binding.tvSure -> selectToPlay()
                binding.tvClear -> clearSelectData()
                binding.clSelectType -> showSelectTypeDialog(false, mSelectedType)
                binding.clSelectTime -> jumpToSelectPlaybackTimeView()
                binding.clSelectStream -> showSelectStreamDialog()
            }
        }
    }

    /**
     * In live-preview mode only the channel list shows. In playback mode it fills the type, date
     * and stream labels from the search param and may move the stored date onto the intent's
     * searchDate.
     */
    private fun showOrHideView() {
        if (!isFromPlayback) {
            binding.clSelectStream.visibility = View.GONE
            binding.clSelectTime.visibility = View.GONE
            binding.clSelectType.visibility = View.GONE
            binding.tvDeviceName.visibility = View.GONE
        } else {
            binding.clSelectStream.visibility = View.VISIBLE
            binding.clSelectTime.visibility = View.VISIBLE
            binding.clSelectType.visibility = View.VISIBLE
            binding.tvDeviceName.visibility = View.VISIBLE
            showSearchTypeView(false, false, mSelectedType)
            // Requires endTime to hold a space-separated time part. For example "<date> 18:30:59"
            // gives "18:30:59".
            val currentDate = getSearchFileListParam()!!.endTime.split(" ")[1]
            val maxDate =
                if (searchDate.isNullOrEmpty()) getSearchFileListParam()!!.searchDate else "" + searchDate + " 00:00"
            // Keeps only the hour, so "18:30:59" becomes "18".
            val cutMaxDate = currentDate.substring(0, currentDate.indexOf(":"))
            showSelectedDateView("$maxDate ~ $cutMaxDate")
            // The getSearchFileListParam calls above have already created mSearchParam, so the !!
            // does not throw here.
            showSearchStreamView(false, mSearchParam!!.stream)
            getSearchFileListParam()?.searchDate = maxDate
            // Must run after currentDate has been read, because this overwrites endTime. When the
            // intent has a searchDate, it keeps the time part and moves it onto that date.
            if (!searchDate.isNullOrEmpty()) {
                getSearchFileListParam()!!.endTime = "$searchDate $currentDate"
            }
        }
    }

    /**
     * With no extras at all, or a missing or wrongly typed choiceMode extra, the mode falls back
     * to SINGLE.
     */
    private fun getIntentData() {
        val bundle = intent?.extras
        if (bundle != null) {
            choiceMode = bundle.getSerializable("choiceMode") as? ChoiceMode ?: ChoiceMode.SINGLE
            if (choiceMode == ChoiceMode.SINGLE) {
                mSelectChannelList.clear()
            }
            isFromPlayback = intent.getBooleanExtra("isFromPlayback", false)
            searchDate = intent.getStringExtra("searchDate")
            // Converts the passed channel cards into SubChannel objects through DeviceManager.
            mIntentChannelList = intent.getParcelableArrayListExtra<ChannelCard>("selectDevs")?.let { DeviceManager.getSubChannelListFromChannelCardList(it, false) }
        } else {
            choiceMode = ChoiceMode.SINGLE
        }
    }

    /**
     * Resets the open and expand flags of every device. It then sets the flag of each sub-channel
     * whose bean name is open in the player for that device's uid. A device counts as open only
     * when every counted sub-channel is open.
     */
    private fun initData() {
        getChannelListFromPlayer()
        dataList = mutableListOf()
        // 所有设备列表
        val deviceMap = DeviceManager.getDeviceMap()
        for ((uid, value) in deviceMap) {
            // Cleared first, so a device missing from channelMap ends up unselected.
            value.isOpenStatus = false
            // 正在预览
            if (channelMap[uid] != null) {
                // For fish-eye devices, only the sub-channels with isFishEyeEnable set are shown
                // and counted.
                if (value.isFishDevice) {
                    val subChannels = value.subChannelList
                    val enableSubChannels = ArrayList<SubChannel>()
                    subChannels.forEach {
                        if (it.isFishEyeEnable) {
                            enableSubChannels.add(it)
                        }
                    }
                    value.setShowSubChannel(enableSubChannels)
                    var num = 0
                    for (subChannel in value.showSubChannelList) {
                        subChannel.isOpenStatus = false
                        // The inner map holds each name as its own value, so this comparison is
                        // true exactly when the name is open in the player.
                        if (subChannel.bean.name == channelMap[uid]?.get(subChannel.bean.name)) {
                            subChannel.isOpenStatus = true
                            num++
                        }
                    }
                    // For example, a device with 4 shown channels and 2 open gets num 2 and stays
                    // unchecked. With all 4 open it is checked as a whole.
                    value.isOpenStatus = (value.showSubChannelList.size == num)
                } else {
                    var num = 0
                    for (subChannel in value.subChannelList) {
                        subChannel.isOpenStatus = false
                        if (subChannel.bean.name == channelMap[uid]?.get(subChannel.bean.name)) {
                            subChannel.isOpenStatus = true
                            num++
                        }
                    }
                    value.isOpenStatus = (value.subChannelList.size == num)
                }
            }
            // 没有预览
            else {
                // This device is not open in the player, so every shown channel is cleared and
                // none appears checked.
                if (value.isFishDevice) {
                    val subChannels = value.subChannelList
                    val enableSubChannels = ArrayList<SubChannel>()
                    subChannels.forEach {
                        if (it.isFishEyeEnable) {
                            enableSubChannels.add(it)
                        }
                    }
                    value.setShowSubChannel(enableSubChannels)
                    for (subChannel in value.showSubChannelList) {
                        subChannel.isOpenStatus = false
                    }
                } else {
                    for (subChannel in value.subChannelList) {
                        subChannel.isOpenStatus = false
                    }
                }
            }
            // 默认折叠
            value.isExpand = false
            // The list keeps the order in which getDeviceMap iterates its entries.
            dataList.add(value)
        }
    }

    /**
     * Groups the player's open channels by cid. With no player, channelMap stays empty and
     * initData marks nothing as selected.
     */
    private fun getChannelListFromPlayer() {
        channelMap = mutableMapOf()
        val player = PlayVariate.videoPlayer
        // 正在预览
        player?.channelMap?.forEach {
            // Reuses the existing inner map when several player channels share a cid, so all their
            // names gather under one key.
            val channelItemList = channelMap[it.value.cid] ?: mutableMapOf()
            channelItemList[it.value.bean.name] = it.value.bean.name
            channelMap[it.value.cid] = channelItemList
        }
    }

    /**
     * The Sure button. It rebuilds the selection from the flags, then returns to playback with
     * limits of 1 to 4 channels, or to preview with code 200 and a limit of 64.
     */
    fun selectToPlay() {
        filterDataList()

        if (isFromPlayback) {
            // 返回到回放
            jumpToPlayback()
        } else {
            // 返回到预览列表
            backToPlay(200)
        }
    }

    /**
     * Builds the day-search request for the time picker from the current selection. With nothing
     * selected, devUid and channelMask stay unset and the picker is still launched.
     */
    fun jumpToSelectPlaybackTimeView() {
        filterDataList()
        val searchFileDaysParam = SearchFileDaysParam()
        val selectedNum = mSelectChannelList.size
        if (selectedNum == 0) {
        } else if (selectedNum == 1) {
            // 处理选中一个的情况
            val firstChannel = mSelectChannelList[0]
            searchFileDaysParam.devUid = firstChannel.cid
            searchFileDaysParam.streamType = firstChannel.playbackStream
            searchFileDaysParam.channelMask = firstChannel.id
        } else {
            val firstChannel = mSelectChannelList[0]
            val cid = firstChannel.cid
            val sameCidChannels = arrayListOf<Int>()
            for (it in mSelectChannelList) {
                if (it.cid == cid) {
                    sameCidChannels.add(it.id)
                }
            }
            searchFileDaysParam.devUid = firstChannel.cid
            searchFileDaysParam.streamType = firstChannel.playbackStream
            searchFileDaysParam.channelMask = sameCidChannels
        }
        // getSearchFileListParam creates the param if needed, so this block runs whenever it is
        // reached.
        getSearchFileListParam()?.run {
            searchFileDaysParam.setCurrentDate(searchDate, "yyyy-MM-dd HH:mm")
            searchFileDaysParam.fileType = 1
            searchFileDaysParam.setRecordType(mSelectedType)
            // The second param carries the stored end time without its seconds. For example
            // "<date> 18:30:59" becomes "<date> 18:30" before it is parsed with the
            // minute-precision pattern.
            val endTimeParam = SearchFileDaysParam()
            endTimeParam.setCurrentDate(
                endTime.substring(0, endTime.lastIndexOf(":")),
                "yyyy-MM-dd HH:mm"
            )
            val intent = Intent(this@LandscapeSelectDeviceChannelActivity, LandscapeSelectPlaybackTimeActivity::class.java)
            intent.putExtra("choiceMode", choiceMode)
            intent.putExtra("refreshTimePoint", false)
            intent.putExtra("searchFileDaysParam", searchFileDaysParam)
            intent.putExtra("searchFileDaysParam1", endTimeParam)
            myActivityLauncher.launch(intent)
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.let {
                val date = data.getStringExtra("searchDate")
                val endTime = data.getStringExtra("endTime")
                getSearchFileListParam()?.searchDate = date
                // The picker returns minute precision, so ":59" stretches the end to the last
                // second of that minute. For example "<date> 18:30" becomes "<date> 18:30:59".
                getSearchFileListParam()!!.endTime = "$endTime:59"
                if (endTime != null) {
                    // The label is refreshed only when an end time came back. It shows the date,
                    // then " ~ ", then the time part after the space.
                    showSelectedDateView(date + " ~ " + endTime.split(" ")[1])
                }
            }
        }
    }

    /**
     * Collects, in list order, every sub-channel in each device's subChannelList whose
     * isOpenStatus is set. Any earlier selection, including one from the adapter tap, is discarded
     * first.
     */
    private fun filterDataList() {
        mSelectChannelList.clear()
        for (i in 0 until dataList.size) {
            if (dataList[i] is Device) {
                val device = dataList[i] as Device
                val subChannels: MutableList<SubChannel> = device.subChannelList
                if (device.isFishDevice) {
                    if (subChannels != null) {
                        val enableSubChannels: MutableList<SubChannel> = ArrayList()
                        for (subChannel in subChannels) {
                            if (subChannel.isFishEyeEnable) {
                                enableSubChannels.add(subChannel)
                            }
                        }
                    }
                }
                device.setShowSubChannel(subChannels)
                val channels: List<SubChannel> = subChannels
                for (j in channels.indices) {
                    if (channels[j].isOpenStatus) {
                        mSelectChannelList.add(channels[j])
                    }
                }
            }
        }
    }

    /**
     * 返回到预览
     */
    fun backToPlay(code: Int) {
        // More than 64 channels shows a message, and the panel stays open with nothing returned.
        if (mSelectChannelList.size > 64) {
            showMessage(R.string.max_preview_channel_num)
            return
        }
        // The result carries the channel cards plus the current type, date and end time. code is
        // the caller's result code: 200 from Sure, 201 from a single tap.
        val result = Intent()
        val selectedCount = mSelectChannelList.size.coerceAtMost(64)
        val selectedDevices = ArrayList<ChannelCard>(selectedCount)
        for (i in 0 until selectedCount) {
            selectedDevices.add(ChannelCard(mSelectChannelList[i]))
        }
        result.putParcelableArrayListExtra("selectedDevices", selectedDevices)
        result.putExtra("fileType", mSelectedType)
        result.putExtra("searchDate", getSearchFileListParam()!!.searchDate)
        result.putExtra("endTime", getSearchFileListParam()!!.endTime)
        setResult(code, result)
        // Uses the return transition set in adjustDialogLayout.
        finishAfterTransition()
    }

    /**
     * Opens the record-type picker unless a popup is already showing.
     */
    private fun showSelectTypePopupWindow() {
        val isShowing = mPopWindow != null && mPopWindow?.isShowing!!
        if (isShowing) {
            return
        }
        initPopupWindow(false)
    }

    /**
     * One layout serves both pickers. Stream mode relabels the first two options as high and
     * middle stream and hides the other two. Type mode labels all four options with the types 255,
     * 0, 1 and 2. The local binding shadows the activity's binding, so this.binding is needed to
     * reach the panel's own labels.
     */
    private fun initPopupWindow(isFromStream: Boolean) {
        val binding = SwitchWindowPopViewBinding.inflate(layoutInflater)
        binding.tvHint.visibility = View.GONE
        if (isFromStream) {
            binding.tvClose.setText(R.string.playback_select_stream)
            binding.selectNumberOne.setText(R.string.key_hight_code_stream)
            binding.selectNumberFour.setText(R.string.key_middle_code_stream)
            binding.selectNumberNine.visibility = View.GONE
            binding.selectNumberAll.visibility = View.GONE
            modifyStreamColor(binding)
        } else {
            binding.tvClose.setText(R.string.channel_type)
            binding.selectNumberOne.setText(R.string.str_all)
            binding.selectNumberFour.setText(R.string.channel_type1)
            binding.selectNumberNine.setText(R.string.channel_type2)
            binding.selectNumberAll.setText(R.string.alarmmanager_menu)
            modifyTextColor(binding)
        }
        binding.selectNumberOne.setOnClickListener {
            when {
                isFromStream -> {
                    // Stream 1 is labelled key_hight_code_stream, and showSearchStreamView and
                    // modifyStreamColor use the same mapping.
                    mSearchParam?.stream = 1
                    this.binding.playbackTvStream.setText(R.string.key_hight_code_stream)
                    dimissPopWindow()
                    return@setOnClickListener
                }

                else -> {
                    // In type mode the first option means all types, 0xFF. The highlight and the
                    // panel label are updated before the popup closes.
                    mSelectedType = 0xFF
                    modifyTextColor(binding)
                    showSearchTypeView(false, false, mSelectedType)
                    dimissPopWindow()
                }
            }
        }

        binding.selectNumberFour.setOnClickListener {
            when {
                isFromStream -> {
                    mSearchParam?.stream = 2
                    this.binding.playbackTvStream.setText(R.string.key_middle_code_stream)
                    dimissPopWindow()
                    return@setOnClickListener
                }

                else -> {
                    mSelectedType = 0
                    modifyTextColor(binding)
                    showSearchTypeView(false, false, mSelectedType)
                    dimissPopWindow()
                }
            }
        }
        // This option and the one below are visible only in type mode, so they set the type
        // without checking isFromStream.
        binding.selectNumberNine.setOnClickListener {
            mSelectedType = 1
            modifyTextColor(binding)
            showSearchTypeView(false, false, mSelectedType)
            dimissPopWindow()
        }
        binding.selectNumberAll.setOnClickListener {
            mSelectedType = 2
            modifyTextColor(binding)
            showSearchTypeView(false, false, mSelectedType)
            dimissPopWindow()
        }
        binding.tvClose.setOnClickListener() {
            dimissPopWindow()
        }
        // The popup is half the screen wide, less NotchUtil's screen rect value on notched
        // screens, and half the screen tall.
        val screen_point_height = ScreenUtils.getScreenH(mContext)
        val screen_point_width = ScreenUtils.getScreenW(mContext)
        val screenRect = NotchUtil.getScreenRect(mContext)
        val canvasWidth = when (NotchUtil.getScreenType(mContext)) {
            true -> {
                LogUtil.e("===是异形==")
                screen_point_width / 2 - screenRect
            }

            false -> {
                LogUtil.e("===非异形屏==")
                screen_point_width / 2
            }
        }
        mPopWindow = PopupWindow(
            binding.root,
            canvasWidth,
            screen_point_height / 2
        )
        // 设置背景变暗
        val params = activity.window.attributes
        // Dims the whole activity window while the popup shows. The dismiss listener sets it back
        // to 1.0, so every dismissal through dimissPopWindow restores it.
        params.alpha = 0.7f
        activity.window.attributes = params
        // With outside touches off and touch-modal on, plus dispatchTouchEvent returning false,
        // the popup closes only through its own options or its close button.
        mPopWindow?.isOutsideTouchable = false
        mPopWindow?.setTouchModal(true)
        mPopWindow?.setOnDismissListener {
            val attributes = activity.window.attributes
            attributes.alpha = 1.0f
            activity.window.attributes = attributes
        }
        mPopWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        // Hides the system bars again, keeping the screen fullscreen while the popup is up.
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarVisibility(activity, false)
    }

    /**
     * Highlights the option that matches mSelectedType and resets the other three. Any value
     * outside 255, 0, 1 and 2 leaves the styles as inflated.
     */
    private fun modifyTextColor(binding: SwitchWindowPopViewBinding) {
        when (mSelectedType) {
            255 -> {
                binding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberFour.setTextColor(Color.BLACK)
                binding.selectNumberNine.setTextColor(Color.BLACK)
                binding.selectNumberAll.setTextColor(Color.BLACK)
                binding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberAll.background = null
                binding.selectNumberFour.background = null
                binding.selectNumberNine.background = null
            }

            0 -> {
                binding.selectNumberOne.setTextColor(Color.BLACK)
                binding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberNine.setTextColor(Color.BLACK)
                binding.selectNumberAll.setTextColor(Color.BLACK)
                binding.selectNumberAll.background = null
                binding.selectNumberNine.background = null
                binding.selectNumberOne.background = null
            }

            1 -> {
                binding.selectNumberOne.setTextColor(Color.BLACK)
                binding.selectNumberFour.setTextColor(Color.BLACK)
                binding.selectNumberNine.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberNine.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberAll.setTextColor(Color.BLACK)
                binding.selectNumberAll.background = null
                binding.selectNumberOne.background = null
                binding.selectNumberFour.background = null
            }

            2 -> {
                binding.selectNumberOne.setTextColor(Color.BLACK)
                binding.selectNumberFour.setTextColor(Color.BLACK)
                binding.selectNumberNine.setTextColor(Color.BLACK)
                binding.selectNumberAll.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberAll.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.background = null
                binding.selectNumberOne.background = null
                binding.selectNumberNine.background = null
            }
        }
    }

    /**
     * Does the same for the stream picker: stream 1 highlights the first option and stream 2 the
     * second. A null param or any other value leaves the defaults.
     */
    private fun modifyStreamColor(binding: SwitchWindowPopViewBinding) {
        when (mSearchParam?.stream) {
            1 -> {
                binding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberFour.setTextColor(Color.BLACK)
                binding.selectNumberNine.setTextColor(Color.BLACK)
                binding.selectNumberAll.setTextColor(Color.BLACK)
                binding.selectNumberAll.background = null
                binding.selectNumberNine.background = null
                binding.selectNumberFour.background = null
            }

            2 -> {
                binding.selectNumberOne.setTextColor(Color.BLACK)
                binding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                binding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                binding.selectNumberNine.setTextColor(Color.BLACK)
                binding.selectNumberAll.setTextColor(Color.BLACK)
                binding.selectNumberAll.background = null
                binding.selectNumberNine.background = null
                binding.selectNumberOne.background = null
            }
        }
    }

    // #####################################视图更新#################################
    override fun showQueryDeviceListSucceedView(deviceList: MutableList<Device>?) {
    }

    /**
     * Opens the stream picker unless a popup is already showing.
     */
    fun showSelectStreamDialog() {
        val isShowing = mPopWindow != null && mPopWindow?.isShowing!!
        if (isShowing) {
            return
        }
        initPopupWindow(true)
    }

    /**
     * Any stream value other than 1 or 2 is reset to 1 in the search param and labelled as high
     * stream.
     */
    override fun showSearchStreamView(isShowTips: Boolean, streamNum: Int) {
        val stream = when (streamNum) {
            1 -> R.string.key_hight_code_stream
            2 -> R.string.key_middle_code_stream
            else -> 0
        }
        if (stream != 0) {
            binding.playbackTvStream.setText(stream)
            return
        }
        mSearchParam?.stream = 1
        binding.playbackTvStream.text = getString(R.string.key_hight_code_stream)
    }

    /**
     * Opens the type picker, which is guarded against a second popup.
     */
    override fun showSelectTypeDialog(isShowTips: Boolean, type: Int) {
        showSelectTypePopupWindow()
    }

    /**
     * Only a string of exactly two space-separated parts has its first part converted with
     * PersianCalendarUtil.toMatchDateStr. For example "d 18:30" becomes "<converted d> 18:30". Any
     * other number of parts is shown unchanged.
     */
    override fun showSelectedDateView(time: String) {
        val dateList = time.split(" ")
        val dateStr =
            if (dateList.size == 2) "${PersianCalendarUtil.toMatchDateStr(dateList[0])} ${dateList[1]}" else time
        binding.playbackTvSearchDate.text = dateStr
    }

    /**
     * Unknown type values give an empty label.
     */
    override fun showSearchTypeView(isShowTips: Boolean, isVisibility: Boolean, type: Int) {
        val showText = when (type) {
            255 -> getString(R.string.str_all)
            0 -> getString(R.string.channel_type1)
            1 -> getString(R.string.channel_type2)
            2 -> getString(R.string.alarmmanager_menu)
            else -> ""
        }
        binding.tvTypeName.setText(showText)
    }

    /**
     * Playback needs 1 to 4 selected channels. Outside that range a message shows and nothing is
     * returned.
     */
    fun jumpToPlayback() {
        if (mSelectChannelList.size == 0) {
            showMessage(R.string.select_chanel)
            return
        }
        if (mSelectChannelList.size > 4) {
            showMessage(R.string.key_max_channel)
            return
        }
        val intent = Intent()
        val selectedDevices = DeviceManagerHelper.convertToChanelCardList(mSelectChannelList)
        intent.putParcelableArrayListExtra("selectedDevices", selectedDevices as ArrayList<out Parcelable?>?)
        val bundle = Bundle()
        bundle.putInt("fileType", mSelectedType)
        bundle.putString("searchDate", getSearchFileListParam()?.searchDate)
        bundle.putString("endTime", getSearchFileListParam()?.endTime)
        intent.putExtras(bundle)
        // SINGLE and MULTIPLE map to their AppConst result codes. Any other mode returns 0.
        setResult(if (choiceMode == ChoiceMode.SINGLE) AppConst.RESULT_CODE_SINGLE_CHOICE else if (choiceMode == ChoiceMode.MULTIPLE) AppConst.RESULT_CODE_MULTIPLE_CHOICE else 0, intent)
        finishAfterTransition()
    }

    /**
     * Clears the flags of every device and sub-channel, then pushes dataList to the adapter so the
     * checks disappear. mSelectChannelList is not touched here, since the next filterDataList
     * rebuilds it.
     */
    fun clearSelectData() {
        for (dataIndex in 0 until dataList.size) {
            if (dataList[dataIndex] is Device) {
                val device = dataList[dataIndex] as Device
                device.isOpenStatus = false
                val subChannels: MutableList<SubChannel> = device.subChannelList
                if (device.isFishDevice) {
                    if (subChannels != null) {
                        val enableSubChannels: MutableList<SubChannel> = ArrayList()
                        for (subChannel in subChannels) {
                            if (subChannel.isFishEyeEnable) {
                                enableSubChannels.add(subChannel)
                            }
                        }
                    }
                }
                device.setShowSubChannel(subChannels)
                val channels: List<SubChannel> = subChannels
                for (channelIndex in channels.indices) {
                    channels[channelIndex].isOpenStatus = false
                }
            }
        }
        deviceSelectChannelAdapter.setData(dataList)
    }

    /**
     * Dismissing triggers the popup's listener, which restores the window alpha.
     */
    private fun dimissPopWindow() {
        val isShowing = mPopWindow != null && mPopWindow?.isShowing!!
        if (isShowing) {
            mPopWindow!!.dismiss()
        }
    }

    /**
     * While the popup shows, every touch on the panel is dropped. The popup has its own window, so
     * its options still get touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (mPopWindow == null) {
            super.dispatchTouchEvent(ev)
        } else if (mPopWindow!!.isShowing) {
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * A down press outside the window's bounds, plus the touch slop, closes the panel with its
     * transition.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == KeyEvent.ACTION_DOWN) {
                if (isOutOfBounds(this, it)) {
                    finishAfterTransition()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The decor view has layout params only once the window is attached, so the half-screen layout
     * is applied here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustDialogLayout()
    }

    /**
     * Reapplies immersive fullscreen flags each time focus returns, for example after the popup or
     * the time picker closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.apply {
            if (hasFocus) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Event coordinates are relative to the window. For example, with a slop of 16 and a width of
     * 1000, x = 1017 counts as outside and x = 1010 does not.
     */
    private fun isOutOfBounds(context: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = context.window.decorView
        return (x < -slop) || (y < -slop) || (x > (decorView.width + slop)) || (y > (decorView.height + slop))
    }

    /**
     * Creates the default SearchParam on first call, so later calls return the same non-null
     * instance and the !! uses elsewhere do not throw on it.
     */
    fun getSearchFileListParam(): SearchParam? {
        if (mSearchParam == null) {
            mSearchParam = SearchParam.getDefaultInstance()
        }
        return mSearchParam
    }

    /**
     * Builds the presenter with a fresh model and this activity as its view.
     */
    override fun createPresenter(): SelectDeviceChannelPresenter {
        return SelectDeviceChannelPresenter(SelectDeviceChannelModel(), this)
    }

    override fun initActivityOrientation() {
    }

    /**
     * Pins the window to the top-left corner at half the screen width and the full screen point
     * height. It then sets one transition as both enter and return, which finishAfterTransition
     * plays on exit.
     */
    private fun adjustDialogLayout() {
        val window = window
        val windowDecorView = window.decorView
        val layoutParams = windowDecorView.layoutParams as WindowManager.LayoutParams
        layoutParams.x = 0
        layoutParams.y = 0
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.width = ScreenUtils.getScreenW(this) / 2
        layoutParams.height = ScreenUtils.getScreenPointHeight(this)
        val resId = R.transition.common_transition_start2end
        windowManager.updateViewLayout(windowDecorView, layoutParams)
        val transition = TransitionInflater.from(this).inflateTransition(resId)
        this.window.enterTransition = transition
        this.window.returnTransition = transition
    }

    /**
     * Inflates the landscape layout whose views are used through binding in this class.
     */
    override fun getViewBinding(): PlayActivitySelectDeviceChannelLandscapeBinding {
        return PlayActivitySelectDeviceChannelLandscapeBinding.inflate(layoutInflater)
    }
}
