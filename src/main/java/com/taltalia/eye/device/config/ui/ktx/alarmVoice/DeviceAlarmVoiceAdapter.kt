/*
 * Binds one row per sound file and keeps three pieces of screen state: the alarm sound's name, the
 * name of the file being played, and that play state. The setters swap that state, and the list
 * when one is given, then redraw all rows. The row clicks only report names to the screen, which
 * then calls the setters back with the result.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemAlarmVoiceViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

/**
 * The alarm sounds of a device channel. A tap on a row makes it the alarm sound, the play area
 * plays (or stops) it, the delete area removes it; the device's own sounds can't be removed. The
 * sound in use is ticked, the one playing shows its state (see the screen's view model:
 * 2 playing, 3 downloading).
 */
class DeviceAlarmVoiceAdapter(
    device: Device?,
    private var list: MutableList<QvDeviceAlarmVoiceInfo.File>,
    private val onSelect: (String) -> Unit,
    private val onDelete: (String, Boolean) -> Unit,
    private val onPlay: (String, Boolean) -> Unit
) : RecyclerView.Adapter<DeviceAlarmVoiceAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAlarmVoiceViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Name of the file in use as the alarm sound, matched against each file's name.
     */
    private var alarmlink: String = ""
    private var playing: String = ""
    /**
     * Stays -1 until setPlayStateUi is first called, so no row shows playing or downloading before
     * then.
     */
    private var playState = -1

    /**
     * Returns the adapter so the call can be chained.
     */
    fun setAlarmlink(alarmlink: String): DeviceAlarmVoiceAdapter {
        this.alarmlink = alarmlink
        notifyDataSetChanged()
        return this
    }

    fun setData(alarmlink: String, list: MutableList<QvDeviceAlarmVoiceInfo.File>?) {
        this.alarmlink = alarmlink
        // A null list keeps the current rows.
        list?.let { this.list = it }
        notifyDataSetChanged()
    }

    fun setPlayStateUi(current: String, list: MutableList<QvDeviceAlarmVoiceInfo.File>?, state: Int) {
        playing = current
        playState = state
        list?.let { this.list = it }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemAlarmVoiceViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = list[position]
        val binding = holder.binding
        binding.tvName.text = file.name
        // Resource 0 clears the tick on the other rows.
        binding.imgVoice.setImageResource(if (file.name == alarmlink) R.drawable.btn_checkbox_pre else 0)
        val isCurrent = file.name == playing
        // While the current file downloads, the spinner takes the place of the play button.
        binding.lvVoiceDownload.visibility = if (isCurrent && playState == 3) View.VISIBLE else View.GONE
        binding.imgPlay.visibility = if (isCurrent && playState == 3) View.GONE else View.VISIBLE
        binding.imgPlay.setImageResource(
            if (isCurrent && playState == 2) R.drawable.play_playback_selector_btn_pause else R.drawable.play_playback_selector_btn_play
        )
        // INVISIBLE keeps the row's layout space. The click below repeats the read-only check.
        binding.llSelectDelete.visibility = if (file.readOnly) View.INVISIBLE else View.VISIBLE
        // Tapping the sound already in use does nothing.
        binding.root.setOnClickListener { if (file.name != alarmlink) onSelect(file.name) }
        binding.rlPlay.setOnClickListener { onPlay(file.name, file.readOnly) }
        binding.llSelectDelete.setOnClickListener { if (!file.readOnly) onDelete(file.name, file.readOnly) }
    }
}
