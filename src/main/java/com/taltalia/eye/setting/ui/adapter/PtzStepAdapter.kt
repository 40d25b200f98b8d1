package com.taltalia.eye.setting.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.setting.R

/**
 * The PTZ steps to choose from; the chosen one carries a check mark.
 */
class PtzStepAdapter(data: List<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.setting_item_ptz_step, data) {

    companion object {
        /** Position of the chosen step; kept while the screen is rebuilt. */
        private var choicePos = -1

        @JvmStatic
        fun getChoicePos(): Int = choicePos

        @JvmStatic
        fun setChoicePos(pos: Int) {
            choicePos = pos
        }
    }

    override fun convert(helper: BaseViewHolder, item: Int) {
        helper.setText(R.id.tv_ptz_step, item.toString())
        helper.getView<View>(R.id.iv_ptz_step_check).visibility =
            if (helper.layoutPosition == choicePos) View.VISIBLE else View.INVISIBLE
    }
}
