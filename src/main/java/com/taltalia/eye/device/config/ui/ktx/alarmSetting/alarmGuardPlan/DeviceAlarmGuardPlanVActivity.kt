/*
 * Shows and edits the weekly arming schedule for one alarm type on one channel, and draws it as
 * time bars through MyTimeBarViewAdapter. In the default mode, initData asks the view model for
 * the schedule. Its LiveData result is converted into planInfoBean, and that result then triggers
 * a copy-channel query. In third-party push mode, the schedule arrives as JSON in the intent and
 * is parsed locally, and the copy controls are hidden. Reset rewrites every period to a whole-day
 * window, and Save sends nothing unless Reset was pressed first. A bottom popup lists copyInfoList
 * so the schedule can be copied to other channels.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmGuardPlanVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.adapter.CopyChannelViewAdapter
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 描述：报警布防计划
 **/
@Route(path = "/alarmPush/timeConfig")
class DeviceAlarmGuardPlanVActivity : BaseDeviceVMActivity<DeviceActivityAlarmGuardPlanVBinding>() {

    /**
     * Resolved through Koin, and also handed to the base class by getBaseViewModel and
     * startObserve.
     */
    private val viewModel: DeviceAlarmGuardPlanVViewModel by viewModel()

    /**
     * Must hold a decimal integer, because the copy-channel observer applies toInt() to it.
     */
    private var channelId = "1"

    private var alarmType = ""

    private var alarmNumType = 1

    private var deviceChannelSize = 1

    /**
     * Assigned either from the intent JSON or by the observers; the Reset handler checks
     * isInitialized because neither may have happened yet.
     */
    lateinit var planInfoBean: VideoPlanInfoBean

    private var mPosition = 0

    private var mCopyAdapter: CopyChannelViewAdapter? = null

    /**
     * Each pair couples a channel key with its AlarmChannelInfo. The copy adapter holds this same
     * list instance, so rows replaced here show up after setDataNotify.
     */
    private val copyInfoList = mutableListOf<Pair<String, AlarmChannelInfo>>()

    private var popupWindow: BaseBottomPopupWindow? = null

    private var paramThirdPushModule = false

    private var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null

    private var pushInfoStr: String = ""

    /**
     * Save uses this flag to decide whether anything needs sending.
     */
    private var isClickReset = false//是否点击过重置

    private var uId = ""

    /**
     * Registered at construction, as the result API requires. A result code of 203 with extra
     * "result" true reloads the schedule from the source the current mode uses.
     */
    private val myActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                203 -> {
                    val isReLogin =
                        result?.data?.getBooleanExtra("result", false) ?: false
                    if (isReLogin) {
                        // 重新获取数据
                        if (!paramThirdPushModule) {
                            viewModel.queryAlarmMotionDetectionSchedule(
                                channelId,
                                alarmNumType
                            )
                        } else {
                            viewModel.requestThirdPushInfo(uId)
                        }
                    }
                }

