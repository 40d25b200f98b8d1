/*
 * Lists every known device with its sub-channels, marks the ones the video player is already
 * playing, and returns the channels the user picks to the calling screen as an activity result.
 * initView must run getIntentData, then initData, then touch the lazy adapter, because the adapter
 * captures choiceMode, dataList and isFromPlayback on first access. Selection state lives in each
 * SubChannel's openStatus; filterDataList copies the ticked ones into mSelectChannelList, and
 * backToPlay or jumpToPlayback pack that list and the shared SearchParam into the result Intent.
 * In playback mode the user can also pick a record type, a stream and a time range, the last
 * through SelectPlaybackTimeActivity, whose reply updates the same SearchParam. One PopupWindow
 * serves both the type and stream pickers, and while it shows, the activity ignores touches.
 */
package com.taltalia.eye.play.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.manage.common.DeviceManagerHelper
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectDeviceChannelBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.SearchFileDaysParam
import com.taltalia.eye.play.ui.adapter.DeviceSelectChannelAdapter
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract
import com.taltalia.eye.play.ui.model.SelectDeviceChannelModel
import com.taltalia.eye.play.ui.presenter.SelectDeviceChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.SearchParam
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import java.util.Calendar
import java.util.Date

/**
 * Results go back with code 201 for single choice or a tap in the list, and 200 for multiple
 * choice or for the sure button outside playback mode.
 */
