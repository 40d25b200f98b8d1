/*
 * Lets the user set one volume value of an audio codec channel passed in by the caller: the
 * speaker output volume when the "type" extra is true, otherwise the microphone volume. initData
 * reads the channel, mode and device uid, then draws the seek bar from the chosen value and its
 * range. Releasing the seek bar writes the new level into the channel and sends the whole channel
 * to the view model. Each audioformat the view model publishes replaces the channel's copy and
 * redraws the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import android.os.Bundle
import android.widget.SeekBar
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAudioVolumeBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAudioVolumeActivity : BaseDeviceVMActivity<DcActivityDeviceAudioVolumeBinding>() {
    private val viewModel by viewModel<DeviceAudioViewModel>()
    /**
     * True selects newoutvolume (speaker) and false selects volume (mic); every read and write
     * below branches on it.
     */
    private var updateType = false
    private var uId: String? = null
    /**
     * Last released seek bar level; stays -1 until the user first lets go of the bar.
     */
    private var mSensitivity = -1
    var channel = SetAudioCodecContent.Channel()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // The intent must carry a Channel under "UserCard", otherwise this non-null cast throws
        // before anything is drawn.
        channel = intent.getSerializableExtra("UserCard") as SetAudioCodecContent.Channel
        updateType = intent.getBooleanExtra("type", false)
        uId = intent.getStringExtra("intent_device_uid")
        // Must run after channel and updateType are set, since it reads both to choose the title,
        // maximum and starting value.
        updateUi()
        binding?.seekSensitivity?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Values are sent only on release, so dragging across many steps produces one
                // request.
                mSensitivity = seekBar.progress
                if (updateType) {
                    channel.audioformat.newoutvolume.value = mSensitivity.toString() + ""
                    val content = SetAudioCodecContent(channel)
                    // With no uid nothing is sent, although the channel's value has already been
                    // changed locally.
                    uId?.let { viewModel.setAudioCodecInfo(it, content) }

                } else {
                    channel.audioformat.volume.value = mSensitivity.toString() + ""
                    val content = SetAudioCodecContent(channel)
                    uId?.let {viewModel.setAudioCodecInfo(it, content)}
                }
            }
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Also fires for the progress set in updateUi, so the label follows both user
                // drags and redraws.
                binding?.tvCurrentValue?.text = progress.toString() + ""
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {}

    private fun updateUi() {
        val title: String
        if (updateType) {
            title = getString(R.string.K8771_VolumeSpeaker)
            setTitlebar(getString(R.string.K8771_VolumeSpeaker))
            binding?.tvSensitivity?.text = title
            // The range is expected as "min:max". For "0:100" the split gives ["0", "100"] and the
            // maximum becomes 100. The lower bound is not applied to the bar, and a range without
            // a colon throws here.
            binding?.seekSensitivity?.max = channel.audioformat.newoutvolume.range.split(":")[1].toInt()
            binding?.seekSensitivity?.progress = channel.audioformat.newoutvolume.value.toInt()
            binding?.tvCurrentValue?.text = channel.audioformat.newoutvolume.value
            binding?.tvMax?.text = channel.audioformat.newoutvolume.range.split(":")[1]
        } else {
            title = getString(R.string.K8770_VolumeMic)
            setTitlebar(getString(R.string.K8770_VolumeMic))
            binding?.tvSensitivity?.text = title
            binding?.seekSensitivity?.max = channel.audioformat.volume.range.split(":")[1].toInt()
            binding?.seekSensitivity?.progress = channel.audioformat.volume.value.toInt()
            binding?.tvCurrentValue?.text = channel.audioformat.volume.value
            binding?.tvMax?.text = channel.audioformat.volume.range.split(":")[1]
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        audioformat.observe(this@DeviceAudioVolumeActivity) {
            // Replacing the channel's audioformat keeps later sends based on the device's latest
            // values. The redraw moves the bar to the reported level.
            channel.audioformat = it
            updateUi()
        }
    }

    override fun getViewBinding(): DcActivityDeviceAudioVolumeBinding =
        DcActivityDeviceAudioVolumeBinding.inflate(layoutInflater)
}
