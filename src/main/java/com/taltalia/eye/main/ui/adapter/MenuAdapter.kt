package com.taltalia.eye.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.main.R

/**
 * The function menu: one row a page of the main screen, the current page highlighted.
 */
class MenuAdapter(
    private val items: List<MenuItem>,
    private val onItemClick: (MenuItem) -> Unit
) : RecyclerView.Adapter<MenuAdapter.Holder>() {

    companion object {
        /**
         * Kept outside the adapter so a menu rebuilt after recreation highlights the same page.
         */
        private var selectedFragmentTag: String? = null

        fun setSelectedFragmentTag(tag: String?) {
            selectedFragmentTag = tag
        }
    }

    /** A page of the main screen: its fragment tag and its label. */
    data class MenuItem(val tag: String, val titleRes: Int)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_menu_title)
    }

    fun refreshSelectedFragmentTag(tag: String) {
        selectedFragmentTag = tag
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_menu, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val selected = item.tag == selectedFragmentTag
        holder.title.setText(item.titleRes)
        holder.title.isSelected = selected
        holder.title.setTextColor(
            ContextCompat.getColor(holder.itemView.context, if (selected) R.color.main_menu_selected else R.color.main_menu_normal)
        )
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
