/*
 * Draws a list of channel pairs under a leading all row, so each adapter position is one past its
 * list index. Single rows change the list themselves. The all row only reports which way to go and
 * relies on the caller to set the entries and call setStatusArray or setDataNotify. Because the
 * adapter holds the list it was given, the caller reads the choices from that same list.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo

/**
 * The channels a plan can be copied to, after an "all" row. A channel row switches its own entry;
 * the "all" row hands 1 (all on) or 0 (all off) to [onSelectAll], which sets the entries.
 */
class CopyChannelViewAdapter(
    private var list: MutableList<Pair<String, AlarmChannelInfo>>,
    private val onSelectAll: (Int) -> Unit
) : RecyclerView.Adapter<CopyChannelViewAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_row_name)
        val check: ImageView = view.findViewById(R.id.iv_row_check)
    }

    /**
     * The source channel, marked "null", is never a target.
     */
    private fun copyTargets() = list.filter { it.second.isChecked != "null" }

    /**
     * With no targets this is false, so the all row shows unchecked and a tap asks for all on.
     */
    private fun allChecked() = copyTargets().let { it.isNotEmpty() && it.all { pair -> pair.second.isChecked == 1 } }

    fun setDataNotify(list: MutableList<Pair<String, AlarmChannelInfo>>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setStatusArray(list: MutableList<Pair<String, AlarmChannelInfo>>) {
        setDataNotify(list)
    }

    /**
     * The extra row is the all row, so an empty list still shows it.
     */
    override fun getItemCount(): Int = list.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dc_item_check_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (position == 0) {
            holder.name.text = context.getString(R.string.device_all_channel)
            holder.check.setImageResource(if (allChecked()) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            // Reads the state at tap time, so it sees single rows switched since binding.
            holder.itemView.setOnClickListener { onSelectAll(if (allChecked()) 0 else 1) }
            return
        }
        val index = position - 1
        val (channel, info) = list[index]
        holder.name.text = context.getString(R.string.dc_channel_no, channel)
        when (info.isChecked) {
            "null" -> holder.check.setImageResource(R.drawable.btn_checkbox_pre_unpress)
            1 -> holder.check.setImageResource(R.drawable.btn_checkbox_pre)
            else -> holder.check.setImageResource(R.drawable.btn_checkbox_n)
        }
        holder.itemView.setOnClickListener {
            if (info.isChecked == "null") return@setOnClickListener
            // Swaps in a new entry with the flag flipped and the type kept. The full redraw also
            // updates the all row's tick.
            list[index] = channel to AlarmChannelInfo(if (info.isChecked == 1) 0 else 1, info.channeltype)
            notifyDataSetChanged()
        }
    }
}
