/*
 * Lists SubChannels as checkbox-style rows. A tap anywhere on a row flips the bean's isOpenStatus,
 * redraws that row's icon and then notifies clickListener if one was assigned. Because the state
 * lives in the beans, the caller reads the selection back from the adapter's data rather than from
 * the views.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.entity.subDevices.SubChannel

class AlarmDisarmSettingChannelAdapter : BaseQuickAdapter<SubChannel, BaseViewHolder>(R.layout.item_disarm_channel_view) {

    lateinit var clickListener: OnTimeClickListener

    override fun convert(
        baseViewHolder: BaseViewHolder,
        bean: SubChannel,
    ) {
        val ivChannel = baseViewHolder.getView<ImageView>(R.id.iv_channel)
        val tvChannelName = baseViewHolder.getView<TextView>(R.id.tv_channel_name)
        val llDataView = baseViewHolder.getView<LinearLayout>(R.id.ll_data_view)
        val lineView = baseViewHolder.getView<View>(R.id.view_line)
        tvChannelName.text = bean.name
        // The icon is redrawn from the bean on each bind, because a recycled view may still show
        // the previous channel's selection.
        if (bean.isOpenStatus) {
            ivChannel.setImageResource(R.drawable.btn_checkbox_pre)
        } else {
            ivChannel.setImageResource(R.drawable.btn_checkbox_n)
        }

        // The listener sits on the whole row container, not the icon, and is replaced on every
        // bind so its captured bean and ivChannel match the row's current item. The icon is
        // updated in place rather than through a notify call.
        llDataView.setOnClickListener {
            bean.isOpenStatus = !bean.isOpenStatus
            if (bean.isOpenStatus) {
                ivChannel.setImageResource(R.drawable.btn_checkbox_pre)
            } else {
                ivChannel.setImageResource(R.drawable.btn_checkbox_n)
            }
            // The same lateinit guard is used here, because no listener may have been set.
            if (this::clickListener.isInitialized) {
                clickListener.onClick()
            }
        }
        if (baseViewHolder.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
    }

    interface OnTimeClickListener {
        fun onClick()
    }
}
