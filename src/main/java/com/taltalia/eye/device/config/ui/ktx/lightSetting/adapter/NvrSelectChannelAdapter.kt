/*
 * Lists the channels of an NVR by name and opens the per-channel light control screen when a row
 * is tapped. The tap passes the channel's cid as the device uid, along with the channel number, a
 * zero-based index and its name as title. It also marks the type as "NVR". The adapter must be
 * hosted by DeviceLightSettingControlNvrActivity, because the click casts mContext to that class
 * to set the transition animation.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter

import android.content.Intent
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity
import com.taltalia.eye.publico.entity.Channel

class NvrSelectChannelAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.dc_item_nvr_select_channel_new) {
    override fun convert(baseViewHolder: BaseViewHolder, channel: Channel) {
        baseViewHolder.setText(R.id.tv_item_device, channel.chanName)
        baseViewHolder.getView<LinearLayout>(R.id.ll_main)
            .setOnClickListener {
                val intent = Intent(it.context, DeviceLightSettingControlActivity::class.java)
                intent.putExtra("intent_device_uid", channel.cid)
                // The index is one less than the channel number, so channelNo 1 gives index 0.
                intent.putExtra("index", channel.channelNo - 1)
                intent.putExtra("DevChNo", channel.channelNo)
                intent.putExtra("type", "NVR")
                intent.putExtra("title", channel.chanName)
                // If mContext is any other class, the cast below throws ClassCastException after
                // the activity has already been started.
                mContext.startActivity(intent)
                (mContext as DeviceLightSettingControlNvrActivity).overridePendingTransition(
                    com.taltalia.core.R.anim.activity_open_in_anim,
                    com.taltalia.core.R.anim.activity_open_out_anim
                )
            }
    }
}
