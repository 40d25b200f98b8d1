/*
 * Shows a fixed channel list in shared check rows, with the tick on selectedPosition. The tick
 * never moves on tap: the caller gets the channel and decides what follows.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.entity.Channel

/**
 * The channels to choose from, the current one ticked; a tap hands the channel on.
 */
class SelectChannelAdapter(
    private val list: List<Channel>,
    private val selectedPosition: Int,
    private val onSelect: (Channel) -> Unit
) : RecyclerView.Adapter<SelectChannelAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_row_name)
        val check: ImageView = view.findViewById(R.id.iv_row_check)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dc_item_check_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = list[position]
        // A channel without a name shows its number instead, e.g. 3.
        holder.name.text = channel.chanName ?: channel.channelNo.toString()
        // selectedPosition is an index into list. -1, or any index past the end, ticks no row.
        holder.check.setImageResource(if (position == selectedPosition) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
        holder.itemView.setOnClickListener { onSelect(channel) }
    }
}
