/*
 * Renders each AlarmEvent as a checkbox labelled with its eventName and checked when
 * subscribeState is 1, and writes user toggles straight back into that event. The adapter keeps no
 * state of its own. The events are the objects held in AlarmSettingClassifyAdapter's group list,
 * so the toggles stay on those events after this adapter is gone.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.databinding.ItemAlarmSubsetViewBinding
import com.taltalia.eye.alarm.entity.AlarmEvent

class AlarmSettingSubsetItemAdapter(private val alarmList: List<AlarmEvent>) :
    RecyclerView.Adapter<AlarmSettingSubsetItemAdapter.AlarmSettingSubsetItemViewHolder>() {

    override fun getItemCount(): Int {
        return alarmList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmSettingSubsetItemViewHolder {
        val binding = ItemAlarmSubsetViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlarmSettingSubsetItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlarmSettingSubsetItemViewHolder, position: Int) {
        val alarmEvent = alarmList[position]
        holder.binding.cbPush.text = alarmEvent.eventName
        // Removes the listener left by a recycled row before isChecked is set, so setting it here
        // does not flip another event's state.
        holder.binding.cbPush.setOnCheckedChangeListener(null)
        holder.binding.cbPush.isChecked = alarmEvent.subscribeState == 1
        holder.binding.cbPush.setOnCheckedChangeListener { _, isChecked ->
            holder.binding.cbPush.isChecked = isChecked
            // Flips subscribeState instead of copying isChecked: 1 becomes 0, and any other value
            // becomes 1.
            if (alarmEvent.subscribeState == 1) {
                alarmEvent.subscribeState = 0
            } else {
                alarmEvent.subscribeState = 1
            }
        }
    }

    data class AlarmSettingSubsetItemViewHolder(val binding: ItemAlarmSubsetViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
