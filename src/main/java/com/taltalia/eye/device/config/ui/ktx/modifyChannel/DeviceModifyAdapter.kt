/*
 * Shows one row per ModifyDataInfo, with the channel name and a thumbnail loaded from its file
 * path, and passes row taps to a single registered listener. The list is replaced through
 * notifySetData, which redraws every row. The context used for image loading is captured when a
 * holder is created, so onBindViewHolder relies on onCreateViewHolder having run first.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.taltalia.core.R
import com.taltalia.eye.device.config.databinding.DeviceItemModifyChannelViewBinding
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo

class DeviceModifyAdapter(private var deviceChannelList: MutableList<ModifyDataInfo>) : RecyclerView.Adapter<DeviceModifyAdapter.ViewHolder>() {
    private var mContext: Context? = null
    private var onItemClickListener: OnItemClickListener?=null

    data class ViewHolder(val binding: DeviceItemModifyChannelViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int =deviceChannelList.size

    @SuppressLint("NotifyDataSetChanged")
    fun notifySetData(deviceChannelList: MutableList<ModifyDataInfo>) {
        this.deviceChannelList=deviceChannelList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener=onItemClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = deviceChannelList[position]
        val channelNameTemp = item.channelName
        val imageThumbnailPath = item.filePath
        val binding = holder.binding
        // Glide then skips both the memory and the disk cache, so each bind reads the thumbnail
        // file again; a failed load shows the gray color instead.
        binding.tvName.text = channelNameTemp
        //load image
        mContext?.let { Glide.with(it).load(imageThumbnailPath).error(R.color.gray)
            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgView)}
        //click item
        binding.clView.setOnClickListener{
            // Sends the name read at bind time and the channel number as a string; nothing happens
            // if no listener has been set.
            onItemClickListener?.onItemClick(channelNameTemp,item.channelNo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Kept for Glide in onBindViewHolder.
        mContext=parent.context
        return ViewHolder(DeviceItemModifyChannelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    interface OnItemClickListener{
        fun onItemClick(channelName:String,channelNo:String)
    }
}
