/*
 * Shows a list of label/flag pairs as text rows and forwards taps on a row to an optional
 * listener. onCreateViewHolder inflates a row binding. onBindViewHolder fills that row from the
 * list by position, and the listener registered through setItemClickInfoDataListener receives the
 * bound position and pair. The adapter never changes the list, so any change to what is shown has
 * to come from the caller.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmItemDetectionViewBinding

class AlarmDetectionTypeAdapter(private val alarmList: List<Pair<String, Boolean>>) :
    RecyclerView.Adapter<AlarmDetectionTypeAdapter.AlarmViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Stays null until a listener is set, and the safe call in the click handler ignores taps
     * until then.
     */
    private var itemClickInfoDataListener: ItemClickInfoDataListener? = null

    interface ItemClickInfoDataListener {
        fun onChange(position: Int, alarmInfo: Pair<String, Boolean>)
    }

    override fun getItemCount(): Int {
        return alarmList.size
    }

    fun setItemClickInfoDataListener(itemClickInfoDataListener: ItemClickInfoDataListener) {
        this.itemClickInfoDataListener = itemClickInfoDataListener
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val alarmInfo = alarmList[position]
        val binding = holder.binding
        binding.tvType.text = alarmInfo.first
        // The boolean half of the pair only changes the text colour (red when true, near-black
        // when false), because both branches set the same background drawable.
        if (alarmInfo.second) {
            binding.tvType.setBackgroundResource(R.drawable.corner_white_d10)
            binding.tvType.setTextColor(Color.RED)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.corner_white_d10)
            binding.tvType.setTextColor(Color.parseColor("#1A1A1A"))
        }
        // The handler captures the position and pair from this bind, so a tap reports the values
        // from the row's most recent bind.
        binding.tvType.setOnClickListener {
            itemClickInfoDataListener?.onChange(position, alarmInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        mContext = parent.context
        val binding = AlarmItemDetectionViewBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return AlarmViewHolder(binding)
    }

    data class AlarmViewHolder(val binding: AlarmItemDetectionViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
