package com.taltalia.eye.device.manage.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.taltalia.eye.device.manage.entity.DeviceOperationItem

/**
 * The operations of a device's menu, icon and name a row; a tap hands the item to onItemClick.
 * A device waiting to be bound (bind state set) allows only its info and deletion.
 */
class DeviceOperationAdapter(
    private val context: Context,
    private val items: List<DeviceOperationItem>,
    private val deviceBindState: Int?,
    private val onItemClick: (DeviceOperationItem) -> Unit,
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): DeviceOperationItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEnabled(position: Int): Boolean =
        deviceBindState == null || items[position].operation >= 3

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = (convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView
        val item = items[position]
        view.setText(item.nameRes)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        view.compoundDrawablePadding = view.paddingStart
        val enabled = isEnabled(position)
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
        view.setOnClickListener(if (enabled) View.OnClickListener { onItemClick(item) } else null)
        return view
    }
}