                else -> {}
            }
        }


    override fun initData() {

        // When offline, the extras are never read, so channelId, alarmType and the mode keep their
        // defaults.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            binding.btSave.visibility = View.GONE
            viewModel.setLoadRet(false)
        } else {
            uId = intent.getStringExtra("intent_device_uid") ?: ""
            paramThirdPushModule = intent.getBooleanExtra("param_third_push_module", false)
            mPosition =
                intent.getIntExtra(
                    "intent_position_type",
                    0
                )
            mPosition =
                intent.getIntExtra(
                    "intent_position_type",
                    0
                )

            deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
            channelId = intent.getStringExtra("push_channel_id") ?: "1"
            alarmType =
                intent.getStringExtra("intent_alarm_type") ?: "alarm_video_lost"





            // Maps the type string to the numeric code used in queries and saves. For example,
            // "alarm_motion_detection" gives 3, and any unknown string gives 1, the same as the
            // default "alarm_video_lost".
            alarmNumType = when (alarmType) {
                "alarm_video_lost" -> 1

                "alarm_video_shelter" -> 2

                "alarm_motion_detection" -> 3

                "alarm_input" -> 4

                else -> 1
            }


            // Third-party mode offers no copying, so the copy button and its divider are hidden.
            if (paramThirdPushModule) {
                binding.btCopy.visibility = View.GONE
                binding.viewSplit.visibility = View.GONE

                pushInfoStr = intent.getStringExtra("intent_device_event_push_info") ?: ""
                qvAlarmQueryThirdPushInfo = QvGsonUtil.getInstance().fromJson(
                    pushInfoStr,
                    QvAlarmQueryThirdPushInfo::class.java
                )
                // If the JSON parses to null, planInfoBean stays uninitialised, and Reset then
                // does nothing.
                if (qvAlarmQueryThirdPushInfo != null) {
                    planInfoBean =
                        VideoPlanInfoBean.convertToAlarmGuardInfoBean(qvAlarmQueryThirdPushInfo!!)
                    adapter.setGuardPlanData(planInfoBean.planDayList)
                }
            } else {
                viewModel.queryAlarmMotionDetectionSchedule(
                    channelId,
                    alarmNumType
                )
            }
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            setTitlebar(getString(R.string.key_device_arming_schedule))//布防时间

            setRightBackBtn()

            val linearLayoutManager = LinearLayoutManager(this@DeviceAlarmGuardPlanVActivity)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.rvMain.apply {
                layoutManager = linearLayoutManager
                adapter = this@DeviceAlarmGuardPlanVActivity.adapter
            }


            binding.btReset.setOnClickListener {
                isClickReset = true
                if (this@DeviceAlarmGuardPlanVActivity::planInfoBean.isInitialized) {

                    for (item in planInfoBean.planDayList) {
                        for (j in item.periodList.indices) {
                            // Keeps the existing hour format. A start of "08:30:00" becomes
                            // "00:00:00", while "8:30:0" becomes "0:0:0".
                            if (item.periodList[j].startTime.split(":")[0].length > 1) {
                                item.periodList[j].startTime = "00:00:00"
                            } else {
                                item.periodList[j].startTime = "0:0:0"
                            }
                            item.periodList[j].endTime = "23:59:59"
                            // The first period gets a fresh one-element list so that index 0
                            // exists and is true. Later periods only have index 0 set to false, so
                            // their lists must already be non-empty.
                            if (j == 0) {
                                item.periodList[j].typeEnableList = mutableListOf(true)
                            }
                            item.periodList[j].typeEnableList[0] = j == 0
                        }
                    }

                    adapter.setGuardPlanData(planInfoBean.planDayList)

                    // In the default mode the reset is sent at once. In third-party mode only the
                    // local push object is rewritten, and Save sends it later.
                    if (!paramThirdPushModule) {
                        viewModel.modifyQvDeviceRecordConfigInfo(
                            channelId,
                            planInfoBean.planDayList
                        )
                    } else {
                        resetThirdPushInfo()
                    }


                }
            }
            binding.btCopy.setOnClickListener {
                showPopView()
            }
            binding.btSave.setOnClickListener {
                // Without a prior Reset, Save just closes the screen and sends nothing.
                if (!isClickReset) {
                    finish()
                    return@setOnClickListener
                }
                if (!paramThirdPushModule) {
                    // Saves the view model's own program list rather than planInfoBean, and closes
                    // only in the completion callback. If that list is null, nothing happens.
                    viewModel.qvDeviceAlarmProgramInfoList?.let {
                        viewModel.saveAlarmMotionDetectionSchedule(
                            it,
                            alarmNumType
                        ) {
                            finish()
                        }
                    }
                } else {
                    // Sends the push object that resetThirdPushInfo modified in place; the screen
                    // stays open.
                    qvAlarmQueryThirdPushInfo?.let {
                        viewModel.requestUpdateThreePushMessage(
                            uId,
                            it
                        )
                    }
                }
            }
        }


    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Created on first use by initView or initData; item clicks do nothing.
     */
    private val adapter: MyTimeBarViewAdapter by lazy {
        MyTimeBarViewAdapter().apply {
            setItemClickListener {
            }
        }
    }


    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            // The copy-channel list is requested only after a schedule arrives, so it is loaded
            // only in the default mode.
            qvDeviceAlarmProgramInfo.observe(this@DeviceAlarmGuardPlanVActivity) {
                planInfoBean = VideoPlanInfoBean.convertToAlarmGuardInfoBean(it)
                adapter.setGuardPlanData(planInfoBean.planDayList)
                viewModel.requestCopyChannel()
            }

            qvDeviceCopyChannelInfo.observe(this@DeviceAlarmGuardPlanVActivity) {
                // The list is refilled rather than replaced, which keeps the instance shared with
                // the copy adapter valid.
                copyInfoList.clear()
                copyInfoList.addAll(
                    viewModel.getChannelNumInfo(
                        channelId.toInt(),
                        it,
                        mPosition, deviceChannelSize
                    )
                )
            }

            // Lets the view model close the copy popup, for example after a copy request.
            hidePopWindow.observe(this@DeviceAlarmGuardPlanVActivity) {
                popupWindow?.dismiss()
            }

            // Result of requestThirdPushInfo: keeps the object, re-serialises it into pushInfoStr
            // and redraws.
            qvThirdPushInfo.observe(this@DeviceAlarmGuardPlanVActivity) {
                qvAlarmQueryThirdPushInfo = it
                pushInfoStr =
                    QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
                planInfoBean =
                    VideoPlanInfoBean.convertToAlarmGuardInfoBean(it)
                adapter.setGuardPlanData(planInfoBean.planDayList)
            }
        }

        return viewModel
    }

    /**
     * Mirrors the Reset handler on the raw push object: slot 0 gets enabled=1, other slots get 0,
     * and every slot spans 00:00:00–23:59:59. A null schedule or a null time list is skipped.
     * pushInfoStr is then re-serialised even when the object is null.
     */
    private fun resetThirdPushInfo() {
        if (qvAlarmQueryThirdPushInfo != null) {
            if (qvAlarmQueryThirdPushInfo?.schedule != null) {
                for (item in qvAlarmQueryThirdPushInfo?.schedule!!) {
                    if (item.time != null) {
                        for (j in item.time!!.indices) {
                            if (j == 0) {
                                item.time!![j].enabled = 1
                            } else {
                                item.time!![j].enabled = 0
                            }
                            item.time!![j].start = "00:00:00"
                            item.time!![j].end = "23:59:59"
                        }
                    }
                }
            }
        }
        pushInfoStr = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
    }

    /**
     * 设置复制通道数据
     *
     * @param rvCopy
     */
    private fun setCopyAdapter(rvCopy: RecyclerView) {
        // The adapter is built once. Its callback receives a value that is compared with
        // isChecked. Every row whose isChecked differs from that value is replaced with a new
        // AlarmChannelInfo holding it, except rows whose isChecked is the string "null", which
        // stay unchanged.
        if (mCopyAdapter == null) {
            mCopyAdapter = CopyChannelViewAdapter(copyInfoList) { position ->
                for (index in copyInfoList.indices) {
                    val resultPair = Pair(
                        copyInfoList[index].first,
                        AlarmChannelInfo(
                            position,
                            copyInfoList[index].second.channeltype
                        )
                    )
                    if (copyInfoList[index].second.isChecked != "null") {
                        if (copyInfoList[index].second.isChecked != position) {
                            copyInfoList[index] = resultPair
                        }
                    }
                }
                mCopyAdapter?.setDataNotify(copyInfoList)
            }


        }
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvCopy.layoutManager = layoutManager
        rvCopy.adapter = mCopyAdapter
        // Pushes the current row states each time the popup content is built.
        mCopyAdapter?.setStatusArray(copyInfoList)
    }


    /**
     * The popup is created once. Later calls refresh the adapter from copyInfoList and show the
     * same window again.
     */
    private fun showPopView() {
        if (popupWindow != null) {
            mCopyAdapter?.setDataNotify(copyInfoList)
            popupWindow!!.show()
            return
        }
        popupWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createCopyListView()
            }
        }
        popupWindow!!.show()
    }

    /**
     * Builds the popup content and wires its own Save button to viewModel.copyChannel with the
     * current rows and alarm code. Closing the popup is left to the hidePopWindow observer.
     */
    fun createCopyListView(): View {
        val binding = PopupCopyViewBinding.inflate(
            LayoutInflater.from(
                mContext
            ), null, false
        )
        setCopyAdapter(binding.rvMain)
        //设置保存按钮的监听器
        binding.btSave.setOnClickListener {
            viewModel.copyChannel(copyInfoList, alarmNumType)
        }
        return binding.root
    }

    /**
     * Supplies the layout binding that the base class inflates for this screen.
     */
    override fun getViewBinding(): DeviceActivityAlarmGuardPlanVBinding {
        return DeviceActivityAlarmGuardPlanVBinding.inflate(layoutInflater)
    }

}
