/*
 * Shows the channels of one favorites group as rows, each with the channel name, a delete button
 * and a tappable root view. Delete opens a confirmation dialog; on confirm, with a group index the
 * channel is removed from the database, this list and DeviceManager's cached group, and with -1 it
 * is only dropped here and the host is told through delete. Row taps pass the row's index to the
 * touch listener.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2

/**
 * mPosition indexes DeviceManager.getFavoriteList(); -1 means the channels belong to no stored
 * group.
 */
class FavoritesChannelAdapter(
    list: List<FavoritesChannel>,
    private var mPosition: Int
) : BaseQuickAdapter<FavoritesChannel, BaseViewHolder>(R.layout.dm_item_favorite_channel, list) {

    private var onItemClickListener: OnItemClickListener? = null
    private var onTouchListener: OnTouchListener? = null

    /**
     * Finds the channel with indexOf, so equals decides the match; null or empty data gives -1.
     */
    private fun getItemPositionInfo(channel: FavoritesChannel?): Int {
        if (channel != null) {
            val data = mData
            if (data != null && data.isNotEmpty()) {
                return mData.indexOf(channel)
            }
        }
        return -1
    }

    private fun showDialog(i: Int, favoritesChannel: FavoritesChannel) {
        MyDialog2(mContext).apply {
            setMessage(R.string.resure_delete)
            setPositiveClickListener(R.string.general_confirm) {
                if (mPosition != -1) {
                    AppDatabase.deleteFavoritesChannel(
                        favoritesChannel.getFavoritesId(),
                        favoritesChannel.getUid(), favoritesChannel.getChannelNo()
                    )
                    data.remove(favoritesChannel)
                    // A non-negative mPosition past the end of the favorites list makes get throw
                    // here.
                    val favorites: Favorites = DeviceManager.getFavoriteList().get(mPosition)
                    val favoriteChannelList = favorites.getFavoriteChannelList()
                    // Removes only the first channel with the same channelNo; the break stops the
                    // loop from advancing over a list it has just changed.
                    for (channel in favoriteChannelList) {
                        if (channel.channelNo == favoritesChannel.getChannelNo()) {
                            favoriteChannelList.remove(channel)
                            break
                        }
                    }
                    // Writes the edited group back into the map under its name.
                    DeviceManager.getFavoriteMap().put(favorites.getFavoritesName(), favorites)
                } else {
                    data.remove(favoritesChannel)
                    onItemClickListener?.delete(i)
                }
                // Rebinds every row, so convert recomputes each index; after deleting row 0, the
                // old row 1 binds as 0.
                notifyDataSetChanged()
                dismiss()
            }
            setNegativeClickListener(R.string.cancel) {
                dismiss()
            }
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnTouchListener(listener: OnTouchListener) {
        onTouchListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: FavoritesChannel) {
        // The index is captured by both click lambdas and stays fixed until the row is bound
        // again.
        val i = getItemPositionInfo(item)
        helper.run {
            setText(R.id.tv_device_name, item.getChannel().name)
            getView<View>(R.id.iv_delete).setOnClickListener {
                showDialog(i, item)
            }
            getView<View>(R.id.root_view).setOnClickListener {
                onTouchListener?.onTouch(i)
            }
        }
    }

    interface OnTouchListener {
        fun onTouch(position: Int)
    }

    interface OnItemClickListener {
        fun delete(position: Int)
    }
}
