/*
 * Shows a list of strings with a tick on the one at selectPosition and passes each tapped row's
 * text and position to onSelect. setData swaps the list and selection and redraws every row.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R

/**
 * The choices of a setting, the current one ticked; a tap hands on the choice and its position.
 */
class DeviceSelectChannelListAdapter(
    private var selectPosition: Int,
    private var list: List<String>,
    private var nameEnd: String,
    private val onSelect: (String, Int) -> Unit
) : RecyclerView.Adapter<DeviceSelectChannelListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_row_name)
        val check: ImageView = view.findViewById(R.id.iv_row_check)
    }

    fun setData(selectPosition: Int, list: List<String>, nameEnd: String) {
        this.selectPosition = selectPosition
        this.list = list
        this.nameEnd = nameEnd
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dc_item_check_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.name.text = item
        // Resource 0 clears the image, so a recycled holder drops an old tick; a selectPosition of
        // -1 or past the end ticks nothing.
        holder.check.setImageResource(if (position == selectPosition) R.drawable.btn_checkbox_pre else 0)
        // adapterPosition is read at tap time rather than the bound position, and it is -1 if the
        // holder has left the adapter.
        holder.itemView.setOnClickListener { onSelect(item, holder.adapterPosition) }
    }
}
