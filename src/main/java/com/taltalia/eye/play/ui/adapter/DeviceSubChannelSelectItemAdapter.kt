/*
 * Shows a list of SubChannel entries in a RecyclerView, one row per entry, with each row
 * displaying only the entry's name. onCreateViewHolder inflates a row binding and onBindViewHolder
 * fills its name from the list item at that position. setData swaps in a whole new list and
 * redraws every row.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.play.databinding.DeviceSubchannelViewBinding
import com.taltalia.eye.publico.entity.subDevices.SubChannel

class DeviceSubChannelSelectItemAdapter(private var subChannelList: List<SubChannel>) : RecyclerView.Adapter<DeviceSubChannelSelectItemAdapter.DeviceSubChannelSelectItemViewHolder>() {
    private lateinit var mContext :Context
    override fun getItemCount(): Int {
        return subChannelList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(subChannelList: List<SubChannel>){
        // The passed list reference is stored as is, and a full notify is used because no per-item
        // difference is computed, so every visible row is rebound.
        this.subChannelList = subChannelList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DeviceSubChannelSelectItemViewHolder, position: Int) {
        val device = subChannelList[position]
        // The position always comes from the adapter and stays below getItemCount, so the index is
        // within the current list.
        holder.binding.tvChannelName.text = device.name
    }

    data class DeviceSubChannelSelectItemViewHolder(val binding: DeviceSubchannelViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSubChannelSelectItemViewHolder {
        mContext = parent.context
        val binding = DeviceSubchannelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceSubChannelSelectItemViewHolder(binding)
    }
}
