/*
 * Handles clicks in the window-count popup. Each choice passes a window count to parentP, sets
 * clickManyWindow, recolors the option texts and closes the popup. The close view only dismisses
 * it.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding

class SwitchWindowViewClickListener(private val binding: SwitchWindowPopViewBinding,
                                    private val panel: BottomMenuPanel,
                                    private val switchWindowPopViewBinding: SwitchWindowPopViewBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        // Views are matched on binding, but the recoloring uses switchWindowPopViewBinding.
        if (it == binding.selectNumberOne) {
            // If parentP is null, the count and the flag are skipped, but the text still recolors
            // and the popup still closes.
            panel.parentP?.windowNumChangeSwitch(1)
            // clickManyWindow is false only for the single-window choice.
            panel.parentP?.clickManyWindow = false
            panel.modifyTextColor(switchWindowPopViewBinding, 1)
            panel.dismissPopWindows()
        } else if (it == binding.selectNumberFour) {
            panel.parentP?.windowNumChangeSwitch(4)
            panel.parentP?.clickManyWindow = true
            panel.modifyTextColor(switchWindowPopViewBinding, 4)
            panel.dismissPopWindows()
        } else if (it == binding.selectNumberNine) {
            panel.parentP?.windowNumChangeSwitch(9)
            panel.parentP?.clickManyWindow = true
            panel.modifyTextColor(switchWindowPopViewBinding, 9)
            panel.dismissPopWindows()
        } else if (it == binding.selectNumberAll) {
            // The "All" option maps to 16 windows.
            panel.parentP?.windowNumChangeSwitch(16)
            panel.parentP?.clickManyWindow = true
            panel.modifyTextColor(switchWindowPopViewBinding, 16)
            panel.dismissPopWindows()
        } else if (it == binding.tvClose) {
            panel.dismissPopWindows()
        }
    }
}
