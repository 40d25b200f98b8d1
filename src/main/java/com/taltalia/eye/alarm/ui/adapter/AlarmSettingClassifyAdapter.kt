/*
 * Shows named groups of AlarmEvent items, each with a title, a switch image and a nested list of
 * that group's events that is visible when any event in it is marked expanded. The expanded state
 * lives on the AlarmEvent objects themselves. A tap on the title or the switch calls switchStatus,
 * which flips isExpand and subscribeState on every event in the group and rebinds that row.
 * onBindViewHolder reads the state back through isShowView and builds a new
 * AlarmSettingSubsetItemAdapter over the same list, so checkbox edits change these same objects.
 * setData replaces all groups and redraws every row.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.ItemAlarmSettingViewBinding
import com.taltalia.eye.alarm.entity.AlarmEvent

class AlarmSettingClassifyAdapter(
    private var pairAlarmList: MutableList<Pair<String, MutableList<AlarmEvent>>>
) :
    RecyclerView.Adapter<AlarmSettingClassifyAdapter.AlarmSettingViewHolder>() {
    private lateinit var mContext: Context

    /**
     * Stops at the first event with isExpand set. For flags [false, true, false] it returns true,
     * and for an empty list it returns false.
     */
    private fun isShowView(list: MutableList<AlarmEvent>): Boolean {
        var isExpand = false
        for (datum in list) {
            isExpand = datum.isExpand
            if (datum.isExpand) {
                break
            }
        }
        return isExpand
    }

    override fun getItemCount(): Int {
        return pairAlarmList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pairAlarmList: MutableList<Pair<String, MutableList<AlarmEvent>>>) {
        this.pairAlarmList = pairAlarmList
        notifyDataSetChanged()
    }

    /**
     * Expanding sets subscribeState to 1 on every event, and collapsing sets it to 0, so
     * collapsing also clears all of the group's checkboxes. A null list changes nothing.
     */
    private fun openOrClose(isExpand: Boolean, list: MutableList<AlarmEvent>?) {
        list?.forEach {
            it.isExpand = isExpand
            if (isExpand) {
                it.subscribeState = 1
            } else {
                it.subscribeState = 0
            }
        }
    }

    /**
     * The direction comes from the view, not the data: a visible nested list collapses and a
     * hidden one expands. The row is then stored back at index and notified, so onBindViewHolder
     * redraws it from the new flags.
     */
    fun switchStatus(
        pair: Pair<String, MutableList<AlarmEvent>>,
        index: Int,
        holder: AlarmSettingViewHolder
    ) {
        val list = pair.second
        if (list != null) {
            if (holder.binding.rvView.isVisible) {
                openOrClose(false, list)
            } else {
                openOrClose(true, list)
            }
            // The new Pair holds the same name and the same list object, with only the events
            // inside that list changed.
            pairAlarmList[index] = Pair(pair.first, pair.second)
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: AlarmSettingViewHolder, position: Int) {
        val pair = pairAlarmList[position]
        val pairName = pair.first
        val pairList = pair.second
        holder.binding.tvAlarmtype.text = pairName
        // An empty group always shows the switch off. Toggling it runs openOrClose over no items,
        // so isShowView still returns false.
        if (pairList != null && pairList.size > 0) {
            if (isShowView(pairList)) {
                holder.binding.imgType.setImageResource(R.drawable.alarm_switch_on)
                holder.binding.rvView.isVisible = true
                // A new layout manager and child adapter are created on every bind of an expanded
                // row.
                holder.binding.rvView.layoutManager = LinearLayoutManager(mContext)
                holder.binding.rvView.adapter = AlarmSettingSubsetItemAdapter(pairList)
            } else {
                holder.binding.rvView.isVisible = false
                holder.binding.imgType.setImageResource(R.drawable.alarm_switch_off)
            }
        } else {
            holder.binding.rvView.isVisible = false
            holder.binding.imgType.setImageResource(R.drawable.alarm_switch_off)
        }
        // Both the title and the switch toggle the group, using the pair and position captured at
        // this bind.
        holder.binding.tvAlarmtype.setOnClickListener {
            switchStatus(pair, position, holder)
        }
        holder.binding.imgType.setOnClickListener {
            switchStatus(pair, position, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmSettingViewHolder {
        // Kept so onBindViewHolder can build the LinearLayoutManager. RecyclerView creates a
        // holder before binding it, so the field is set by then.
        mContext = parent.context
        val binding = ItemAlarmSettingViewBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return AlarmSettingViewHolder(binding)

    }

    data class AlarmSettingViewHolder(val binding: ItemAlarmSettingViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