class SelectDeviceChannelActivity : TitlebarBaseActivity<PlayActivitySelectDeviceChannelBinding, SelectDeviceChannelPresenter>(),
    SelectDeviceChannelContract.View {
    private lateinit var dataList: MutableList<IType> // 总的数据列表
    /**
     * Keyed by device cid; the inner map holds each played channel name as both key and value, so
     * it works as a name set for the lookups in initData.
     */
    private lateinit var channelMap: MutableMap<String, MutableMap<String, String>>
    /**
     * Read from the intent; when true, the type, time and stream rows are shown and the sure
     * button returns through jumpToPlayback instead of backToPlay.
     */
    private var isFromPlayback: Boolean = false
    private var mIntentChannelList: List<SubChannel>? = null
    private var mPopWindow: PopupWindow? = null
    private var mCalendar: Calendar? = null
    private var mTimePicker: CustomTimePickerView? = null
    var statusBar: Int = 0
    var navigationbar: Int = 0
    var screenHeight: Int = 0
    var screenWidth: Int = 0
    private var mBeginTime: Date? = null
    private var mEndTime: Date? = null
    /**
     * Created lazily by getSearchFileListParam; call sites that use mSearchParam?. directly do
     * nothing until that getter has run once.
     */
    private var mSearchParam: SearchParam? = null
    /**
     * Date-only value from the intent; when non-empty, showOrHideView turns it into the search
     * start at 00:00 and rebuilds endTime on that date.
     */
    private var searchDate: String? = null
    /**
     * Record-type code shared by the type popup, showSearchTypeView and the results: 255 shows the
     * "all" label, and 0, 1 and 2 show the three other type labels.
     */
    internal var mSelectedType = 255
    /**
     * Rebuilt from openStatus by filterDataList, or replaced by the single tapped channel in the
     * adapter callback.
     */
    internal val mSelectChannelList = ArrayList<SubChannel>() // 搜索符合条件的通道列表数据，跳转回播放界面的时候，把这些通道添加到播放界面进行播放
    private lateinit var choiceMode: ChoiceMode // 跳转到此界面的时候，是单窗口还是多窗口选择

    /**
     * A tap in the list replaces the whole selection with that one channel and returns at once
     * with code 201, so filterDataList is not run on this path.
     */
    private val deviceSelectChannelAdapter : DeviceSelectChannelAdapter by lazy {
        DeviceSelectChannelAdapter(dataList, choiceMode, isFromPlayback, { subChannel ->
            mSelectChannelList.clear()
            mSelectChannelList.add(subChannel)
            backToPlay(201)
        } )
    }

    /**
     * Handles the reply from SelectPlaybackTimeActivity: the returned end time has ":59" appended
     * for seconds (e.g. "13:00" becomes "13:00:59"), and the label shows searchDate, then " ~ ",
     * then the part of endTime after its first space.
     */
    private val myActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            intent?.let {
                val searchDate = intent.getStringExtra("searchDate")
                val endTime = intent.getStringExtra("endTime")
                getSearchFileListParam()?.searchDate = searchDate
                getSearchFileListParam()!!.endTime = "$endTime:59"
                endTime?.let {
                    showSelectedDateView("$searchDate" + " ~ " + endTime.split(" ")[1])
                }
            }
        }
    }

    /**
     * Creates the default SearchParam on the first call and caches it, so later calls and direct
     * mSearchParam reads all share that one object.
     */
    fun getSearchFileListParam(): SearchParam? {
        return mSearchParam ?: SearchParam.getDefaultInstance().also {
            mSearchParam = it
        }
    }

    private fun initListener() {
        // One lambda serves all five views; the when picks the branch by comparing the clicked
        // view with each binding field.
        setClickEvent(binding.tvSure, binding.tvClear, binding.clSelectType, binding.clSelectTime, binding.clSelectStream) {
            when(it) {
                binding.tvSure -> {
                    selectToPlay()
                }
                binding.tvClear -> {
                    clearSelectData()
                }
                binding.clSelectType -> {
                    showSelectTypeDialog(false, mSelectedType)
                }
                binding.clSelectTime -> {
                    jumpToSelectPlaybackTimeView()
                }
                binding.clSelectStream -> {
                    showSelectStreamDialog()
                }
            }
        }
    }

    override fun createPresenter(): SelectDeviceChannelPresenter = SelectDeviceChannelPresenter(SelectDeviceChannelModel(), this)

    override fun getViewBinding(): PlayActivitySelectDeviceChannelBinding
        = PlayActivitySelectDeviceChannelBinding.inflate(layoutInflater)

    /**
     * Order matters: the intent sets choiceMode and the playback flag, initData fills dataList,
     * and only then is the lazy adapter created by assigning it to the RecyclerView.
     */
    override fun initView(saveInstanceState: Bundle?) {
        getIntentData()
        initData()
        setTitlebar(getString(R.string.device_channel), R.drawable.publico_selector_btn_back) { finish() }
        binding.rvView.layoutManager = LinearLayoutManager(mContext)
        binding.rvView.adapter = deviceSelectChannelAdapter

        if (choiceMode == ChoiceMode.SINGLE) {
            binding.rlBottom.visibility = View.GONE
        } else {
            binding.rlBottom.visibility = View.VISIBLE
        }
        showOrHideView()
        initListener()
    }

    /**
     * Outside playback mode the four search rows are hidden and the search parameters are left
     * unset; in playback mode the labels are filled from the current SearchParam.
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
            // getSearchFileListParam creates the parameter here if needed, which also makes the
            // mSearchParam!! on the stream line below non-null.
            val searchFileListParam: SearchParam = getSearchFileListParam()!!
            // Requires endTime to contain a space; e.g. "D 13:00:59" gives beginTime "13:00:59",
            // and a value without a space makes index 1 throw.
            val beginTime = searchFileListParam.endTime.split(" ")[1]
            val beginDate = if (searchDate.isNullOrEmpty()) {
                searchFileListParam.searchDate
            } else {
                "$searchDate 00:00"
            }
            // The label keeps only the hour: with beginTime "13:00:59" and beginDate "D 00:00",
            // the text is "D 00:00 ~ 13".
            val selectedDateText = "$beginDate ~ ${beginTime.substring(0, beginTime.indexOf(":"))}"
            showSelectedDateView(selectedDateText)
            getSearchFileListParam()?.searchDate = beginDate
            // When the intent has a searchDate, endTime is rebuilt from it and the time part taken
            // above, not from beginDate.
            if (!searchDate.isNullOrEmpty()) {
                getSearchFileListParam()!!.endTime = "$searchDate $beginTime"
            }

            // Stream values other than 1 or 2 are reset to 1 by showSearchStreamView.
            showSearchStreamView(false, mSearchParam!!.getStream())
        }
    }

    /**
     * Builds dataList with one collapsed entry per device, marking a sub-channel open when its
     * name is among the names the player plays for that device's cid. A device is open only when
     * every counted sub-channel is open; e.g. a fisheye device with three enabled sub-channels,
     * two of them playing, gives onOff 2 and stays closed. A played device with no counted
     * sub-channels ends up open, since 0 equals 0.
     */
    private fun initData() {
        channelMap = mutableMapOf()
        dataList = mutableListOf()
        val channels = PlayVariate.videoPlayer?.channelMap

        // 获取SDK播放通道
        channels?.let {
            var map: MutableMap<String, String>? = null // 保存SDK播放通道以及名称
            for ((_, subChannel) in channels.entries) {
                // Reuses any inner map already made for this cid, so several played channels of
                // one device collect in the same map.
                map = channelMap[subChannel.cid] ?: mutableMapOf()
                map?.put(subChannel.bean.name, subChannel.bean.name)
                map?.let {
                    channelMap.put(subChannel.cid, it)
                }
            }
        }

        // 获取所有设备通道
        val deviceMap = DeviceManager.getDeviceMap()
        for ((deviceId, device) in deviceMap.entries) {
            device.openStatus = false //初始化置为关闭
            if (channelMap[deviceId] != null) {
                //true：表示这个被SDK播放的设备存在界面列表中；false：表示当前列表中的设备并未由SDK播放
                if (device.isFishDevice()) {
                    // Fisheye devices count only sub-channels with isFishEyeEnable; the filtered
                    // list is stored on the device before the loop walks showSubChannelList.
                    val list = device.subChannelList
                        .filter { it.isFishEyeEnable }
                    device.showSubChannel = list // 鱼眼子通道，过滤
                    var onOff = 0
                    for (j in device.showSubChannelList.indices) {
                        val subChannel = device.showSubChannelList[j]
                        subChannel.openStatus = false //初始化置为关闭
                        // A match needs the name to be a key in this device's inner map, because
                        // the stored value is the same name; names from other cids never match.
                        if (subChannel.bean.name == channelMap[deviceId]?.get(subChannel.bean.name)) {
                            //true:该通道名称被SDK播放
                            subChannel.openStatus = true
                            onOff++
                        }
                    }
                    // The device row counts as open only when all shown sub-channels are playing.
                    device.openStatus = device.showSubChannelList.size == onOff
                } else {
                    val subChannels = device.subChannelList
                    var onOff = 0
                    for (j in subChannels.indices) {
                        val subChannel = subChannels[j]
                        subChannel.openStatus = false //初始化置为关闭
                        if (subChannel.bean.name == channelMap[deviceId]?.get(subChannel.bean.name)) {
                            //true:该通道名称被SDK播放
                            subChannel.openStatus = true
                            onOff++
                        }
                    }
                    device.openStatus = device.subChannelList.size == onOff
                }
            } else {
                // Devices the player is not playing get every counted sub-channel reset to closed,
                // with the same fisheye filter applied.
                if (device.isFishDevice()) {
                    val list = device.subChannelList.filter { it.isFishEyeEnable }
                    device.showSubChannel = list
                    val showSubChannel = device.showSubChannelList
                    for (j in showSubChannel) {
                        j.openStatus = false
                    }
                } else {
                    val subChannels = device.subChannelList
                    for (channel in subChannels) {
                        channel.openStatus = false
                    }
                }
            }
            //是否展开、关闭子通道，默认不展开
            device.expand = false
            dataList.add(device)
        }
    }

    private fun getIntentData() {
        val intent = intent
        // With no extras the screen falls back to single choice, outside playback mode, with no
        // searchDate.
        if (intent == null || intent.extras == null) {
            choiceMode = ChoiceMode.SINGLE
        } else {
            val bundle = intent.extras
            // A missing choiceMode extra, or one of another type, falls back to SINGLE through the
            // as? cast.
            choiceMode = bundle?.getSerializable("choiceMode") as? ChoiceMode ?: ChoiceMode.SINGLE
            if (choiceMode == ChoiceMode.SINGLE) {
                mSelectChannelList.clear()
            }
            isFromPlayback = intent.getBooleanExtra("isFromPlayback", false)
            searchDate = intent.getStringExtra("searchDate")
            mIntentChannelList = intent.getParcelableArrayListExtra<ChannelCard>("selectDevs")?.let { DeviceManager.getSubChannelListFromChannelCardList(it, false) }
        }
    }

    /**
     * Rebuilds mSelectChannelList from scratch in dataList order, taking only open sub-channels;
     * the device-level openStatus is not consulted. It also reapplies the fisheye filter and
     * writes it to showSubChannel, the same way clearSelectData does.
     */
    private fun filterDataList() {
        mSelectChannelList.clear()
        for (i in dataList.indices) {
            val iType = dataList[i]
            if (iType is Device) {

                val device = iType as Device
                var channelList: List<SubChannel> = device.subChannelList
                if (device.isFishDevice() && channelList != null) {
                    channelList = channelList.filter { it.isFishEyeEnable }
                }
                device.showSubChannel = channelList
                for (j in channelList.indices) {
                    val subChannel = channelList[j]
                    if (subChannel.isOpenStatus) {
                        mSelectChannelList.add(subChannel)
                    }
                }
            }
        }
    }

    /**
     * Each call inflates a new popup view and replaces mPopWindow; callers first check that no
     * popup is showing. Stream mode uses only the first two buttons (stream 1 and 2), while type
     * mode uses all four for types 255, 0, 1 and 2, the same codes showSearchTypeView labels.
     */
    private fun initPopupWindow(isStream: Boolean) {
        val popWindow = SwitchWindowPopViewBinding.inflate(layoutInflater)
        popWindow.tvHint.visibility = View.GONE
        if (isStream) {
            popWindow.tvClose.setText(R.string.playback_select_stream)
            popWindow.selectNumberOne.setText(R.string.key_hight_code_stream)
            popWindow.selectNumberFour.setText(R.string.key_middle_code_stream)
            popWindow.selectNumberNine.visibility = View.GONE
            popWindow.selectNumberAll.visibility = View.GONE
            modifyStreamColor(popWindow)
        } else {
            popWindow.tvClose.setText(R.string.channel_type)
            popWindow.selectNumberOne.setText(R.string.str_all)
            popWindow.selectNumberFour.setText(R.string.channel_type1)
            popWindow.selectNumberNine.setText(R.string.channel_type2)
            popWindow.selectNumberAll.setText(R.string.alarmmanager_menu)
            modifyTextColor(popWindow)
        }
        popWindow.selectNumberOne.setOnClickListener {
            if (isStream) {
                // The stream row shows only in playback mode, where showOrHideView has already
                // created mSearchParam, so this write reaches the parameter.
                mSearchParam?.stream = 1
                binding.playbackTvStream.setText(R.string.key_hight_code_stream)
                dimissPopWindow()
            } else {
                mSelectedType = 255
                modifyTextColor(popWindow)
                showSearchTypeView(false, false, mSelectedType)
                dimissPopWindow()
            }
        }
        popWindow.selectNumberFour.setOnClickListener {
            if (isStream) {
                mSearchParam?.stream = 2
                binding.playbackTvStream.setText(R.string.key_middle_code_stream)
                dimissPopWindow()
            } else {
                mSelectedType = 0
                modifyTextColor(popWindow)
                showSearchTypeView(false, false, mSelectedType)
                dimissPopWindow()
            }
        }
        // This button is hidden in stream mode, so it needs no isStream check and always sets a
        // type.
        popWindow.selectNumberNine.setOnClickListener {
            mSelectedType = 1
            modifyTextColor(popWindow)
            showSearchTypeView(false, false, mSelectedType)
            dimissPopWindow()
        }
        popWindow.selectNumberAll.setOnClickListener {
            mSelectedType = 2
            modifyTextColor(popWindow)
            showSearchTypeView(false, false, mSelectedType)
            dimissPopWindow()
        }
        popWindow.tvClose.setOnClickListener { dimissPopWindow() }
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = binding.root.width
        val height = binding.root.height
        mPopWindow = PopupWindow(
            popWindow.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The activity window is dimmed to 0.7 alpha while the popup is up; the dismiss listener
        // below restores it to 1 however the popup closes.
        val lp = activity.window.attributes
        lp.alpha = 0.7f
        activity.window.attributes = lp
        // Outside taps do not close the popup; dispatchTouchEvent also drops activity touches
        // while it shows, so only a choice or tvClose dismisses it.
        mPopWindow!!.isOutsideTouchable = false
        mPopWindow!!.isTouchModal = true
        mPopWindow!!.setOnDismissListener {
            val lp1 = activity.window.attributes
            lp1.alpha = 1f
            activity.window.attributes = lp1
        }
        mPopWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Highlights the button for the current stream and clears the others' backgrounds; any stream
     * other than 1 or 2 leaves the default styling.
     */
    private fun modifyStreamColor(popWindow: SwitchWindowPopViewBinding) {
        if (mSearchParam?.stream == 1) {
            popWindow.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
            popWindow.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
            popWindow.selectNumberFour.setTextColor(Color.BLACK)
            popWindow.selectNumberNine.setTextColor(Color.BLACK)
            popWindow.selectNumberAll.setTextColor(Color.BLACK)
            popWindow.selectNumberAll.background = null
            popWindow.selectNumberNine.background = null
            popWindow.selectNumberFour.background = null
        } else if (mSearchParam?.stream == 2) {
            popWindow.selectNumberOne.setTextColor(Color.BLACK)
            popWindow.selectNumberFour.setTextColor(getResources().getColor(R.color.colorPrimary))
            popWindow.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
            popWindow.selectNumberNine.setTextColor(Color.BLACK)
            popWindow.selectNumberAll.setTextColor(Color.BLACK)
            popWindow.selectNumberAll.background = null
            popWindow.selectNumberNine.background = null
            popWindow.selectNumberOne.background = null
        }
    }

    /**
     * Uses the same four codes as showSearchTypeView to highlight one button; any other value
     * leaves the styles unchanged.
     */
    private fun modifyTextColor(popWindow: SwitchWindowPopViewBinding) {
        when (mSelectedType) {
            1 -> {
                popWindow.selectNumberOne.setTextColor(Color.BLACK)
                popWindow.selectNumberFour.setTextColor(Color.BLACK)
                popWindow.selectNumberNine.setTextColor(resources.getColor(R.color.colorPrimary))
                popWindow.selectNumberNine.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popWindow.selectNumberAll.setTextColor(Color.BLACK)
                popWindow.selectNumberAll.background = null
                popWindow.selectNumberOne.background = null
                popWindow.selectNumberFour.background = null
            }
            0 -> {
                popWindow.selectNumberOne.setTextColor(Color.BLACK)
                popWindow.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                popWindow.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popWindow.selectNumberNine.setTextColor(Color.BLACK)
                popWindow.selectNumberAll.setTextColor(Color.BLACK)
                popWindow.selectNumberAll.background = null
                popWindow.selectNumberOne.background = null
                popWindow.selectNumberNine.background = null
            }
            2 -> {
                popWindow.selectNumberOne.setTextColor(Color.BLACK)
                popWindow.selectNumberFour.setTextColor(Color.BLACK)
                popWindow.selectNumberNine.setTextColor(Color.BLACK)
                popWindow.selectNumberAll.setTextColor(resources.getColor(R.color.colorPrimary))
                popWindow.selectNumberAll.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popWindow.selectNumberFour.background = null
                popWindow.selectNumberOne.background = null
                popWindow.selectNumberNine.background = null
            }
            255 -> {
                popWindow.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                popWindow.selectNumberFour.setTextColor(Color.BLACK)
                popWindow.selectNumberNine.setTextColor(Color.BLACK)
                popWindow.selectNumberAll.setTextColor(Color.BLACK)
                popWindow.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popWindow.selectNumberAll.background = null
                popWindow.selectNumberFour.background = null
                popWindow.selectNumberNine.background = null
            }
        }
    }

    private fun showSelectTypePopupWindow() {
        // A popup that is already showing is kept, so repeated taps do not stack windows.
        val showing: Boolean = if (mPopWindow != null) {
            mPopWindow!!.isShowing
        } else {
            false
        }
        if (showing) {
            return
        }
        initPopupWindow(false)
    }

    /**
     * Both parameters are ignored; the popup always opens with the current mSelectedType.
     */
    override fun showSelectTypeDialog(isAnimated: Boolean, type: Int) {
        showSelectTypePopupWindow()
    }

    private fun dimissPopWindow() {
        if (mPopWindow != null && mPopWindow!!.isShowing) {
            mPopWindow!!.dismiss()
        }
    }

    override fun showQueryDeviceListSucceedView(list: MutableList<Device>) {
    }

    /**
     * Unknown type codes give an empty label.
     */
    override fun showSearchTypeView(isAnimated: Boolean, isReset: Boolean, type: Int) {
        val typeName = when (type) {
            255 -> {
                getString(R.string.str_all)
            }
            0 -> {
                getString(R.string.channel_type1)
            }
            1 -> {
                getString(R.string.channel_type2)
            }
            2 -> {
                getString(R.string.alarmmanager_menu)
            }
            else -> {
                ""
            }
        }
        binding.tvTypeName.text = typeName
    }

    /**
     * Anything but 1 or 2 falls back to stream 1, and this is also written back into mSearchParam
     * when it exists.
     */
    override fun showSearchStreamView(isAnimated: Boolean, stream: Int) {
        val streamName = when (stream) {
            1 -> {
                R.string.key_hight_code_stream
            }
            2 -> {
                R.string.key_middle_code_stream
            }
            else -> 0
        }
        if (streamName != 0) {
            binding.playbackTvStream.setText(streamName)
        } else {
            mSearchParam?.stream = 1
            binding.playbackTvStream.text = getString(R.string.key_hight_code_stream)
        }
    }


    /**
     * Only a string with exactly one space is converted: the date part goes through
     * PersianCalendarUtil.toMatchDateStr and the time part is kept. A label like "D 00:00 ~ 13"
     * splits into four parts and is shown as given.
     */
    override fun showSelectedDateView(time: String) {
        val array = time.split(" ")
        val date = if (array.size == 2) {
            "${PersianCalendarUtil.toMatchDateStr(array[0])} ${array[1]}"
        } else {
            time
        }
        binding.playbackTvSearchDate.text = date
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the close animation replaces the default exit animation.
        overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim)
    }

    /**
     * Playback returns at most four channels; a larger selection only shows a message and the
     * screen stays open.
     */
    fun jumpToPlayback() {
        if (mSelectChannelList.size > 4) {
            showMessage(R.string.key_max_channel)
            return
        }

        val intent = Intent()
        val channels = DeviceManagerHelper.convertToChanelCardList(mSelectChannelList)
        // The cast requires convertToChanelCardList to return an ArrayList; any other list type
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra("selectedDevices", channels as ArrayList<ChannelCard>)
        val bundle = Bundle()
        bundle.putInt("fileType", mSelectedType)
        mSearchParam?.let {
            bundle.putInt("searchStream", mSearchParam!!.stream)
        }
        bundle.putString("searchDate", getSearchFileListParam()?.getSearchDate())
        bundle.putString("endTime", getSearchFileListParam()?.getEndTime())
        intent.putExtras(bundle)
        var resultCode = 0
        // A choice mode other than SINGLE or MULTIPLE leaves the result code at 0.
        when {
            choiceMode == ChoiceMode.SINGLE -> {
                resultCode = 201
            }
            choiceMode == ChoiceMode.MULTIPLE -> {
                resultCode = 200
            }
        }
        setResult(resultCode, intent)
        finishAfterTransition()
    }

    internal fun showSelectStreamDialog() {
        if (mPopWindow != null && mPopWindow!!.isShowing) {
            return
        }
        initPopupWindow(true)
    }

    /**
     * Returning false while the popup shows keeps every touch from the activity's views; the popup
     * runs in its own window, so its buttons still work.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (mPopWindow != null) {
            if (mPopWindow!!.isShowing) {
                return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 选择回放时间
     */
    internal fun jumpToSelectPlaybackTimeView() {
        // Builds the day-search request from the current ticks. With none, no device is set; with
        // one, its cid, playback stream and id are used; with more, the first channel's cid and
        // stream are used, and the mask keeps only channels on that cid. E.g. [A:1, A:3, B:2]
        // gives uid A and mask [1, 3].
        filterDataList()
        val searchFileDaysParam = SearchFileDaysParam()
        when (mSelectChannelList.size) {
            0 -> {
            }
            1 -> {
                val device = mSelectChannelList[0]
                searchFileDaysParam.setDevUid(device.cid)
                searchFileDaysParam.setStreamType(device.getPlaybackStream())
                searchFileDaysParam.setChannelMask(device.id)
            }
            else -> {
                val device = mSelectChannelList[0]
                val cid = device.cid
                val channelMask = ArrayList<Int>()
                for (device in mSelectChannelList) {
                    if (device.cid == cid) {
                        channelMask.add(device.id)
                    }
                }
                searchFileDaysParam.setDevUid(device.cid)
                searchFileDaysParam.setStreamType(device.getPlaybackStream())
                searchFileDaysParam.setChannelMask(channelMask)
            }
        }
        // The first parameter carries the start from searchDate and the fixed file type 1 with the
        // chosen record type; the reply comes back to myActivityLauncher.
        getSearchFileListParam()?.let {
            searchFileDaysParam.setCurrentDate(
                it.getSearchDate(),
                "yyyy-MM-dd HH:mm"
            )
            searchFileDaysParam.setFileType(1)
            searchFileDaysParam.setRecordType(mSelectedType)
            // The second parameter carries endTime cut before its last colon, so "... 13:00:59"
            // becomes "... 13:00".
            val searchFileDaysParam1 = SearchFileDaysParam()
            searchFileDaysParam1.setCurrentDate(
                it.getEndTime().substring(0, it.getEndTime().lastIndexOf(":")),
                "yyyy-MM-dd HH:mm"
            )
            val intent = Intent(this, SelectPlaybackTimeActivity::class.java)
            intent.putExtra("choiceMode", choiceMode)
            intent.putExtra("refreshTimePoint", false)
            intent.putExtra("searchFileDaysParam", searchFileDaysParam)
            intent.putExtra("searchFileDaysParam1", searchFileDaysParam1)
            myActivityLauncher.launch(intent)
        }
    }

    /**
     * 清除所有设备通道的选中状态
     */
    internal fun clearSelectData() {
        val len = dataList.size
        for (i in 0 until len) {
            val iType = dataList[i]
            if (iType is Device) {
                val device = iType as Device
                device.openStatus = false
                var channelList: List<SubChannel> = device.subChannelList
                if (device.isFishDevice() && channelList != null) {
                    channelList = channelList.filter { it.isFishEyeEnable }
                }
                device.showSubChannel = channelList
                val len1 = channelList.size
                for (j in 0 until len1) {
                    val subChannel = channelList[j]
                    subChannel.openStatus = false
                }
            }
        }
        // Hands the same dataList back to the adapter so the cleared flags are redrawn.
        deviceSelectChannelAdapter.setData(dataList)
    }

    /**
     * Resizes the activity window and picks a slide transition. In portrait it covers the whole
     * screen and slides from bottom to top; in landscape it takes half the width, e.g. 2400 px
     * wide gives 1200, and slides from start to end.
     */
    private fun adjustDialogLayout() {
        val window = window
        val decorView: View = window!!.decorView
        val lp = decorView.layoutParams as WindowManager.LayoutParams
        var style = 0
        if (ScreenUtils.isPortrait(this)) {
            lp.x = 1
            lp.y = 1
            lp.gravity =
                Gravity.BOTTOM or Gravity.START
            lp.width = ScreenUtils.getScreenWidth(this)
            lp.height = ScreenUtils.getScreenHeight(this)
            style = R.transition.common_transition_bottom2top
        } else {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            lp.x = 1
            lp.y = 1
            lp.gravity =
                Gravity.BOTTOM or Gravity.START
            lp.width = ScreenUtils.getScreenWidth(this) * 1 / 2
            // In pad mode the landscape height leaves out the status bar height.
            lp.height =
                if (AppVariate.isPadMode) ScreenUtils.getScreenHeight(this) - statusBarHeight else ScreenUtils.getScreenHeight(
                    this
                )
            style = R.transition.common_transition_start2end
        }
        // Applies the changed attributes to the already attached decor view.
        windowManager.updateViewLayout(decorView, lp)

        // 添加Transition动画
        val slide: Transition = TransitionInflater.from(this).inflateTransition(style)
        // The same transition is used for entering and returning.
        getWindow().enterTransition = slide
        getWindow().returnTransition = slide
    }

    /**
     * 跳转回预览界面
     */
    internal fun selectToPlay() {
        // Refreshes the selection from the current ticks first; the playback path allows 4
        // channels and the preview path 64.
        filterDataList()
        if (isFromPlayback) {
            jumpToPlayback()
        } else {
            backToPlay(200)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // An ACTION_DOWN beyond the decor view plus the window touch slop closes the
                // activity with its exit transition.
                if (isOutOfBounds(this, event)) {
                    finishAfterTransition()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isOutOfBounds(context: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = context.window.decorView
        // Coordinates are relative to the decor view; e.g. with a slop of 16 and a width of 1000,
        // x = 1010 is still inside and x = 1020 is outside.
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    /**
     * 跳转回预览界面
     */
    internal fun backToPlay(resultCode: Int) {
        // More than 64 channels only shows a message, and the screen stays open.
        if (mSelectChannelList.size > 64) {
            showMessage(R.string.max_preview_channel_num)
            return
        }
        val num = mSelectChannelList.size.coerceAtMost(64)
        val array = ArrayList<ChannelCard>(num)
        for (i in 0 until num) {
            // Each selected SubChannel is wrapped in a ChannelCard for the parcelable result list.
            array.add(ChannelCard(mSelectChannelList[i]))
        }
        val intent = Intent()
        intent.putParcelableArrayListExtra("selectedDevices", array)
        intent.putExtra("fileType", mSelectedType)
        intent.putExtra("searchStream", mSearchParam?.stream)
        // The getter creates a default SearchParam if none exists yet, so searchDate and endTime
        // are always taken from a parameter object.
        intent.putExtra("searchDate", getSearchFileListParam()!!.searchDate)
        intent.putExtra("endTime", getSearchFileListParam()!!.endTime)
        setResult(resultCode, intent)
        finishAfterTransition()
    }
}
