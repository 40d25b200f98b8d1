/*
 * Shows a device volume slider. processLogic asks the presenter for the volume data, and
 * refreshVolumData fills the slider and labels and reveals the content. When a drag ends, the
 * slider sends the chosen value back.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVolumeControlBinding
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.config.iot.ui.model.DeviceVolumSettingModel
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceVolumSettingPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity

class DeviceVolumSettingActivity : BaseDeviceActivity<DciActivityDeviceVolumeControlBinding, DeviceVolumSettingContract.Presenter>(), DeviceVolumSettingContract.View {

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_voice_setting))
    }

    override fun processLogic() {
        p.requestVolumeData()
    }

    override fun setListener() {
        super.setListener()
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for user drags and also for the programmatic progress set in
                // refreshVolumData, so the label follows both.
                this@DeviceVolumSettingActivity.binding.tvVoiceSize.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Only the final position is sent, once per drag, rather than every step along the
                // way.
                seekBar?.progress?.let { p.setVolumData(it) }
            }
        })
    }

    override fun refreshVolumData(min: Int, volume: Int, max: Int) {
        binding.clView.visibility = View.VISIBLE

        // max is set before progress so the value is not clamped by the old max. With the default
        // max of 100, setting 150 first would stick at 100 before max became 200.
        binding.seekBar.max = max
        binding.seekBar.progress = volume
        binding.tvVoiceSize.text = volume.toString()

        // min is only displayed. The slider's own minimum is not set here.
        binding.tvVoiceMin.text = min.toString()
        binding.tvVoiceMax1.text = max.toString()
    }

    override fun createPresenter(): DeviceVolumSettingContract.Presenter {
        return DeviceVolumSettingPresenter(DeviceVolumSettingModel(), this)
    }

    override fun getViewBinding(): DciActivityDeviceVolumeControlBinding {
        return DciActivityDeviceVolumeControlBinding.inflate(inflater)
    }

}
