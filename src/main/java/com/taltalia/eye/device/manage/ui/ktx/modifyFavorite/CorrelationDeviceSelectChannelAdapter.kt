/*
 * Flattens a mixed IType list into the rows a RecyclerView shows: each Device, followed by its
 * channels when the device is expanded; items of any other type are dropped. A device row toggles
 * expansion by rebuilding the rows from the devices already shown, and its checkbox sets the open
 * status of every offered channel at once. A channel row toggles that channel's open status and
 * passes it to onSelect only when it turns on. Expansion and selection live in the Device and
 * SubChannel objects themselves, so a rebuild keeps them.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmItemDeviceSelectChannelViewBinding
import com.taltalia.eye.play.databinding.DeviceSubchannelViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.TypeEnum
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.DeviceHelper

/**
 * The devices with their channels, to link to a favorite: a device row opens or closes its
 * channels, its box selects or clears them all; a channel row selects or clears that channel
 * (its open status) and is handed to onSelect.
 */
class CorrelationDeviceSelectChannelAdapter(
    list: List<IType>,
    private val onSelect: (SubChannel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows shown: devices, and after an opened device its channels. */
    private val rows = ArrayList<IType>()

    /**
     * The rows are built before the first bind, so getItemCount is correct from the start.
     */
    init {
        buildRows(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<IType>) {
        buildRows(list)
        notifyDataSetChanged()
    }

    /**
     * Example: device A (expanded, with 2 offered channels) and device B (closed) give the rows A,
     * a1, a2, B.
     */
    private fun buildRows(list: List<IType>) {
        rows.clear()
        for (item in list) {
            if (item !is Device) continue
            rows.add(item)
            if (item.isExpand) rows.addAll(channelsOf(item))
        }
    }

    /** Fisheye devices offer only their channels that are switched on. */
    private fun channelsOf(device: Device): List<SubChannel> =
        (device.showSubChannel ?: device.subChannelList).filter { !device.isFishDevice || it.isFishEyeEnable }

    override fun getItemCount() = rows.size

    /**
     * The view type comes from each item's itemType; onCreateViewHolder treats
     * TypeEnum.TYPE_PARENT as a device row and any other type as a channel row.
     */
    override fun getItemViewType(position: Int) = rows[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TypeEnum.TYPE_PARENT) {
            DeviceHolder(DmItemDeviceSelectChannelViewBinding.inflate(inflater, parent, false))
        } else {
            ChannelHolder(DeviceSubchannelViewBinding.inflate(inflater, parent, false))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows[position]
        // Both type checks must match; a holder paired with a row of the other kind is left as it
        // is.
        if (holder is DeviceHolder && item is Device) {
            val channels = channelsOf(item)
            holder.binding.run {
                tvDeviceName.text = item.deviceName
                ivDeviceType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(item))
                // A device with no offered channels never shows as all checked. With 2 of 3
                // channels open the box is empty, and a click then opens all 3.
                val all = channels.isNotEmpty() && channels.all { it.isOpenStatus }
                ivItemDevice.setImageResource(if (all) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
                ivRightArrow.setImageResource(if (item.isExpand) R.drawable.icon_arrowlistdown else R.drawable.icon_arrowlistright)
                root.setOnClickListener {
                    item.isExpand = !item.isExpand
                    // Only the devices of the current rows are passed back, so the old channel
                    // rows are dropped and re-added according to each device's isExpand.
                    setData(ArrayList(rows.filterIsInstance<Device>()))
                }
                ivItemDevice.setOnClickListener {
                    item.isOpenStatus = !all
                    // The device and each offered channel take the opposite of the current all
                    // state; onSelect is not called for these changes.
                    channels.forEach { it.isOpenStatus = !all }
                    notifyDataSetChanged()
                }
            }
        } else if (holder is ChannelHolder && item is SubChannel) {
            holder.binding.run {
                tvChannelName.text = item.name
                ivChannel.setImageResource(if (item.isOpenStatus) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
                root.setOnClickListener {
                    item.isOpenStatus = !item.isOpenStatus
                    // onSelect hears only of channels that are turned on, not of those that are
                    // cleared.
                    if (item.isOpenStatus) onSelect(item)
                    // A full refresh is needed because the parent device's box depends on this
                    // channel's state.
                    notifyDataSetChanged()
                }
            }
        }
    }

    class DeviceHolder(val binding: DmItemDeviceSelectChannelViewBinding) : RecyclerView.ViewHolder(binding.root)

    class ChannelHolder(val binding: DeviceSubchannelViewBinding) : RecyclerView.ViewHolder(binding.root)
}
