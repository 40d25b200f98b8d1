/*
 * Shows one row per ShareInfo in a RecyclerView, filled from the friend's user data and the device
 * name, with the share status text and color taken from ShareHelper. The isManager flag picks
 * which of ShareHelper's two status mappings is used, so the same status code can read differently
 * in the two modes. Taps and long presses on a row hand that row's ShareInfo to listeners set
 * after construction. The adapter reads the list it was given directly, so the owner must notify
 * it after changing that list.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.databinding.DmItemAllDeviceShareBinding
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.eye.share.helper.ShareHelper

/**
 * The shares between the user and its friends: the friend's account and remark, the device and
 * the answer. In manager mode (shares the user gave) the answer is the friend's.
 */
class FriendAllShareAdapter(
    private val context: Context,
    private val list: List<ShareInfo>,
    private val isManager: Boolean,
) : RecyclerView.Adapter<FriendAllShareAdapter.ViewHolder>() {

    /**
     * Null until set. The row lambdas read these fields when they fire, so a listener set after
     * rows are bound still takes effect.
     */
    private var onClickListener: ((ShareInfo) -> Unit)? = null
    private var onLongClickListener: ((ShareInfo) -> Unit)? = null

    fun setOnClickListener(listener: (ShareInfo) -> Unit) {
        onClickListener = listener
    }

    fun setOnLongClickListener(listener: (ShareInfo) -> Unit) {
        onLongClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DmItemAllDeviceShareBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list[position]
        val status = info.user.shareStatus
        holder.binding.run {
            tvAccount.text = info.user.account
            // A null remark is shown as empty text.
            tvRemark.text = info.user.memoName.orEmpty()
            tvDeviceName.text = info.device.deviceName
            btShareStatus.text =
                if (isManager) ShareHelper.getSharedStatusStr(status) else ShareHelper.getShareStatusStr(status)
            val color = if (isManager) ShareHelper.getSharedStatusColor(status) else ShareHelper.getShareStatusColor(status)
            btShareStatus.setTextColor(ContextCompat.getColor(context, color))
            // Only the last row hides its divider: with 3 shares, rows 0 and 1 show it and row 2
            // does not.
            vCutLine.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
            clBackground.setOnClickListener { onClickListener?.invoke(info) }
            clBackground.setOnLongClickListener {
                onLongClickListener?.invoke(info)
                // The long press counts as consumed only when a listener exists; without one, the
                // event is left to the framework.
                onLongClickListener != null
            }
        }
    }

    override fun getItemCount() = list.size

    class ViewHolder(val binding: DmItemAllDeviceShareBinding) : RecyclerView.ViewHolder(binding.root)
}
