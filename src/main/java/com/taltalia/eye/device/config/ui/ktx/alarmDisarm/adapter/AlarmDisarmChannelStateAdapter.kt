/*
 * Shows each SubChannel's name with an arming or disarming icon chosen from isArmingState. The
 * rows take no input, and the divider is hidden on the row at the last data index.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.entity.subDevices.SubChannel

class AlarmDisarmChannelStateAdapter : BaseQuickAdapter<SubChannel, BaseViewHolder>(R.layout.item_disarm_channel_state_view) {

    lateinit var clickListener: OnTimeClickListener

    override fun convert(
        baseViewHolder: BaseViewHolder,
        bean: SubChannel,
    ) {
        val tvChannelName = baseViewHolder.getView<TextView>(R.id.tv_channel_name)
        val lineView = baseViewHolder.getView<View>(R.id.view_line)
        val ivState = baseViewHolder.getView<ImageView>(R.id.iv_state)
        tvChannelName.text = bean.name
        // The visibility is set in both branches because a recycled last-row view would otherwise
        // keep GONE when it is reused for a middle row.
        if (baseViewHolder.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
        // The icon is set on every bind, so a recycled row never keeps the previous channel's
        // state.
        if (bean.isArmingState) {
            ivState.setImageResource(R.drawable.icon_arming)
        } else {
            ivState.setImageResource(R.drawable.icon_disarming)
        }
    }

    interface OnTimeClickListener {
        fun onClick()
    }
}
