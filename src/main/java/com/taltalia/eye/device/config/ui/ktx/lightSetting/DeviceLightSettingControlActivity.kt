/*
 * Shows and changes the fill light mode of one channel. The current mode comes from the view
 * model's deviceFillLightModeResp. A first bottom menu picks infrared, full colour or smart.
 * Infrared and full colour then open a second menu for off, automatic or manual, and smart is
 * always sent as automatic. Each choice builds a request with the chosen mode and its switching
 * setting and passes it to the view model. The row label is rebuilt from every response the view
 * model posts.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceLightSettingControlBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fill light of one channel: infrared or full colour (white light), each off, automatic or
 * manual, or smart (white light when something moves at night, automatic only).
 */
class DeviceLightSettingControlActivity : BaseDeviceVMActivity<ActivityDeviceLightSettingControlBinding>() {

    private val viewModel: DeviceLightSettingViewModel by viewModel()
    private var channelNo = 1

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): ActivityDeviceLightSettingControlBinding =
        ActivityDeviceLightSettingControlBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // an NVR channel comes with its name as the title
        setTitlebar(intent.getStringExtra("title")?.takeIf { intent.getStringExtra("type") == "NVR" }
            ?: getString(R.string.key_video_light_setting))
        binding.ovSettingLight.setName(R.string.dc_light_mode)
        binding.ovSettingLight.setOnClickListener {
            // When offline, the menu does not open; a message is shown instead.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            BottomItemPopupWindow(mContext)
                .addItemAction(PopItemAction(getString(R.string.dc_light_mode), PopItemAction.PopItemStyle.Title))
                .addItemAction(PopItemAction(R.string.dc_light_mode_ir) { chooseSwitching("ir") })
                .addItemAction(PopItemAction(R.string.dc_light_mode_led) { chooseSwitching("led") })
                .addItemAction(PopItemAction(R.string.dc_light_mode_smart) { setMode("smart", "auto") })
                .addItemAction(PopItemAction(getString(R.string.cancel), PopItemAction.PopItemStyle.Cancel))
                .show()
        }
    }

    /** How the infrared or full colour light is switched: off, by the light level, or on. */
    private fun chooseSwitching(mode: String) {
        // The menu title repeats the chosen mode's name.
        BottomItemPopupWindow(mContext)
            .addItemAction(PopItemAction(modeName(mode), PopItemAction.PopItemStyle.Title))
            .addItemAction(PopItemAction(R.string.key_config_disabled) { setMode(mode, "close") })
            .addItemAction(PopItemAction(R.string.key_automatic) { setMode(mode, "auto") })
            .addItemAction(PopItemAction(R.string.alarm_out_manual) { setMode(mode, "manual") })
            .addItemAction(PopItemAction(getString(R.string.cancel), PopItemAction.PopItemStyle.Cancel))
            .show()
    }

    override fun initData() {
        channelNo = intent.getIntExtra("DevChNo", 1)
        // When offline, no read starts and the load is marked as failed.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
            return
        }
        viewModel.isNvrRetry.value = false
        viewModel.getDeviceFillLightModeState(channelNo)
    }

    private fun setMode(mode: String, switching: String) {
        // Only the part for the chosen mode is filled in. Example: ("led", "manual") sets
        // lightmode "led" and led.mode "manual", and leaves ir and smart unset.
        val ill = DeviceFillLightModeRequest.Channel.Ill().apply {
            lightmode = DeviceFillLightModeRequest.Channel.Ill.LightMode().also { it.mode = mode }
            when (mode) {
                "ir" -> ir = DeviceFillLightModeRequest.Channel.Ill.Ir().also { it.mode = switching }
                "led" -> led = DeviceFillLightModeRequest.Channel.Ill.Led().also { it.mode = switching }
                else -> smart = DeviceFillLightModeRequest.Channel.Ill.Smart().also { it.mode = switching }
            }
        }
        viewModel.setDeviceFillLightModeState(DeviceFillLightModeRequest().apply {
            channel = DeviceFillLightModeRequest.Channel().also {
                // The request targets the channel taken from the intent.
                it.id = channelNo
                it.ill = ill
            }
        })
    }

    /**
     * Unknown or null modes give an empty name, which the label then leaves out.
     */
    private fun modeName(mode: String?): String = when (mode) {
        "ir" -> getString(R.string.dc_light_mode_ir)
        "led" -> getString(R.string.dc_light_mode_led)
        "smart" -> getString(R.string.dc_light_mode_smart)
        else -> ""
    }

    private fun switchingName(switching: String?): String = when (switching) {
        "close" -> getString(R.string.key_config_disabled)
        "auto" -> getString(R.string.key_automatic)
        "manual" -> getString(R.string.alarm_out_manual)
        else -> ""
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        deviceFillLightModeResp.observe(this@DeviceLightSettingControlActivity) {
            val ill = it.ill
            // Smart and unknown modes have no switching part here, so only the mode name is shown.
            val switching = when (ill?.lightmode?.mode) {
                "ir" -> ill.ir?.mode
                "led" -> ill.led?.mode
                else -> null
            }
            // Empty names are dropped before joining. Example: "ir" with "auto" shows both names
            // joined by " · ", "smart" shows the smart name alone, and an unknown mode shows
            // nothing.
            binding.ovSettingLight.setNameEnd(listOf(modeName(ill?.lightmode?.mode), switchingName(switching))
                .filter { name -> name.isNotEmpty() }.joinToString(" · "))
        }
    }
}
