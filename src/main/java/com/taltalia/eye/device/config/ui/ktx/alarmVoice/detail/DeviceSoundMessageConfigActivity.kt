/*
 * Records an alarm sound while a button is held, lets it be played back, and uploads it to the
 * device as a named alarm sound for one channel. The status field copies each value the view model
 * posts on statusState. The touch, play and save handlers and onStop all branch on that copy.
 * Recording time is measured here from a wall-clock start, and the elapsed time drives the timer,
 * the progress ring and the automatic stop at the device's capacity. Saving reads the recorded
 * file, encodes it as Base64 and sends it through the device SDK with the name the user entered.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceSoundMessageConfigBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Records an alarm sound (held button, 8 kHz 16-bit mono, as long as the device has room for),
 * plays it back and adds it to the channel's alarm sounds under a name.
 */
class DeviceSoundMessageConfigActivity : BaseDeviceVMActivity<ActivityDeviceSoundMessageConfigBinding>() {

    private val viewModel: DeviceSoundMessageConfigViewModel by viewModel()

    /**
     * Replaced in initData by the "DevChNo" extra; 1 is used when the extra is missing.
     */
    private var channelNo = 1
    /**
     * Zero means the name field gets no length limit in askName.
     */
    private var maxNameSize = 0
    private var maxSeconds = 0
    /**
     * Wall-clock time in milliseconds when the button went down; both the stop call and the timer
     * display measure from it.
     */
    private var recordStart = 0L
    /**
     * Changes only through showStatus, so the guards below see the state the view model last
     * posted, not the moment a call was made.
     */
    private var status = DeviceSoundMessageConfigViewModel.STATUS_RECORD_INIT

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): ActivityDeviceSoundMessageConfigBinding =
        ActivityDeviceSoundMessageConfigBinding.inflate(layoutInflater)

    override fun initData() {
        channelNo = intent.getIntExtra("DevChNo", 1)
        maxNameSize = intent.getIntExtra("maxNameSize", 0)
        // a second of sound takes 16000 bytes
        maxSeconds = (intent.getLongExtra("alarm_sound_max_capacity", 0L) / 16000).toInt()
        binding.tvMaxcord.text = getString(R.string.dc_record_max_time, maxSeconds)
        binding.cpvTime.setMax(maxSeconds * 1000)
        viewModel.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTapHold.setText(R.string.dc_record_hold_tip)
        // Returning true consumes ACTION_DOWN, and Android then delivers the matching UP or CANCEL
        // to this listener so the recording can stop.
        binding.ivFunction.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startRecord()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopRecord()
            }
            true
        }
        binding.ivPause.setOnClickListener {
            when (status) {
                DeviceSoundMessageConfigViewModel.STATUS_RECORD_COMPLETE -> viewModel.recordPlay()
                DeviceSoundMessageConfigViewModel.STATUS_RECORD_PLAYING -> viewModel.recordPause()
            }
        }
        binding.btSave.setOnClickListener { askName() }
    }

    private fun startRecord() {
        // A second down event during a take is ignored, so the start time is not reset partway
        // through.
        if (status == DeviceSoundMessageConfigViewModel.STATUS_RECORDING) return
        viewModel.reset()
        // The start time is taken before recordStart is called, so both the timer and the duration
        // passed to recordStop count from this press.
        recordStart = System.currentTimeMillis()
        viewModel.recordStart()
    }

    private fun stopRecord() {
        if (status != DeviceSoundMessageConfigViewModel.STATUS_RECORDING) return
        // The duration is passed in milliseconds, measured from the press to the release.
        viewModel.recordStop((System.currentTimeMillis() - recordStart).toInt())
    }

    private fun askName() {
        val file = viewModel.recordFile
        // The dialog opens only when a file exists on disk and the status value is at least
        // STATUS_RECORD_COMPLETE.
        if (file == null || !file.exists() || status < DeviceSoundMessageConfigViewModel.STATUS_RECORD_COMPLETE) return
        MyDialog2(mContext).apply {
            setTitle(getString(R.string.dc_record_name))
            setEditHintText(R.string.dc_record_name)
            // Room is kept for the ".pcm" suffix added on confirm. Example: maxNameSize 32 allows
            // 28 typed characters.
            if (maxNameSize > 0) setEtInputMaxLength(maxNameSize - ".pcm".length)
            setPositiveClickListener(R.string.general_confirm) {
                val name = getEditText().trim()
                // A blank or whitespace-only name shows a message and leaves the dialog open.
                if (name.isEmpty()) {
                    showMessage(R.string.general_input_empty)
                    return@setPositiveClickListener
                }
                dismiss()
                save("$name.pcm")
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    private fun save(name: String) {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        // The whole recording is read into memory. If there is no file, nothing is sent and no
        // message is shown.
        val data = viewModel.recordFile?.readBytes() ?: return
        // Playback is paused before uploading.
        viewModel.recordPause()
        val request = QvAlarmVoiceInfo().apply {
            id = channelNo
            ctrl = 2
            this.name = name
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the request
            // field.
            whistle = Base64.encodeToString(data, Base64.NO_WRAP)
        }
        showOrHideLoading(true)
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(viewModel.uid, request) { ret ->
            showOrHideLoading(false)
            // Zero is success: the caller gets RESULT_OK and the screen closes. Any other code is
            // shown as a result message and the screen stays open.
            if (ret == 0) {
                showMessage(R.string.general_setup_succeed)
                setResult(RESULT_OK)
                finish()
            } else {
                showResult(ret)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        statusState.observe(this@DeviceSoundMessageConfigActivity) { showStatus(it) }
        notifyTimeState.observe(this@DeviceSoundMessageConfigActivity) {
            // Ticks that arrive outside recording are ignored, so the display stays at its last
            // value after a stop.
            if (status != DeviceSoundMessageConfigViewModel.STATUS_RECORDING) return@observe
            val elapsed = (System.currentTimeMillis() - recordStart).toInt()
            // Example: 12345 ms elapsed shows "12" seconds, and the ring is filled to 12345 out of
            // maxSeconds * 1000.
            binding.tvTime.text = String.format("%02d", elapsed / 1000)
            binding.tvTimeMill.text = it
            binding.cpvTime.setProgress(elapsed)
            // the device has no room for more
            if (maxSeconds > 0 && elapsed >= maxSeconds * 1000) stopRecord()
        }
    }

    private fun showStatus(state: Int) {
        status = state
        val recorded = state == DeviceSoundMessageConfigViewModel.STATUS_RECORD_COMPLETE ||
            state == DeviceSoundMessageConfigViewModel.STATUS_RECORD_PLAYING
        binding.tvTapHold.visibility = if (state == DeviceSoundMessageConfigViewModel.STATUS_RECORDING) View.INVISIBLE else View.VISIBLE
        // The timer is hidden only before the first recording.
        binding.clTimerView.visibility = if (state == DeviceSoundMessageConfigViewModel.STATUS_RECORD_INIT) View.INVISIBLE else View.VISIBLE
        binding.ivPause.visibility = if (recorded) View.VISIBLE else View.GONE
        binding.ivPause.setImageResource(
            if (state == DeviceSoundMessageConfigViewModel.STATUS_RECORD_PLAYING) R.drawable.play_playback_selector_btn_pause
            else R.drawable.play_playback_selector_btn_play
        )
        // Saving is possible only once a recording is complete or playing.
        binding.btSave.isEnabled = recorded
        binding.btSave.alpha = if (recorded) 1f else 0.4f
        // Returning to the initial state zeroes the timer and the ring.
        if (state == DeviceSoundMessageConfigViewModel.STATUS_RECORD_INIT) {
            binding.tvTime.text = "00"
            binding.tvTimeMill.text = ":00"
            binding.cpvTime.setProgress(0)
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen ends a take as if the button had been released, and pauses any
        // playback.
        if (status == DeviceSoundMessageConfigViewModel.STATUS_RECORDING) stopRecord()
        if (status == DeviceSoundMessageConfigViewModel.STATUS_RECORD_PLAYING) viewModel.recordPause()
    }
}
