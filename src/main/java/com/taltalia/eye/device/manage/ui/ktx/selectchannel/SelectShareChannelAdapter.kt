package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmItemDeviceSelectChannelViewBinding
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.DeviceHelper

/**
 * The channels of a share, one row each: the box checks the channel (onSelectStateChange gets the
 * group's select state, 0 none, 1 some, 2 all), the row opens the channel's share rules
 * (onConfigClick gets its position). With checkable false the box opens the rules too: a shared
 * channel is changed only through them.
 */
class SelectShareChannelAdapter(
    private var group: Group,
    private val onSelectStateChange: (Int) -> Unit,
    private val onConfigClick: (Int, SubChannel) -> Unit,
    private val checkable: Boolean = true,
) : RecyclerView.Adapter<SelectShareChannelAdapter.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setData(group: Group) {
        this.group = group
        notifyDataSetChanged()
    }

    override fun getItemCount() = group.childCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DmItemDeviceSelectChannelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val child = group.getChildItem(position)
        val channel = child.subChannel
        holder.binding.run {
            tvDeviceName.text = channel.name
            ivDeviceType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(channel.device))
            ivItemDevice.setImageResource(if (child.isChecked) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            ivRightArrow.visibility = View.VISIBLE
            ivItemDevice.setOnClickListener {
                if (!checkable) {
                    onConfigClick(holder.bindingAdapterPosition, channel)
                } else if (child.toggle()) {
                    notifyItemChanged(holder.bindingAdapterPosition)
                    onSelectStateChange(group.selectState)
                }
            }
            root.setOnClickListener { onConfigClick(holder.bindingAdapterPosition, channel) }
        }
    }

    class ViewHolder(val binding: DmItemDeviceSelectChannelViewBinding) : RecyclerView.ViewHolder(binding.root)
}
