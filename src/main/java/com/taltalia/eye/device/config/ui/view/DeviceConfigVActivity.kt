/*
 * Shows a device's remote-configuration menu and opens a settings screen for each row tapped.
 * initView reads the device identity from the launching intent, looks the device up in
 * DeviceManager and reveals the optional rows its flags allow. It asks the presenter to query
 * device abilities when the disarm or audio flag is not set. The presenter gets this activity as
 * its view, so showAlarmDisarm and showAudioCodec can reveal those rows too. setListener sends
 * each row to its screen, forwarding the uid and, for some rows, the model and channel count.
 */
package com.taltalia.eye.device.config.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceConfigVBinding
import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingSettingActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioEncodeConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameControlActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity
import com.taltalia.eye.device.config.ui.model.DeviceConfigVModel
import com.taltalia.eye.device.config.ui.presenter.DeviceConfigVPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.manager.DeviceManager

class DeviceConfigVActivity : BaseDeviceActivity<DcActivityDeviceConfigVBinding, DeviceConfigVContract.Presenter>(),
    DeviceConfigVContract.View {
    /**
     * Read from the "device_type" extra, which defaults to 1 when absent; values 11 and 5 send
     * sound/light and light taps straight to the NVR screens.
     */
    var categoryType: Int = 0
    var deviceType: String? = null
    /**
     * Marks that initView already sent the ability query, so the audio check does not send it a
     * second time.
     */
    var isSearch = false
    /**
     * Forwarded to the alarm, video plan and video encode screens; defaults to 1 when the extra is
     * missing.
     */
    var channelNumSize: Int = 1
    var uId = ""

    override fun initView(savedInstanceState: Bundle?) {
        deviceType = intent.getStringExtra("deviceModel")
        channelNumSize = intent.getIntExtra("device_channel_list", 1)
        categoryType = intent.getIntExtra("device_type", 1)
        // Calling toString on the nullable extra turns a missing uid into the text "null", not a
        // null reference.
        uId = intent.getStringExtra("intent_device_uid").toString()
        // If the uid is not in DeviceManager's map, the block below is skipped, so no optional row
        // is shown and no query is sent.
        setTitlebar(getString(R.string.device_remote_configuration))
        (DeviceManager.getDeviceMap()[uId])?.let { device ->
            if (!device.isIpcDevice) binding.ovAudioEncode.visibility = View.VISIBLE
            // Either this line or the one above can show the audio row; a device whose isIpcDevice
            // is false gets it from the first check alone.
            if (device.isNvrDevice || device.isUvrDevice) binding.ovAudioEncode.visibility = View.VISIBLE
            if (device.getDeviceAbility()?.isSupportSoundAndLightControl() == true) binding.ovSoundLightSettings.visibility = View.VISIBLE
            if (device.getDeviceAbility()?.isSupportLightSetting() == true) binding.ovLightSetting.visibility = View.VISIBLE
            // A disarm flag other than 1 starts an ability query; a flag of exactly 1 shows the
            // disarm row at once.
            if (device.disarm != 1) {
                isSearch = true
                p.queryDeviceAbility(uid)
            } else {
                binding.ovAlarmDisarm.visibility = View.VISIBLE
            }
            // Example: disarm 0 and audioSet 0 send one query, because isSearch is already true;
            // disarm 1 and audioSet 0 send the query here instead.
            if (device.audioSet != 1) {
                if (!isSearch) p.queryDeviceAbility(uid)
            } else {
                binding.ovAudioEncode.visibility = View.VISIBLE
            }
        }

    }

    override fun setListener() {
        super.setListener()
        binding.run {
            // Registers one handler for all twelve rows; the lambda gets the tapped view, and the
            // when below picks its screen by identity.
            this@DeviceConfigVActivity.setClickEvent(ovAudioEncode, ovAlarmDisarm, ovSoundLightSettings, ovStorageManage, ovAdvanceSettings, ovDetail, ovControl, ovAlarmSettings, ovVideoProgram, ovVideoEncode, ovModifyChannelName, ovLightSetting){
                when(it){
                    // Detail, storage and advanced settings use the class-only startActivity
                    // overload, so this code puts no extras on them.
                    ovDetail -> startActivity(DeviceDetailVActivity::class.java)
                    ovControl -> startActivity(Intent(activity, DeviceControlVActivity::class.java).apply { putExtra("intent_device_uid", uId) })
                    // Passes on the same model, uid and channel-count extras this screen read in
                    // initView.
                    ovAlarmSettings -> startActivity(Intent(activity, DeviceAlarmConfigVActivity::class.java).apply { putExtra("deviceModel", deviceType);putExtra("intent_device_uid", uId);putExtra("device_channel_list", channelNumSize) })
                    ovVideoProgram -> startActivity(Intent(activity, DeviceVideoPlanVActivity::class.java).apply { putExtra("intent_device_uid", uId);putExtra("device_channel_list", channelNumSize) })
                    ovStorageManage -> startActivity(DeviceStorageListActivity::class.java)
                    ovVideoEncode -> startActivity(Intent(activity, DeviceVideoConfigurationActivity::class.java).apply { putExtra("deviceModel", deviceType);putExtra("intent_device_uid", uId);putExtra("device_channel_list", channelNumSize) })
                    ovAdvanceSettings -> startActivity(DeviceAdvanceConfigActivity::class.java)
                    ovSoundLightSettings -> {
                        // Example: category 11 goes to the NVR screen at once; category 3 with
                        // four channels also goes there, but with one channel it opens the
                        // single-channel screen at index 0.
                        if (categoryType == 11 || categoryType == 5) startActivity(Intent(activity, DeviceSoundAndLightControlNvrActivity::class.java).apply { putExtra("intent_device_uid", uId) })
                        else {
                            if (device.getChannelNum() <= 1) startActivity(Intent(activity, DeviceSoundAndLightControlActivity::class.java).apply { putExtra("intent_device_uid", uId);putExtra("index", 0);putExtra("type", "IPC");putExtra("title", "name") })
                            else  startActivity(Intent(activity, DeviceSoundAndLightControlNvrActivity::class.java).apply { putExtra("intent_device_uid", uId) })
                        }
                    }
                    ovModifyChannelName -> startActivity(Intent(activity, DeviceModifyChannelNameControlActivity::class.java).apply { putExtra("intent_device_uid", uId) })
                    ovLightSetting -> {
                        // The fish-device check comes first, so such a device opens the
                        // single-channel light screen whatever its category.
                        if (device.isFishDevice) startActivity(Intent(activity, DeviceLightSettingControlActivity::class.java).apply { putExtra("intent_device_uid", uid);putExtra("type", "IPC") })
                        else {
                            // Other devices follow the same category-then-channel-count rule as
                            // the sound and light row.
                            if (categoryType == 11 || categoryType == 5) startActivity(Intent(activity, DeviceLightSettingControlNvrActivity::class.java).apply { putExtra("intent_device_uid", uId) })
                            else {
                                if (device.getChannelNum() <= 1) startActivity(Intent(activity, DeviceLightSettingControlActivity::class.java).apply { putExtra("intent_device_uid", uid);putExtra("type", "IPC") })
                                else startActivity(Intent(activity, DeviceLightSettingControlNvrActivity::class.java).apply { putExtra("intent_device_uid", uId) })
                            }
                        }
                    }
                    ovAlarmDisarm -> startActivity(Intent(activity, DeviceAlarmDisarmingSettingActivity::class.java).apply { putExtra("intent_device_uid", uId) })
                    ovAudioEncode -> startActivity(Intent(activity, DeviceAudioEncodeConfigurationActivity::class.java).apply { putExtra("intent_device_uid", uId) })
                    else -> {
                        
                    }
                }
            }
        }

    }

    /**
     * Part of the view contract, so the presenter built in createPresenter can reveal the disarm
     * row that initView left hidden.
     */
    override fun showAlarmDisarm() {
        binding.ovAlarmDisarm.visibility = View.VISIBLE
    }

    /**
     * Reveals the audio-encode row for the presenter; showing a row that is already visible
     * changes nothing.
     */
    override fun showAudioCodec() {
        binding.ovAudioEncode.visibility = View.VISIBLE
    }

    /**
     * Builds a fresh model with each presenter and hands it this activity as the view, which is
     * what the two show methods above serve.
     */
    override fun createPresenter(): DeviceConfigVContract.Presenter =
        DeviceConfigVPresenter(DeviceConfigVModel(), this)

    /**
     * Inflates with the inflater supplied by the base activity.
     */
    override fun getViewBinding(): DcActivityDeviceConfigVBinding = DcActivityDeviceConfigVBinding.inflate(inflater)
}
