package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.publico.entity.FavoritesChannel

/**
 * Lets the channels of a favorite be dragged up and down to reorder them; each move is handed to
 * onMove (from, to), which reorders the list and the adapter. No swipe.
 */
class MyItemTouchHelper(
    private val context: Context,
    private val list: MutableList<FavoritesChannel>,
    private val adapter: FavoritesChannelAdapter?,
    private val onMove: (fromPos: Int, toPos: Int) -> Unit,
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (to == RecyclerView.NO_POSITION || to >= list.size) return false
        onMove(from, to)
        return from != RecyclerView.NO_POSITION
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun isLongPressDragEnabled(): Boolean = adapter != null && list.size > 1
}
