/*
 * Binds a nullable list of alarm events to shared check rows. setData swaps the list and redraws
 * every row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.R

/**
 * The alarm kinds a device supports, a row each; a tap opens the kind's settings.
 */
class DeviceAlarmEventAdapter(
    private var list: List<AlarmEvent>?,
    private val onItemClick: (AlarmEvent, Int) -> Unit
) : RecyclerView.Adapter<DeviceAlarmEventAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_row_name)
        val check: ImageView = view.findViewById(R.id.iv_row_check)
    }

    fun setData(list: List<AlarmEvent>?) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dc_item_check_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = list?.get(position) ?: return
        holder.name.text = event.eventName
        // The row layout has a check icon, which this list always hides.
        holder.check.visibility = View.GONE
        // The position is read when the row is tapped, not when it is bound, so it follows later
        // moves. It is -1 if the row is being removed.
        holder.itemView.setOnClickListener { onItemClick(event, holder.adapterPosition) }
    }
}
