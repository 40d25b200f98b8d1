/*
 * Shows a list of previously used accounts, each row with its login user name and a close icon.
 * Rows are bound in onBindViewHolder, which runs the library's own binding and then newBindView,
 * so convert stays empty. A tap on a row or on its close icon hands that row's AccountInfo to the
 * listener registered through the matching setter. The adapter never removes the item from its
 * data list itself.
 */
package com.taltalia.eye.account.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.account.R
import com.taltalia.eye.publico.dbAccountHelper.AccountInfo

class HistoryAccountAdapter (layoutResId: Int, data: MutableList<AccountInfo>?) : BaseQuickAdapter<AccountInfo, BaseViewHolder>(layoutResId, data) {
    private var onDeleteListener: OnDeleteListener? = null
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Both click lambdas capture the position from bind time. The notifyItemRangeChanged call
     * after a removal makes the rows below rebind and pick up their shifted positions.
     */
    private fun newBindView(helper: BaseViewHolder, accountInfo: AccountInfo?, postion: Int) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val ivClose = helper.getView<ImageView>(R.id.iv_close)
        // If getItem returns null, nothing is set on this row's views.
        if (accountInfo != null) {
            tvName.text = accountInfo.loginUserName
            ivClose.setOnClickListener {
                onDeleteListener?.onDelete(accountInfo)
                // The delete listener runs before the removal is announced. Any change it makes to
                // the data is in place by the time the RecyclerView animates.
                notifyItemRemoved(postion)
                notifyItemRangeChanged(postion, itemCount) }
            helper.itemView.setOnClickListener {
                itemClickListener?.onItemClick(accountInfo) }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AccountInfo) {
        // Items are bound in onBindViewHolder via newBindView
    }

    interface OnDeleteListener {
        fun onDelete(accountInfo: AccountInfo)
    }

    fun setOnDeleteListener(onDeleteListener: OnDeleteListener) {
        this.onDeleteListener = onDeleteListener
    }

    interface OnItemClickListener {
        fun onItemClick(accountInfo: AccountInfo)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    /**
     * super runs first so that newBindView's text and click listeners are the ones left on the
     * views.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        newBindView(holder, getItem(position), position)
    }

}
