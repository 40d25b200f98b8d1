/*
 * Shows and toggles the sound-and-light one-key control for one device channel, and links to alarm
 * voice settings. initData reads the channel index and number from the intent and, when online,
 * asks the view model to query the control state and alarm voice support. The observers in
 * startObserve then show those results in the checkbox and the settings row. A user toggle writes
 * ctrlState into the cached state and calls setSoundLightResult. Each emission of
 * soundLightControlOpenState inverts the checkbox.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceSoundLightControlVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundAndLightControlActivity :
    BaseDeviceVMActivity<ActivityDeviceSoundLightControlVBinding>() {

    private var type: String? = null
    private var uId: String? = null
    private var position: Int? = 0
    /**
     * Holds position's value at construction (0) until the alarm voice support result replaces it
     * with uploadsiren; it is sent as the "index" extra.
     */
    private var channelAlarmVoice: Int? = position
    private var channelNo: Int? = 1

    private val viewModel: DeviceSoundLightControlViewModel by viewModel()

    override fun getViewBinding(): ActivityDeviceSoundLightControlVBinding {
        return ActivityDeviceSoundLightControlVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    private fun setListener() = binding.apply {
        tvAlarmVoiceSetting.setOnClickListener {
            // Without a connection the settings screen is not opened; only a message is shown.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
            } else {
                val intent = Intent(mContext, DeviceAlarmVoiceControlActivity::class.java)
                intent.putExtra("intent_device_uid", uId)
                intent.putExtra("DevChNo", channelNo)
                intent.putExtra("index", channelAlarmVoice)
                startActivity(intent)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")
        val deviceName = intent.getStringExtra("title")
        // A type containing both "IPC" and "NVR" takes the IPC title; a type containing neither,
        // or a null type, leaves the title bar unset.
        if (type?.contains("IPC") == true) {
            setTitlebar(getString(R.string.key_device_sound_light_alarm))
        } else if (type?.contains("NVR") == true) {
            setTitlebar(deviceName)
        }
        // The string template turns a missing extra into the text "null", so uId is never null
        // after this line.
        uId = "${intent.getStringExtra("intent_device_uid")}"
        position = intent.getIntExtra("index", 1)
        // isPressed separates user taps from the isChecked changes made by the observers, so
        // programmatic updates skip this branch.
        binding.cbSoundLightControl.setOnCheckedChangeListener { _, _ ->
            if (binding.cbSoundLightControl.isPressed && !QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                // Restores the state the checkbox had before the offline tap.
                binding.cbSoundLightControl.isChecked = !binding.cbSoundLightControl.isChecked
            } else {
                // Only user-initiated toggles are sent to the device
                if (binding.cbSoundLightControl.isPressed) {
                    val channelInfos = viewModel.soundLightControlState.value
                    channelInfos?.let {
                        // Writes into the first channel of the current LiveData value in place:
                        // checked gives 1, unchecked gives 0. If no state has loaded yet, nothing
                        // is written, but setSoundLightResult is still called.
                        it.channelList?.get(0)?.soundAndLightOneKeyCtrl?.ctrlState =  if(binding.cbSoundLightControl.isChecked){
                            1
                        }else {
                            0
                        }
                    }
                    viewModel.setSoundLightResult()
                }
            }
        }
        setListener()
    }

    override fun initData() {
        // Re-reads the index (default 1) and also reads the channel number (default 1);
        // positionRetry gets the same index.
        position = intent.getIntExtra("index", 1)
        channelNo = intent.getIntExtra("DevChNo", 1)
        viewModel.positionRetry.value = position
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            // When offline, neither query runs.
            viewModel.setLoadRet(false)
        } else {
            position?.let { viewModel.showQuerySoundLightResult(it) }
            position?.let { viewModel.showQueryIsSupportAlarmVoiceResult(it) }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            soundLightControlState.observe(this@DeviceSoundAndLightControlActivity) { deviceSoundLightControlInfo ->
                binding.soundLight.setVisibility(View.VISIBLE)
                // Only 1 and -1 are handled. A state of 0 or null leaves the checkbox as it was,
                // so it stays at its default. A state of -1 disables it and shows the no-support
                // message.
                when (deviceSoundLightControlInfo.channelList?.get(0)?.soundAndLightOneKeyCtrl?.ctrlState) {
                    1 -> {
                        binding.cbSoundLightControl.isChecked = true
                    }

                    -1 -> {
                        binding.cbSoundLightControl.isEnabled = false
                        showMessage(R.string.common_no_support)
                    }
                }
            }

            deviceIsSupportAlarmVoiceInfo.observe(this@DeviceSoundAndLightControlActivity) {
                // The settings row is visible only if sirenlist is 1 and the device with this uId
                // is in DeviceManager's map with isSupportAlarmVoicePush set. For example,
                // sirenlist 1 with no map entry hides it.
                val hasLmdHuman = it.sirenlist == 1
                channelAlarmVoice = it.uploadsiren
                val dev = DeviceManager.getDeviceMap()[uId]
                val deviceAbility = dev?.deviceAbility
                val hasSupportAlarmVoicePush =
                    dev != null && deviceAbility != null && deviceAbility.isSupportAlarmVoicePush
                if (hasLmdHuman && hasSupportAlarmVoicePush) {
                    binding.tvAlarmVoiceSetting.setVisibility(View.VISIBLE)
                } else {
                    binding.tvAlarmVoiceSetting.setVisibility(View.GONE)
                }
            }

            soundLightControlOpenState.observe(this@DeviceSoundAndLightControlActivity) {
                binding.cbSoundLightControl.isChecked = !binding.cbSoundLightControl.isChecked
            }
        }
    }

}
