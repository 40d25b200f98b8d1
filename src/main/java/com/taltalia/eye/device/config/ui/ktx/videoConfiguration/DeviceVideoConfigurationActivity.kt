/*
 * Edits the video encoding of one channel of the device, stream by stream. initData picks the
 * device's first channel and, unless offline, requests its configuration and the audio ability;
 * videoConfigList then fills config and enables the rows. A row tap opens a choice list or a
 * dialog built from the stream's supported values and changes the stream object in place.
 * showStream then redraws every row and asks the view model for the bitrates and the frame rate
 * ceiling matching the new codec, resolution and rate. Save sends the whole channel object.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The video coding of a channel's main and sub stream: each row offers the device's choices; the
 * bitrates follow the resolution, the frame rates its highest rate. Save sends the channel.
 */
class DeviceVideoConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceVideoConfigurationBinding>() {

    private val viewModel: DeviceVideoViewModel by viewModel()

    /**
     * Channel number as text, the form the device list and the requests use.
     */
    private var channelNo = "1"
    /**
     * 0 and 1 follow the two labels of the stream type row, and the value indexes config's stream
     * list.
     */
    private var streamIndex = 0
    /**
     * The channel last read from the device; every edit writes into its streams, and save sends it
     * as it is.
     */
    private var config: QvVideoConfigInfo.Channel? = null
    /**
     * Predefined bitrates for the current stream, split from the view model's comma list.
     */
    private var bitrates: List<String> = emptyList()
    /**
     * Upper end of the frame rate choices; it stays at 30 until the view model reports a positive
     * rate.
     */
    private var maxFps = 30
    private var popup: BaseBottomPopupWindow? = null

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityDeviceVideoConfigurationBinding =
        DcActivityDeviceVideoConfigurationBinding.inflate(layoutInflater)

