/*
 * Shows and edits one kind of alarm setting (motion detection, video lost, video shelter or alarm
 * input) for a device channel. initData reads the launch extras, onResume picks the first channel
 * and queries the kind chosen by mPosition, and the observers in startObserve copy each reply into
 * the rows. The disableState observer sets alarmType, the state shared by the sensitivity bar, the
 * channel picker and the input type popup; each of these branches on that string to choose which
 * view model call to make. Every write reads the current channel number back from the channel
 * row's end text, which showChannelNameView sets.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigDetailVBinding
import com.taltalia.eye.device.config.databinding.PopupSelectChannelViewBinding
import com.taltalia.eye.device.config.databinding.PopupSelectDeviceTypeViewBinding
import com.taltalia.eye.device.config.model.DeviceAlarmMotionDetection
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceAlarmRegionSettingActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmConfigDetailVActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigDetailVBinding>(), DeviceAlarmConfigDetailVContract.View {

    /**
     * Koin supplies this instance; it is also returned by getBaseViewModel and startObserve, so
     * the base class works with the same view model.
     */
    private val viewModel: DeviceAlarmConfigDetailVViewModel by viewModel()
    private lateinit var deviceTypePopWindow: BaseBottomPopupWindow
    private lateinit var selectChannelPopWindow: BaseBottomPopupWindow
    /**
     * Picks the alarm kind on resume: 0 motion detection, 1 video lost, 2 video shelter, 3 alarm
     * input. It is also forwarded to the guard plan screen.
     */
    var mPosition = 0
    /**
     * Channel count from the intent, defaulting to 1. For position 3 it is replaced by the size of
     * the stored alarm input list before the guard plan screen opens.
     */
    var deviceChannelSize = 1
    var uId: String? = null
    /**
     * Stays -1 until the seek bar is first touched, so toggling the enable switch before that
     * sends -1 as the sensitivity.
     */
    private var mSensitivity = -1
    /**
     * Only a starting value; each disableState value overwrites it, and every branch in this class
     * matches these literal strings.
     */
    private var alarmType = "alarm_video_lost"

    override fun getViewBinding(): DeviceActivityAlarmConfigDetailVBinding = DeviceActivityAlarmConfigDetailVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        mPosition = intent.getIntExtra("intent_position_type", 0)
        // postValue hands the value to the main thread later, so the view model sees the position
        // shortly after initData returns.
        viewModel.mPosition1.postValue(mPosition)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        // When offline, loadRet is cleared here and onResume skips all queries.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.loadRet = false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ovAlarmEnable.setName(R.string.key_motion_detection)
        binding.ovAlarmInput.setName(R.string.dev_type)
        // Six steps, so progress 0..5 maps to device sensitivity 1..6.
        val list = arrayListOf("1", "2", "3", "4", "5", "6")
        binding.seekSensitivity.initData(list)
        // setProgress is passed unchanged to the view model on the motion detection path.
        binding.seekSensitivity.setResponseOnTouch { progress, setProgress ->
            // the device counts sensitivity from 1
            mSensitivity = progress + 1
            // The value is recorded first, but nothing is sent while the bar is not clickable or
            // disableState marks the rows disabled; a null disableState does not block.
            if(!binding.seekSensitivity.isClickable) return@setResponseOnTouch
            if((viewModel.disableState.value as Pair<Boolean,String>?)?.first == false) return@setResponseOnTouch
            // Example: touching the third step gives progress 2, so mSensitivity 3. Motion
            // detection uses its own sensitivity call, video shelter resends switch, sensitivity
            // and channel together, and the other types send nothing.
            when (alarmType) {
                "alarm_motion_detection" -> {
                    viewModel.setMotionDetectionSensitivity(mSensitivity, setProgress)
                }
                "alarm_video_shelter" -> {
                    viewModel.switchMotionDetectionEnable(
                        binding.ovAlarmEnable.switchStatus, mSensitivity,
                        binding.ovChannel.nameEnd.toInt(), alarmType, ""
                    )
                }
            }
        }

        // One handler serves all rows and dispatches on the clicked view's identity.
        val views = arrayOf<View>(binding.ovChannel, binding.ovAlarmEnable, binding.ovAlarmPlan, binding.ovAlarmInput, binding.ovAlarmPlan, binding.ovRegionSetting)
        setClickEvent(*views) {
            when (it) {
                binding.ovChannel -> {
                    // The alarm input picker uses the list the view model stored from the alarm
                    // input reply and shows nothing if none is stored; fish devices are offered
                    // only the first channel.
                    if(alarmType == "alarm_input") {
                        viewModel.getAlarmInputChannelList()?.let { channelList -> showSelectChannelPopWindow(channelList) }
                    } else if (DeviceManager.getDevice(uId)?.isFishDevice == true) {
                        val fishChannelList = arrayListOf(viewModel.getChannelList()[0])
                        showSelectChannelPopWindow(fishChannelList)
                    } else {
                        showSelectChannelPopWindow(viewModel.getChannelList())
                    }
                }
                binding.ovAlarmEnable -> {
                    // When supportmutex is 1 and pedsEnable or vehcenable is 1, the whole info
                    // object is saved with the new enabled flag instead of using the per-field
                    // switch call.
                    val info = viewModel.motionDetectionInfoState.value as QvAlarmMotionDetectionVInfo?
                    if (info != null && info.supportmutex == 1 && (info.pedsEnable == 1 || info.vehcenable == 1)) {
                        // Turning on asks for confirmation first; turning off saves at once.
                        if (!info.isEnabled) {
                            MyDialog2(mContext).apply {
                                setMessage(R.string.smartmotiondetection_tip)
                                setPositiveClickListener(R.string.ok) {
                                    dismiss()
                                    // The switch flips only inside OK, so Cancel leaves both the
                                    // switch and info unchanged.
                                    binding.ovAlarmEnable.switchStatus = !binding.ovAlarmEnable.switchStatus
                                    info.isEnabled = binding.ovAlarmEnable.switchStatus
                                    viewModel.saveAlarmMotionDetectionContentSupportMutex(info)
                                }
                                setNegativeClickListener(R.string.cancel) {
                                    dismiss()
                                }
                                show()
                            }
                        } else {
                            binding.ovAlarmEnable.switchStatus = !binding.ovAlarmEnable.switchStatus
                            info.isEnabled = binding.ovAlarmEnable.switchStatus
                            viewModel.saveAlarmMotionDetectionContentSupportMutex(info)
                        }
                    } else {
                        // The switch is flipped before the call, so the call carries the new state
                        // with the current sensitivity, channel and alarm type.
                        binding.ovAlarmEnable.switchStatus = !binding.ovAlarmEnable.switchStatus
                        viewModel.switchMotionDetectionEnable(
                            binding.ovAlarmEnable.switchStatus, mSensitivity,
                            binding.ovChannel.nameEnd.toInt(), alarmType, ""
                        )
                    }

                }
                binding.ovAlarmPlan -> {
                    // For alarm input the count comes from the stored input list; if no list is
                    // stored, the intent value is kept.
                    if(mPosition == 3) {
                        viewModel.getAlarmInputChannelList()?.let { deviceChannelSize = it.size }
                    }
                    Intent(this, DeviceAlarmGuardPlanVActivity::class.java).run {
                        putExtra("intent_device_uid", uId)
                        putExtra("push_channel_id", binding.ovChannel.nameEnd)
                        putExtra("intent_alarm_type", alarmType)
                        putExtra("device_channel_list", deviceChannelSize)
                        putExtra("intent_position_type", mPosition)
                        startActivity(this)
                    }
                }
                binding.ovAlarmInput -> {
                    showDeviceTypePopWindow()
                }
                binding.ovRegionSetting -> {
                    // The network is checked before the region cache, so offline users see the
                    // network error even when the cache is empty.
                    if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                        showMessage(R.string.net_error)
                        return@setClickEvent
                    }
                    // Region setting reads the info cached in showMotionDetectionView, so it stays
                    // closed unless the shown channel's reply carried region data.
                    if(DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo == null) {
                        showMessage(R.string.key_device_region_setting_support)
                        return@setClickEvent
                    }
                    Intent(this, DeviceAlarmRegionSettingActivity::class.java).run {
                        putExtra("intent_device_uid", uId)
                        putExtra("push_channel_id", binding.ovChannel.nameEnd)
                        startActivity(this)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Portrait is forced again on every resume.
        if(!ScreenUtils.isPortrait(this)) ScreenUtils.setPortrait(this)
        // While offline, nothing is queried and the views keep whatever they last showed.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.loadRet = false
            return
        }
        // Each resume goes back to the first channel, so returning from guard plan or region
        // setting shows the first channel again.
        val defaultChannel = viewModel.getChannelList()[0]
        showChannelNameView(defaultChannel.channelNo.toString())
        when (mPosition) {
            0 -> {
                setTitlebar(getString(R.string.channel_type3))
                viewModel.queryMotionDetectionInfo(defaultChannel.channelNo)
            }
            1 -> {
                setTitlebar(getString(R.string.ALARM_TYPE_VIDEO_LOSS))
                viewModel.queryVideoLostInfo(defaultChannel.channelNo, 0)
            }
            2 -> {
                setTitlebar(getString(R.string.ALARM_TYPE_VIDEO_BLIND))
                viewModel.queryVideoShelterInfo(defaultChannel.channelNo, 1)
            }
            // Alarm input queries channel -1; the alarmInputArr observer handles the reply.
            3 -> {
                setTitlebar(getString(R.string.channel_type4))
                // Only the row label changes; its end text still holds the first channel number
                // set above.
                binding.ovChannel.setName(getString(R.string.channel_type4))
                viewModel.queryAlarmInputInfo(-1)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        // The enable and plan rows are active only when the reply has a videolost section;
        // otherwise they are greyed out and the switch is shown off.
        viewModel.videoLostState.observe(this) {
            if (it.videolost != null) {
                binding.ovAlarmEnable.switchStatus = it.videolost.isEnabled
                binding.ovAlarmEnable.isClickable = true
                binding.ovAlarmEnable.setNameColor(R.color.public_text_dark)
                binding.ovAlarmPlan.isClickable = true
                binding.ovAlarmPlan.setNameColor(R.color.public_text_dark)
            } else {
                binding.ovAlarmEnable.switchStatus = false
                binding.ovAlarmEnable.isClickable = false
                binding.ovAlarmEnable.setNameColor(R.color.gray_little)
                binding.ovAlarmPlan.isClickable = false
                binding.ovAlarmPlan.setNameColor(R.color.gray_little)
            }
        }
        // Works like the video lost observer and also drives the seek bar. Example: sensitivity 4
        // gives progress 3, and 0 or a negative value gives progress 0.
        viewModel.videoShelterState.observe(this) {
            if(it.videoshelter != null) {
                binding.ovAlarmEnable.switchStatus = it.videoshelter.isEnabled
                // Seek bar progress is zero-based, device sensitivity starts at 1
                val sensitivity = if(it.videoshelter.sensitivity >= 1) {
                    it.videoshelter.sensitivity - 1
                } else 0
                binding.seekSensitivity.setProgress(sensitivity)
                binding.seekSensitivity.isClickable = true
                binding.ovAlarmEnable.isClickable = true
                binding.ovAlarmEnable.setNameColor(R.color.public_text_dark)
                binding.ovAlarmPlan.isClickable = true
                binding.ovAlarmPlan.setNameColor(R.color.public_text_dark)
                binding.tvSensitivity.setTextColor(resources.getColor(R.color.public_text_dark))
            } else {
                binding.ovAlarmEnable.switchStatus = false
                binding.tvSensitivity.setTextColor(resources.getColor(R.color.gray_little))
                binding.seekSensitivity.setProgress(0)
                binding.seekSensitivity.isClickable = false
                binding.ovAlarmEnable.isClickable = false
                binding.ovAlarmEnable.setNameColor(R.color.gray_little)
                binding.ovAlarmPlan.isClickable = false
                binding.ovAlarmPlan.setNameColor(R.color.gray_little)
            }
        }
        viewModel.motionDetectionInfoState.observe(this) {
            showMotionDetectionView(it)
        }
        // An empty list is ignored. The first entry drives the switch and the type row. When its
        // channelNo is -1, which is the reply to onResume's query, the list is stored for the
        // channel picker and the guard plan count.
        viewModel.alarmInputArr.observe(this) {
            if (it.isEmpty()) return@observe
            showAlarmInputView(it[0])
            if(it[0].channelNo == -1) {
                viewModel.setAlarmInputChannelList(it)
            }
        }

        // The first element enables or disables the rows. The second becomes alarmType, which
        // changes what later seek, channel and type actions send.
        viewModel.disableState.observe(this) {
            alarmType = it.second
            binding. ovAlarmEnable.isClickable = it.first
            binding. cvSensitivity.isClickable = it.first
            binding. ovAlarmPlan.isClickable = it.first
            binding. seekSensitivity.isClickable = it.first
            binding. ovRegionSetting.isClickable = it.first
            binding. ovAlarmPlan.setShowArrow(it.first)
            if(it.first){
                binding. ovAlarmEnable.setNameColor(R.color.public_text_dark)
                binding. ovAlarmPlan.setNameColor(R.color.public_text_dark)
                binding. tvSensitivity.setTextColor(Color.rgb(38, 38, 38))
                binding. ovAlarmInput.setNameColor(R.color.public_text_dark)
                binding. ovAlarmInput.setEndNameColor(R.color.public_text_dark)
                binding. ovRegionSetting.setNameColor(R.color.public_text_dark)
            }else{
                // The disabled state also shows the switch off and resets the seek bar to 0.
                binding. ovAlarmEnable.switchStatus = it.first
                binding. ovAlarmEnable.setNameColor(R.color.gray_little)
                binding. ovAlarmPlan.setNameColor(R.color.gray_little)
                binding. ovAlarmInput.setNameColor(R.color.gray_little)
                binding. ovAlarmInput.setEndNameColor(R.color.gray_little)
                binding. ovRegionSetting.setNameColor(R.color.gray_little)
                binding. tvSensitivity.setTextColor(Color.rgb(153,153,153))
                binding. seekSensitivity.setProgress(0)
            }
            // Rows are shown per type; the region setting row is made visible only for motion
            // detection and is never hidden here.
            when(alarmType) {
                "alarm_video_shelter" -> {
                    binding.cvSensitivity.visibility = View.VISIBLE
                    binding.ovAlarmInput.visibility = View.GONE
                }
                "alarm_motion_detection" -> {
                    binding.ovAlarmInput.visibility = View.GONE
                    binding.cvSensitivity.visibility = View.VISIBLE
                    binding.ovRegionSetting.visibility = View.VISIBLE
                }
                "alarm_input" -> {
                    binding.cvSensitivity.visibility = View.GONE
                    binding.ovAlarmInput.visibility = View.VISIBLE
                }
                "alarm_video_lost" -> {
                    binding.cvSensitivity.visibility = View.GONE
                    binding.ovAlarmInput.visibility = View.GONE
                }
            }
        }
        return viewModel
    }

    override fun showAlarmInputView(info: QvAlarmInputInfo) {
        binding.ovAlarmEnable.switchStatus = info.alarmin.enabled

        // "open" and "close" pick their labels, and any other type value is shown as normally
        // open.
        if (info.alarmin.type == "open") {
            binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_open_type))
        } else if (info.alarmin.type == "close") {
            binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_close_type))
        } else {
            binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_open_type))
        }
    }

    override fun showChannelNameView(channelName: String) {
        binding.ovChannel.setNameEnd(channelName)
    }

    /**
     * A new popup is built on every call; the field keeps the latest one so its option handlers
     * can dismiss it.
     */
    override fun showDeviceTypePopWindow() {
        deviceTypePopWindow = object : BaseBottomPopupWindow(mContext){
            override fun onCreateContentView(): View = createDeviceTypeView()
        }
        deviceTypePopWindow.show()

    }

    private fun createDeviceTypeView(): View {
        val popupViewBinding = PopupSelectDeviceTypeViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        val view = popupViewBinding.root

        // The popup title repeats the input type row's name.
        popupViewBinding.tvTitle.text = binding.ovAlarmInput.getName()
        popupViewBinding.ovAlarmOpenType.setOnClickListener {
            binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_open_type))
            // The label is updated before any reply arrives. The type string is sent along with
            // the current switch, sensitivity, channel and alarm type.
            viewModel.switchMotionDetectionEnable(
                binding.ovAlarmEnable.switchStatus, mSensitivity,
                binding.ovChannel.nameEnd.toInt(), alarmType, "open"
            )
            deviceTypePopWindow.dismiss()
        }
        popupViewBinding.ovAlarmCloseType.setOnClickListener {
            binding.ovAlarmInput.setNameEnd(getString(R.string.key_device_normally_close_type))
            viewModel.switchMotionDetectionEnable(
                binding.ovAlarmEnable.switchStatus, mSensitivity,
                binding.ovChannel.nameEnd.toInt(), alarmType, "close"
            )
            deviceTypePopWindow.dismiss()
        }

        // The current type is worked out by comparing the row's displayed text with the localized
        // labels, and the check mark is shown on the matching option.
        if (binding.ovAlarmInput.nameEnd == getString(R.string.key_device_normally_open_type)) {
            popupViewBinding.deviceIvRightArrow.visibility = View.VISIBLE
        } else {
            popupViewBinding.deviceIvRightArrow.visibility = View.GONE
        }

        if (binding.ovAlarmInput.nameEnd == getString(R.string.key_device_normally_close_type)) {
            popupViewBinding.deviceIvRightArrow1.visibility = View.VISIBLE
        } else {
            popupViewBinding.deviceIvRightArrow1.visibility = View.GONE
        }

        return view
    }

    /**
     * A null reply leaves the view unchanged.
     */
    override fun showMotionDetectionView(info: QvAlarmMotionDetectionVInfo?) {
        if(info != null){
            // Cached only when region data is present; otherwise the cache is cleared, so a value
            // from an earlier channel or device does not stay. A null info leaves the view unchanged.
            DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo = info.takeIf { it.regionDataList != null }
            // The sensitivity card is shown, and the value is converted from 1-based to 0-based as
            // in the video shelter observer.
            binding.cvSensitivity.visibility = View.VISIBLE
            binding.ovAlarmEnable.switchStatus = info.isEnabled
            val sensitivity = if(info.sensitivity >= 1) {
                info.sensitivity - 1
            } else 0
            binding.seekSensitivity.setProgress(sensitivity)
        }
    }

    /**
     * Same pattern as the device type popup: the field keeps the latest window for dismissal.
     */
    override fun showSelectChannelPopWindow(channelList: List<Channel>) {
        selectChannelPopWindow = object : BaseBottomPopupWindow(mContext){
            override fun onCreateContentView(): View = createSelectChannelView(channelList)
        }
        selectChannelPopWindow.show()
    }

    private fun createSelectChannelView(list: List<Channel>): View {
        val popupViewBinding = PopupSelectChannelViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        val view = popupViewBinding.root

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        popupViewBinding.tvTitle.text = binding.ovChannel.getName()
        // The selected index is the shown channel number minus one, so channel N is taken as list
        // position N-1; for example, a row showing "3" marks index 2.
        val adapter = SelectChannelAdapter(list, binding.ovChannel.nameEnd.toString().toInt()-1) {
            // Picking a channel updates the row, then queries the current alarm type for that
            // channel; the matching observer then refreshes the rows.
            showChannelNameView(it.channelNo.toString())
            when (alarmType) {
                "alarm_video_shelter" -> {
                    // These arguments match the ones onResume uses for the same alarm kind.
                    viewModel.queryVideoShelterInfo(it.channelNo, 1)
                }
                "alarm_motion_detection" -> {
                    viewModel.queryMotionDetectionInfo(it.channelNo)
                }
                "alarm_input" -> {
                    viewModel.queryAlarmInputInfo(it.channelNo)
                }
                "alarm_video_lost" -> {
                    viewModel.queryVideoLostInfo(it.channelNo, 0)
                }
            }
            // The popup closes only after the query has been started.
            selectChannelPopWindow.dismiss()
        }
        popupViewBinding.rvMain.layoutManager = layoutManager
        popupViewBinding.rvMain.adapter = adapter
        return view
    }
}
