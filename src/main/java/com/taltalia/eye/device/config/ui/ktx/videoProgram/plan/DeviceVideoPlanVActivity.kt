/*
 * Shows and edits one channel's recording mode and weekly plan, and DeviceVideoPlanVViewModel
 * makes every device call. initData asks for the first channel's plan. Each plan that arrives on
 * planInfoLiveData sets the shown channel, marks the plan loaded and checks the matching radio
 * button. From then on the radio group writes its choice into the view model's config, and reset
 * and save act on that same config. The four buttons first need a network connection. One popup
 * field holds whichever bottom sheet is open: the channel picker or the copy list.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarViewAdapter
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceSelectChannelListAdapter
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The recording of a channel: always, by the weekly plan, or off. The plan shows as a bar a day;
 * reset makes every day record all day; the plan can be copied to other channels.
 */
class DeviceVideoPlanVActivity : BaseDeviceVMActivity<DeviceActivityVideoPlanVBinding>() {

    private val viewModel: DeviceVideoPlanVViewModel by viewModel()
    private val adapter = MyTimeBarViewAdapter()
    /**
     * The channel whose plan is shown. It stays null until the first plan arrives, so copy does
     * nothing before then.
     */
    private var channel: Channel? = null
    /**
     * The sheet shown last; picking a channel, cancel and hidePopWindow all dismiss it.
     */
    private var popup: BaseBottomPopupWindow? = null
    /**
     * Pairs of channel number and state for the copy sheet. The list is replaced each time the
     * sheet opens, toggled by CopyAdapter and sent whole to copyChannel.
     */
    private var copyList: MutableList<Pair<String, String>> = mutableListOf()

    /**
     * Set once a plan came: the view model holds its config from then on.
     */
    private var planLoaded = false

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DeviceActivityVideoPlanVBinding = DeviceActivityVideoPlanVBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_record_plan))
        binding.rvMain.layoutManager = LinearLayoutManager(mContext)
        binding.rvMain.adapter = adapter
        // Until a plan has arrived the choice is dropped rather than written to the view model's
        // config. Afterwards any id other than manual or close writes schedule.
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            if (!planLoaded) return@setOnCheckedChangeListener
            viewModel.qvDeviceRecordConfigInfo.recordControl = when (checkedId) {
                R.id.rb_manual -> "always"
                R.id.rb_close -> "off"
                else -> "schedule"
            }
            showPlanVisible()
        }
        setClickEvent(binding.rlChannel, binding.btReset, binding.btCopy, binding.btSave) {
            // No request goes out without a network connection; the user sees a message instead.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setClickEvent
            }
            when (it) {
                binding.rlChannel -> chooseChannel()
                // Reset changes the view model's config, then the bars are rebuilt from that same
                // config. It does nothing before a plan has loaded.
                binding.btReset -> if (planLoaded) {
                    viewModel.modifyQvDeviceRecordConfigInfo()
                    showPlan(VideoPlanInfoBean.convertToVideoPlanInfoBean(viewModel.qvDeviceRecordConfigInfo))
                }
                // The view model answers on copyInfoLiveData, which opens the copy sheet.
                binding.btCopy -> channel?.let { c -> viewModel.getChannelNumInfo(c.channelNo) }
                binding.btSave -> if (planLoaded) {
                    // Saves the one shown config as a one-item list, with an empty completion
                    // callback.
                    viewModel.saveVideoPlanInfo(listOf(viewModel.qvDeviceRecordConfigInfo)) {}
                }
            }
        }
    }

    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
            return
        }
        // No initial channel means no request at all.
        viewModel.getInitChannel()?.let { viewModel.getDeviceRecordPlanInfo(it) }
    }

    private fun showPlan(plan: VideoPlanInfoBean) {
        // When this changes the checked button, the radio listener runs. Because planLoaded is
        // already set, it writes the mode back, so an unrecognised mode shown as schedule can then
        // be stored as "schedule".
        binding.rgType.check(
            when (plan.recordControl) {
                "always" -> R.id.rb_manual
                "off" -> R.id.rb_close
                else -> R.id.rb_config
            }
        )
        adapter.setGuardPlanData(plan.planDayList)
        showPlanVisible()
    }

    private fun showPlanVisible() {
        // Only schedule mode shows the bars, the scale and reset; always and off hide all three.
        val schedule = binding.rgType.checkedRadioButtonId == R.id.rb_config
        val visible = if (schedule) View.VISIBLE else View.GONE
        binding.rvMain.visibility = visible
        binding.msvScaleView.visibility = visible
        binding.btReset.visibility = visible
    }

    private fun chooseChannel() {
        val channels = viewModel.getChannelList()
        val names = channels.map { it.chanName ?: it.channelNo.toString() }
        val view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view.tvTitle.text = getString(R.string.dc_channel_no, "")
        view.btSave.text = getString(R.string.pickerview_cancel)
        view.rvMain.layoutManager = LinearLayoutManager(mContext)
        // channels.indexOf gives -1 when no channel is shown yet. A pick only requests that
        // channel's plan; the shown channel changes when the plan arrives.
        view.rvMain.adapter = DeviceSelectChannelListAdapter(channels.indexOf(channel), names, binding.tvChannelName.text.toString()) { _, position ->
            popup?.dismiss()
            viewModel.getDeviceRecordPlanInfo(channels[position])
        }
        view.btSave.setOnClickListener { popup?.dismiss() }
        showPopup(view.root)
    }

    private fun showCopy(list: List<Pair<String, String>>) {
        copyList = list.toMutableList()
        val view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view.tvTitle.text = binding.btCopy.text
        view.rvMain.layoutManager = LinearLayoutManager(mContext)
        view.rvMain.adapter = CopyAdapter()
        // Sends every pair with its current state; the sheet closes when hidePopWindow fires.
        view.btSave.setOnClickListener { viewModel.copyChannel(copyList) }
        showPopup(view.root)
    }

    private fun showPopup(content: View) {
        popup = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = content
        }
        popup?.show()
    }

    /**
     * The channels to copy to: "null" the channel shown, "true" picked, "false" not.
     */
    private inner class CopyAdapter : RecyclerView.Adapter<CopyAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.tv_row_name)
            val check: ImageView = view.findViewById(R.id.iv_row_check)
        }

        override fun getItemCount(): Int = copyList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.dc_item_check_row, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (no, state) = copyList[position]
            holder.name.text = getString(R.string.dc_channel_no, no)
            holder.check.setImageResource(
                when (state) {
                    "null" -> R.drawable.btn_checkbox_pre_unpress
                    "true" -> R.drawable.btn_checkbox_pre
                    else -> R.drawable.btn_checkbox_n
                }
            )
            holder.itemView.setOnClickListener {
                if (state == "null") return@setOnClickListener
                // Flips "true" to "false" and anything else to "true", so ("3", "false") becomes
                // ("3", "true"). Only that row is redrawn.
                copyList[position] = no to if (state == "true") "false" else "true"
                notifyItemChanged(position)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        planInfoLiveData.observe(this@DeviceVideoPlanVActivity) { (c, plan) ->
            channel = c
            planLoaded = true
            binding.tvChannelName.text = c.chanName ?: c.channelNo.toString()
            showPlan(plan)
        }
        copyInfoLiveData.observe(this@DeviceVideoPlanVActivity) { showCopy(it) }
        hidePopWindow.observe(this@DeviceVideoPlanVActivity) { popup?.dismiss() }
    }
}
