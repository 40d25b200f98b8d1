package com.taltalia.eye.device.config.ui.ktx.customView

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfDay

/**
 * The week of a plan, a day a row: its name, a bar of the periods that are on and their times.
 * A period counts as on when any of its switches is.
 */
class MyTimeBarViewAdapter : BaseQuickAdapter<VideoPlanInfoOfDay, BaseViewHolder>(R.layout.dc_item_time_bar) {

    private var itemClickListener: ((Int) -> Unit)? = null

    fun setItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    fun setGuardPlanData(planDayList: List<VideoPlanInfoOfDay>) {
        setNewData(planDayList.toMutableList())
    }

    override fun convert(helper: BaseViewHolder, item: VideoPlanInfoOfDay) {
        val on = item.periodList.filter { period -> period.typeEnableList.any { it } }
        helper.getView<TextView>(R.id.tv_day_name).text = item.week
        helper.getView<TimeBarView>(R.id.tbv_day).setPeriods(on.map {
            TimeBarView.secondsOf(it.startTime) to TimeBarView.secondsOf(it.endTime)
        })
        helper.getView<TextView>(R.id.tv_day_periods).text =
            on.joinToString(", ") { "${shortTime(it.startTime)}-${shortTime(it.endTime)}" }
        helper.itemView.setOnClickListener { itemClickListener?.invoke(helper.adapterPosition) }
    }

    private fun shortTime(time: String): String {
        val seconds = TimeBarView.secondsOf(time)
        return String.format("%02d:%02d", seconds / 3600, seconds % 3600 / 60)
    }
}
