/*
 * Supplies about rows to an AdapterView from three parallel arrays, with names setting the row
 * count; getView reuses a recycled row when it is given one.
 */
package com.taltalia.eye.setting.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.taltalia.eye.setting.R

/**
 * The rows of the about screen: a name, its value (e.g. the version state) and an icon (0 for
 * none).
 */
class AboutFeatureAdapter(
    private val context: Context,
    private val names: Array<String>,
    private val icons: IntArray,
    private val values: Array<String>
) : BaseAdapter() {

    override fun getCount(): Int = names.size

    override fun getItem(position: Int): Any = names[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.setting_item_about_feature, parent, false)
        view.findViewById<TextView>(R.id.tv_about_feature_name).text = names[position]
        // values and icons may be shorter than names: a missing entry gives an empty value or icon
        // 0. For example, with 3 names and 2 icons, row 2's icon is hidden.
        view.findViewById<TextView>(R.id.tv_about_feature_value).text = values.getOrNull(position) ?: ""
        val icon = view.findViewById<ImageView>(R.id.iv_about_feature_icon)
        val iconRes = icons.getOrNull(position) ?: 0
        // Both branches set visibility because a recycled row may still show the icon of the row
        // it held before.
        if (iconRes != 0) {
            icon.setImageResource(iconRes)
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }
        return view
    }
}
