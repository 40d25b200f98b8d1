/*
 * Lists one group's alarm events as checkboxes, each labeled by eventName and checked when
 * subscribeState is 1. A checkbox change flips that event's subscribeState in place and calls the
 * listener, which AlarmTypeAdapter uses to redraw the group switch. Because the list belongs to
 * the caller, the parent sees the change.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.databinding.ItemAlarmSubsetViewBinding
import com.taltalia.eye.alarm.entity.AlarmEvent

class AlarmTypeSubsetItemAdapter(
    private val alarmList: List<AlarmEvent>
) : RecyclerView.Adapter<AlarmTypeSubsetItemAdapter.AlarmSettingSubsetItemViewHolder>() {
    /**
     * Set through setOnItemClickListener; while it is null, checkbox changes still update the
     * event but notify nobody.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return alarmList.size
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    override fun onBindViewHolder(holder: AlarmSettingSubsetItemViewHolder, position: Int) {
        val item = alarmList[position]
        holder.binding.run {
            cbPush.text = item.eventName
            cbPush.isChecked = item.subscribeState == 1
            cbPush.setOnCheckedChangeListener { _, isChecked ->
                cbPush.isChecked =  isChecked
                // The stored state is flipped rather than copied from isChecked: 1 becomes 0, and
                // any other value becomes 1.
                if (item.subscribeState == 1) {
                    item.subscribeState = 0
                } else {
                    item.subscribeState = 1
                }
                mOnItemClickListener?.onItemClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmSettingSubsetItemViewHolder {
        val binding = ItemAlarmSubsetViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlarmSettingSubsetItemViewHolder(binding)
    }

    interface OnItemClickListener {
        fun onItemClick()
    }

    data class AlarmSettingSubsetItemViewHolder(val binding: ItemAlarmSubsetViewBinding) : RecyclerView.ViewHolder(binding.root)
}
