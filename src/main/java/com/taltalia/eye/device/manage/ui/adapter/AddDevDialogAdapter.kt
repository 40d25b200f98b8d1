/*
 * Backs a single-choice list with a fixed string array: each row shows its string and is checked
 * only when its position equals selectedPosition.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView

/**
 * Rows of a choice sheet (e.g. the preview or playback stream): one text each, the row at
 * selectedPosition ticked.
 */
class AddDevDialogAdapter(
    private val context: Context,
    private val items: Array<String>,
    var selectedPosition: Int,
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused as they are; the cast holds because every row comes from
        // simple_list_item_single_choice.
        val view = (convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) as CheckedTextView
        view.text = items[position]
        // A new selectedPosition shows only once the list redraws; -1 ticks no row.
        view.isChecked = position == selectedPosition
        return view
    }
}
