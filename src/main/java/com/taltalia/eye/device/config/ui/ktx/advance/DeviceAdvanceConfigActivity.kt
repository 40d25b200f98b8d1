/*
 * The activity side of the advanced settings screen; DeviceAdvanceConfigViewModel holds the state
 * and makes the device calls. initData loads the tip sound and volume only when the phone has a
 * network, and otherwise marks the load as failed. The four clickable rows share one handler,
 * which also checks the network before routing. startObserve binds tipSound to the switch and
 * volumeInfo to the volume row, and hides that row when the device reports no prompt volume. The
 * volume row opens a bottom popup listing every level from the prompt's minimum to its maximum.
 */
package com.taltalia.eye.device.config.ui.ktx.advance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAdvanceVBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigWifiActivity
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceSelectChannelListAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/**
 * Advanced settings: the device's Wi-Fi, its prompt sound and volume, and its clock from the
 * phone.
 */
class DeviceAdvanceConfigActivity : BaseDeviceVMActivity<DcActivityDeviceAdvanceVBinding>() {

    /**
     * ViewModelProvider scopes it to this activity, so the same instance survives configuration
     * changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[DeviceAdvanceConfigViewModel::class.java] }
    /**
     * Kept so that both the level list and the cancel button can dismiss the popup opened last.
     */
    private var popup: BaseBottomPopupWindow? = null

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityDeviceAdvanceVBinding = DcActivityDeviceAdvanceVBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_advanced_settings))
        setClickEvent(binding.ovWifi, binding.ovTipSound, binding.ovVolume, binding.btTimeSync) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setClickEvent
            }
            when (it) {
                // initIntent fills the intent before the Wi-Fi page starts.
                binding.ovWifi -> startActivity(Intent(this, DeviceConfigWifiActivity::class.java).also { intent -> initIntent(intent) })
                binding.ovTipSound -> viewModel.switchTipSound()
                binding.ovVolume -> chooseVolume()
                binding.btTimeSync -> viewModel.timeSync()
            }
        }
    }

    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
            return
        }
        viewModel.queryState()
    }

    private fun chooseVolume() {
        // No popup opens when the volume has not loaded or the device has no prompt volume.
        val prompt = viewModel.volumeInfo.value?.prompt ?: return
        // For example, min 1, max 5 and level 3 give rows "1" to "5", with index 3 - 1 = 2
        // preselected.
        val levels = (prompt.minLevel..prompt.maxLevel).map { it.toString() }
        val view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view.tvTitle.text = binding.ovVolume.getName()
        // The popup's save button acts as cancel here and only closes the popup.
        view.btSave.text = getString(R.string.pickerview_cancel)
        view.rvMain.layoutManager = LinearLayoutManager(mContext)
        view.rvMain.adapter = DeviceSelectChannelListAdapter(prompt.level - prompt.minLevel, levels, "") { level, _ ->
            popup?.dismiss()
            // Each row's text is the level itself, so toInt gets the level back.
            viewModel.setPromptLevel(level.toInt())
        }
        view.btSave.setOnClickListener { popup?.dismiss() }
        popup = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = view.root
        }
        popup?.show()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // Any value other than 1 shows the switch as off.
        tipSound.observe(this@DeviceAdvanceConfigActivity) { binding.ovTipSound.switchStatus = it == 1 }
        volumeInfo.observe(this@DeviceAdvanceConfigActivity) { info ->
            binding.ovVolume.visibility = if (info.prompt != null) View.VISIBLE else View.GONE
            info.prompt?.let { binding.ovVolume.setNameEnd(it.level.toString()) }
        }
    }
}
