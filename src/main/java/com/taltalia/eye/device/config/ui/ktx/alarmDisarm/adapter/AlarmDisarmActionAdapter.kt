/*
 * Binds each ActionBean to a checkbox row and writes every toggle back into the bean, so the
 * adapter's data list holds the current selection. After each toggle it calls clickListener, if
 * one was assigned. The divider is hidden only on the row bound at the last data index.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.bean.ActionBean

class AlarmDisarmActionAdapter : BaseQuickAdapter<ActionBean, BaseViewHolder>(R.layout.dc_item_alarm_disarm_action) {

    lateinit var clickListener: OnTimeClickListener

    override fun convert(
        baseViewHolder: BaseViewHolder,
        bean: ActionBean,
    ) {
        val checkBox = baseViewHolder.getView<CheckBox>(R.id.cb_action)
        val lineView = baseViewHolder.getView<View>(R.id.view_line)
        checkBox.text = bean.name
        // Rows are recycled, so the old listener is removed before restoring the state; otherwise
        // setting isChecked for the new bean would fire the listener still holding the previous
        // bean and overwrite its isCheck.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = bean.isCheck
        // 监听复选框选中状态改变事件
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            bean.isCheck = isChecked
            checkBox.isChecked = bean.isCheck
            // clickListener is lateinit and may never be assigned, so reading it unguarded would
            // throw UninitializedPropertyAccessException.
            if (this::clickListener.isInitialized) {
                clickListener.onClick()
            }
        }
        // With three items, only position 2 hides the divider.
        if (baseViewHolder.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
    }

    interface OnTimeClickListener {
        fun onClick()
    }
}
