/*
 * Shows alarm groups as rows, each with a title, a switch icon and a nested checkbox list of that
 * group's AlarmEvent items. A checkbox change comes back through switchStatus, which redraws the
 * icon, rebinds the row and then reaches the outer listener. Tapping the title or icon runs
 * openOrCloseAll on the whole group. pairAlarmList is the state read by binding and replaced by
 * setData, and mContext is usable only after onCreateViewHolder has run.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.ItemAlarmSettingViewBinding
import com.taltalia.eye.alarm.entity.AlarmEvent

class AlarmTypeAdapter(
    private var pairAlarmList: MutableList<Pair<String, List<AlarmEvent>>>
) : RecyclerView.Adapter<AlarmTypeAdapter.AlarmTypeViewHolder>() {
    /**
     * Assigned from the parent in onCreateViewHolder and used by onBindViewHolder to build each
     * row's LinearLayoutManager.
     */
    private lateinit var mContext: Context
    /**
     * Result codes of getChildState: 1 when every event is subscribed, 0 when at least one is not.
     */
    val ALL_SELECT = 1
    var NO_ALL_SELECT = 0
        private set
    private var alarmList: List<Pair<String, List<AlarmEvent>>>? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    // Returns -1 for an empty list, otherwise whether every event is subscribed
    private fun getChildState(list: List<AlarmEvent>): Int {
        var res = -1
        // For events that are subscribed, unsubscribed and subscribed, the first pass sets 1, the
        // second sets 0 and stops, so the result is 0.
        for (linkDeviceAuth in list) {
            if (!linkDeviceAuth.isSubscribe) {
                res = NO_ALL_SELECT
                break
            } else {
                res = ALL_SELECT
            }
        }
        return res
    }

    /**
     * Switches the group off only when all events are subscribed; an empty list gives -1, so it is
     * switched on. The outer listener runs even when the list is null.
     */
    private fun openOrCloseAll(pair: Pair<String, List<AlarmEvent>?>, position: Int, holder: AlarmTypeViewHolder) {
        val list = pair.second
        list?.let {
            if (ALL_SELECT == getChildState(list)) {
                setState(false, list)
                holder.binding.imgType.setImageResource(R.drawable.alarm_switch_off)
            } else {
                setState(true, list)
                holder.binding.imgType.setImageResource(R.drawable.alarm_switch_on)
            }
            // The same event list is written back, and notifyItemChanged rebinds the row so the
            // nested checkboxes show the new states.
            pairAlarmList[position] = Pair(pair.first, list)
            notifyItemChanged(position)
        }
        mOnItemClickListener?.onItemClick()
    }

    /**
     * Writes subscribeState as 1 or 0 on every event; a null list leaves nothing changed.
     */
    private fun setState(isSubscribe: Boolean, list: List<AlarmEvent>?) {
        list?.forEach {
            if (isSubscribe){
                it.subscribeState = 1
            } else {
                it.subscribeState = 0
            }
        }
    }

    override fun getItemCount(): Int {
        return pairAlarmList.size
    }

    /**
     * Sets the icon to off at the first unsubscribed event, otherwise to on; an empty list leaves
     * it unchanged. It does not notify the adapter.
     */
    fun searchStatus(alarmPair: Pair<String, List<AlarmEvent>?>, position: Int, holder: AlarmTypeViewHolder) {
        val list = alarmPair.second
        list?.let {
            for (it in list) {
                if(!it.isSubscribe) {
                    holder.binding.imgType.setImageResource(R.drawable.alarm_switch_off)
                    break
                } else {
                    holder.binding.imgType.setImageResource(R.drawable.alarm_switch_on)
                }
            }
            pairAlarmList[position] = Pair(alarmPair.first, list)
        }
    }

    /**
     * Replaces the rows and redraws all of them at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(pairAlarmList: MutableList<Pair<String, List<AlarmEvent>>>) {
        this.pairAlarmList = pairAlarmList
        alarmList = pairAlarmList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Same icon rule as searchStatus, but it also rebinds the row; it runs after a nested checkbox
     * changes an event.
     */
    fun switchStatus(alarmPair: Pair<String, List<AlarmEvent>?>, position: Int, holder: AlarmTypeViewHolder) {
        val list = alarmPair.second
        list?.let {
            for (it in list) {
                if(!it.isSubscribe) {
                    holder.binding.imgType.setImageResource(R.drawable.alarm_switch_off)
                    break
                } else {
                    holder.binding.imgType.setImageResource(R.drawable.alarm_switch_on)
                }
            }
            pairAlarmList[position] = Pair(alarmPair.first, list)
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: AlarmTypeViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val alarmPair = pairAlarmList[position]
        holder.binding.run {
            tvAlarmtype.text = alarmPair.first
            alarmPair.second?.let {
                // Each bind creates a new nested adapter over the same AlarmEvent objects, so
                // checkbox changes edit the events held in pairAlarmList.
                if (alarmPair.second!!.isNotEmpty()) {
                    rvView.visibility = View.VISIBLE
                    rvView.layoutManager = LinearLayoutManager(mContext)
                    val itemAdapter = AlarmTypeSubsetItemAdapter(
                        alarmPair.second!!
                    )
                    rvView.adapter = itemAdapter
                    itemAdapter.setOnItemClickListener(object : AlarmTypeSubsetItemAdapter.OnItemClickListener{
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onItemClick() {
                            switchStatus(alarmPair, position, holder)
                            mOnItemClickListener?.onItemClick()
                        }
                    })
                    searchStatus(alarmPair, position, holder)
                } else {
                    // A group with no events hides its list and shows the switch off.
                    rvView.visibility = View.GONE
                    imgType.setImageResource(R.drawable.alarm_switch_off)
                }
                tvAlarmtype.setOnClickListener {
                    openOrCloseAll(alarmPair,position,holder)
                }
                imgType.setOnClickListener {
                    openOrCloseAll(alarmPair,position,holder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmTypeViewHolder {
        mContext = parent.context
        val binding = ItemAlarmSettingViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlarmTypeViewHolder(binding)
    }

    interface OnItemClickListener {
        fun onItemClick()
    }

    data class AlarmTypeViewHolder(val binding: ItemAlarmSettingViewBinding) : RecyclerView.ViewHolder(binding.root)
}
