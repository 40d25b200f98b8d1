/*
 * Fills the horizontal thumbnail strip of one device row, with one item per channel passed in.
 * Each item shows a snapshot file for its channel from the SD card when one exists, or otherwise a
 * gray placeholder. Tapping an item hands that channel to the listener as a one-item ChannelCard
 * list. Item width depends on the channel count, and the Context used for sizing and Glide is
 * captured in onCreateViewHolder.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.taltalia.core.R
import com.taltalia.eye.device.manage.databinding.DmDeviceConfigItemViewBinding
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.SDCardUtils
import java.io.File

class DeviceVideoPicAdapter(
    private val channelList: List<Channel>
) : RecyclerView.Adapter<DeviceVideoPicAdapter.VideoPicViewHolder>() {

    private lateinit var mContext : Context
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun previewItemSingleChannel(cardList: ArrayList<ChannelCard>)
    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: VideoPicViewHolder, position: Int) {
        val channel = channelList[position]

        // A single channel fills the row width at 185dp high, matching the strip height
        // DeviceListConfigAdapter sets; with more channels each picture is 200dp wide so several
        // sit side by side.
        if (channelList.size == 1){
            holder.binding.rlPic.layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            holder.binding.ivPic.layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            holder.binding.ivPicture.layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            holder.binding.ivPicture.layoutParams.height = ConvertUtils.dp2px(mContext, 185f)
            holder.binding.ivPic.layoutParams.height = ConvertUtils.dp2px(mContext, 185f)
            holder.binding.rlPic.layoutParams.height = ConvertUtils.dp2px(mContext, 185f)
        }else{
            holder.binding.ivPic.layoutParams.width = ConvertUtils.dp2px(mContext,200f)

        }

        // The file key joins the cid and the channel number, so cid A1 with channel 2 gives A1_2.
        val savedPicPath = SDCardUtils.getSdCardThumbnailPath(channel.cid + "_" + channel.channelNo)
        val file = File(savedPicPath).takeIf { it.exists() }

        if (file != null) {
            // Both caches are bypassed so that a snapshot rewritten at the same path is read again
            // instead of being served from an older cached copy.
            Glide.with(mContext)
                .load(savedPicPath)
                .error(R.color.grey)
                .skipMemoryCache(true) // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                .into(holder.binding.ivPic)
        } else {
            // Cancelling any Glide request still tied to this recycled view keeps a late image
            // from another channel from landing on the placeholder.
            Glide.with(mContext).clear(holder.binding.ivPic)
            holder.binding.ivPic.setImageDrawable(null)
            holder.binding.ivPic.setBackgroundColor(Color.GRAY)
            holder.binding.ivPic.setScaleType(ImageView.ScaleType.CENTER)
        }

        // Reads this.channelList because the local list declared below shadows it; the position
        // used is the one captured at bind time.
        holder.binding.ivPic.setOnClickListener {
            val channelList = ArrayList<ChannelCard>()
            channelList.add(ChannelCard(this.channelList[position]))

                onItemClickListener?.previewItemSingleChannel(channelList)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPicViewHolder {
         mContext = parent.context

        return VideoPicViewHolder(
            DmDeviceConfigItemViewBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

    }

    data class VideoPicViewHolder(val binding: DmDeviceConfigItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

}