    /**
     * Null when no config has loaded or streamIndex is past the list; row taps then do nothing.
     */
    private val stream: QvVideoConfigInfo.Stream?
        get() = config?.stream?.getOrNull(streamIndex)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_video_encoding))
        // The channel row has its own handler, since it works without a loaded stream.
        setClickEvent(binding.ovVideoChannel) { chooseChannel() }
        binding.run {
            setClickEvent(
                ovVideoStreamType, ovVideoEncodeCompression, ovVideoEncodeEncodingcomplexity, ovVideoEncodeResolution,
                ovVideoEncodeFps, ovVideoBitratecontrol, ovVideoImageQuality, ovVideoBitrateMode, ovVideoBitrate,
                ovVideoGop, ovVideoVideoformat, ovVideoAudioformat, ovVideoH264plus, btnSave
            ) { view ->
                val s = stream ?: return@setClickEvent
                // Every branch except save ends at showStream below; picker branches redraw again
                // once a choice is applied.
                when (view) {
                    ovVideoStreamType -> choose(ovVideoStreamType, listOf(getString(R.string.key_hight_code_stream), getString(R.string.key_middle_code_stream)), streamIndex) {
                        streamIndex = it
                        showStream()
                    }
                    ovVideoEncodeCompression -> chooseValue(ovVideoEncodeCompression, s.codecsupported, s.codec) { s.codec = it }
                    ovVideoEncodeEncodingcomplexity -> chooseValue(ovVideoEncodeEncodingcomplexity, s.profilesupported, s.profile) { s.profile = it }
                    ovVideoEncodeResolution -> {
                        // Entries look like "id:size", for example "3:1920x1080". Only entries
                        // with a colon are kept and sorted by the view model, and the part after
                        // the colon is both shown and stored.
                        val entries = ArrayList(s.resolutionsupported.orEmpty().split(",").filter { it.contains(":") })
                        viewModel.bubbleSort(entries)
                        val sizes = entries.map { it.substringAfter(":") }
                        choose(ovVideoEncodeResolution, sizes, sizes.indexOf(s.resolution)) { s.resolution = sizes[it] }
                    }
                    ovVideoEncodeFps -> {
                        // Choices run from 1 to maxFps and the index is the rate minus one, so 25
                        // fps ticks index 24; a rate above maxFps ticks nothing.
                        val rates = (1..maxFps).map { it.toString() }
                        choose(ovVideoEncodeFps, rates, s.fps - 1) { s.fps = it + 1 }
                    }
                    ovVideoBitratecontrol -> chooseValue(ovVideoBitratecontrol, "cbr,vbr", s.bitratecontrol) { s.bitratecontrol = it }
                    ovVideoImageQuality -> {
                        // Quality 1 to 6, stored as the index plus one.
                        val qualities = (1..6).map { it.toString() }
                        choose(ovVideoImageQuality, qualities, s.quality - 1) { s.quality = it + 1 }
                    }
                    ovVideoBitrateMode -> {
                        // Stored values stay in these English words while the list shows labels;
                        // an unknown mode ticks nothing.
                        val modes = listOf("predefined", "custom")
                        choose(ovVideoBitrateMode, listOf(getString(R.string.dc_bitrate_predefined), getString(R.string.dc_bitrate_custom)), modes.indexOf(s.bitratemode)) {
                            s.bitratemode = modes[it]
                        }
                    }
                    // Custom mode asks for a number within the range. Predefined mode offers the
                    // bitrates list; if that list is still empty, choose opens nothing.
                    ovVideoBitrate -> if (s.bitratemode == "custom") inputBitrate(s) else {
                        choose(ovVideoBitrate, bitrates, bitrates.indexOf(s.bitrate.toString())) { s.bitrate = bitrates[it].toInt() }
                    }
                    ovVideoGop -> {
                        // GOP choices are one to four times the frame rate, so 25 fps offers 25,
                        // 50, 75 and 100.
                        val gops = (1..4).map { (s.fps * it).toString() }
                        choose(ovVideoGop, gops, gops.indexOf(s.gop.toString())) { s.gop = gops[it].toInt() }
                    }
                    // Switch rows just flip their flag, and showStream then shows the new state.
                    ovVideoVideoformat -> s.videoformat = !s.videoformat
                    ovVideoAudioformat -> s.audioformat = !s.audioformat
                    ovVideoH264plus -> s.h264plus = !s.h264plus
                    btnSave -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // Sends all streams of the channel, including edits to the stream not on
                        // screen.
                        config?.let { viewModel.requestSaveInfo(it) }
                        // Returns to skip the redraw and showStream's follow-up requests.
                        return@setClickEvent
                    }
                }
                showStream()
            }
        }
    }

    override fun initData() {
        // The first channel is shown until another is chosen; with no channel the number falls
        // back to "1".
        val first = viewModel.device?.channelList?.firstOrNull()
        channelNo = first?.channelNo?.toString() ?: "1"
        binding.ovVideoChannel.setNameEnd(first?.chanName ?: channelNo)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
            return
        }
        requestChannel()
        // The reply decides whether the audio row is shown.
        viewModel.getSystemAudioAbility()
    }

    // a camera has one channel: all of them
    private fun requestChannel() = viewModel.requestInfo(intent.getIntExtra("device_channel_list", 1) <= 1, channelNo)

    /**
     * The device's channels, as the recording plan offers them; the picked one is read from the
     * device and saved to it.
     */
    private fun chooseChannel() {
        // Channels without a name show their number.
        val channels = viewModel.device?.channelList.orEmpty()
        val numbers = channels.map { it.channelNo.toString() }
        val names = channels.map { it.chanName ?: it.channelNo.toString() }
        choose(binding.ovVideoChannel, names, numbers.indexOf(channelNo)) {
            // Each new channel starts on the main stream; the old config stays until the new one
            // arrives.
            channelNo = numbers[it]
            streamIndex = 0
            binding.ovVideoChannel.setNameEnd(names[it])
            requestChannel()
        }
    }

    /**
     * Redraws every row from the current stream, then requests the data that depends on it.
     */
    private fun showStream() {
        val s = stream ?: return
        binding.run {
            ovVideoStreamType.setNameEnd(if (streamIndex == 0) R.string.key_hight_code_stream else R.string.key_middle_code_stream)
            ovVideoEncodeCompression.setNameEnd(s.codec.orEmpty().uppercase())
            ovVideoEncodeEncodingcomplexity.setNameEnd(s.profile.orEmpty())
            ovVideoEncodeResolution.setNameEnd(s.resolution.orEmpty())
            ovVideoEncodeFps.setNameEnd(s.fps.toString())
            ovVideoBitratecontrol.setNameEnd(s.bitratecontrol.orEmpty().uppercase())
            // Quality only applies to VBR, so the row hides for CBR.
            ovVideoImageQuality.visibility = if (s.bitratecontrol == "vbr") View.VISIBLE else View.GONE
            ovVideoImageQuality.setNameEnd(s.quality.toString())
            ovVideoBitrateMode.setNameEnd(if (s.bitratemode == "custom") R.string.dc_bitrate_custom else R.string.dc_bitrate_predefined)
            ovVideoBitrate.setNameEnd(getString(R.string.preview_stream_bit_rate, s.bitrate))
            // The range row only shows in custom mode, and "a:b" is shown as "a-b".
            ovVideoBitrateRange.visibility = if (s.bitratemode == "custom") View.VISIBLE else View.GONE
            ovVideoBitrateRange.setNameEnd(s.bitraterange.orEmpty().replace(":", "-"))
            ovVideoGop.setNameEnd(s.gop.toString())
            ovVideoVideoformat.switchStatus = s.videoformat
            ovVideoAudioformat.switchStatus = s.audioformat
            // The H.264+ row is only for h264; its flag keeps its value while hidden.
            ovVideoH264plus.visibility = if (s.codec == "h264") View.VISIBLE else View.GONE
            ovVideoH264plus.switchStatus = s.h264plus
        }
        // Requested on every redraw, with the stream's current codec, resolution and rate.
        viewModel.requestCodeStreamInfo(QvChannelFpsInfo.Content().apply {
            channel = channelNo
            this.stream = s.id
            codec = s.codec
            resolution = s.resolution
            fps = s.fps
        })
        // Finds the id paired with the current size, so "3:1920x1080" gives "3" for 1920x1080.
        // With no match there is no frame rate request, and maxFps keeps its old value.
        val resId = s.resolutionsupported.orEmpty().split(",").firstOrNull { it.endsWith(":${s.resolution}") }?.substringBefore(":")
        resId?.let { viewModel.requestFpsRange(channelNo, it) }
    }

    private fun chooseValue(row: MyOptionView, supported: String?, current: String?, apply: (String) -> Unit) {
        // Empty parts are dropped. Choices show in upper case, but the raw value is stored, so
        // "h265" shows as H265.
        val values = supported.orEmpty().split(",").filter { it.isNotEmpty() }
        choose(row, values.map { it.uppercase() }, values.indexOf(current)) { apply(values[it]) }
    }

    /**
     * A list of the row's choices; the picked one is applied and shown.
     */
    private fun choose(row: MyOptionView, items: List<String>, selected: Int, apply: (Int) -> Unit) {
        // An empty choice list opens nothing.
        if (items.isEmpty()) return
        val view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view.tvTitle.text = row.getName()
        // The popup's button only cancels; tapping a row applies the choice.
        view.btSave.text = getString(R.string.pickerview_cancel)
        view.rvMain.layoutManager = LinearLayoutManager(mContext)
        // The adapter ticks the selected index, and -1 ticks none.
        view.rvMain.adapter = DeviceSelectChannelListAdapter(selected, items, row.nameEnd) { _, position ->
            apply(position)
            showStream()
            popup?.dismiss()
        }
        view.btSave.setOnClickListener { popup?.dismiss() }
        // Each call builds a new popup and keeps only the last one for dismiss.
        popup = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = view.root
        }
        popup?.show()
    }

    private fun inputBitrate(s: QvVideoConfigInfo.Stream) {
        // "a:b" gives [a, b]. The check applies only when both parts parse; otherwise any integer
        // is accepted.
        val range = s.bitraterange.orEmpty().split(":").mapNotNull { it.toIntOrNull() }
        MyDialog2(mContext).apply {
            setTitle(getString(R.string.dc_bitrate_input, s.bitraterange.orEmpty().replace(":", "-")))
            setEditHintText(s.bitrate.toString())
            setEditNum(true)
            setPositiveClickListener(R.string.general_confirm) {
                val value = getEditText().trim().toIntOrNull()
                // With range 32:8192, 9000 is refused and the dialog stays open, while 2048 is
                // taken.
                if (value == null || (range.size == 2 && (value < range[0] || value > range[1]))) {
                    showMessage(R.string.dc_bitrate_out_of_range)
                    return@setPositiveClickListener
                }
                s.bitrate = value
                showStream()
                dismiss()
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        videoConfigList.observe(this@DeviceVideoConfigurationActivity) {
            // Only the first channel of the reply is used.
            val channel = it?.channel?.firstOrNull()
            config = channel
            if (channel == null) {
                // With no channel the rows are made not clickable, so nothing can be edited.
                setNotClickable(binding)
            } else {
                setClickable(binding)
                showStream()
            }
        }
        bitratelist.observe(this@DeviceVideoConfigurationActivity) { list ->
            bitrates = list.orEmpty().split(",").filter { it.isNotEmpty() }
        }
        // Zero or less keeps the previous ceiling; an fps already chosen is not lowered.
        fpsRange.observe(this@DeviceVideoConfigurationActivity) { if (it > 0) maxFps = it }
        systemAudio.observe(this@DeviceVideoConfigurationActivity) {
            binding.ovVideoAudioformat.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        // Any emitted status is taken as a successful save.
        reponseStatus.observe(this@DeviceVideoConfigurationActivity) {
            showMessage(R.string.general_setup_succeed)
        }
    }
}
