/*
 * Handles clicks in the stream popup of a BottomMenuPanel, mapping high, middle and low to stream
 * values 1, 2 and 3. Each choice recolours the texts through modifyStreamTextColor, asks parentP
 * to switch and closes the popups. The first high selection, as tracked by SpUtil, goes through a
 * confirmation dialog kept in panel.streamDialog.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2

internal class StreamPopClickHandler(
    private val binding: StreamPopViewBinding,
    private val panel: BottomMenuPanel,
    private val streamPopViewBinding: StreamPopViewBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        when {
            view == binding.streamHight -> {
                val isFirstChangeStream = SpUtil.getInstance().isFirstChangeStream()
                if (isFirstChangeStream) {
                    // The first switch to the high stream asks for confirmation
                    panel.streamDialog = panel.context?.let { MyDialog2(it) }
                    panel.streamDialog?.let { dialog ->
                        dialog.setMessage(R.string.key_change_stream_hint)
                        // Cancelling still clears the first-time flag, so the dialog will not
                        // appear again and the stream stays unchanged.
                        dialog.setNegativeClickListener(R.string.cancel) {
                            SpUtil.getInstance().setIsFirstChangeStream(false)
                            dialog.dismiss()
                        }
                        dialog.setPositiveClickListener(com.taltalia.core.R.string.general_confirm) {
                            panel.modifyStreamTextColor(streamPopViewBinding, 1)
                            panel.parentP?.streamSwitch(1)
                            SpUtil.getInstance().setIsFirstChangeStream(false)
                            dialog.dismiss()
                            // Confirm closes only the popup window here, whereas the other
                            // branches call dismissPopWindows.
                            panel.dismissPopupWindow()
                        }
                        dialog.show()
                    }
                } else {
                    panel.modifyStreamTextColor(streamPopViewBinding, 1)
                    panel.parentP?.streamSwitch(1)
                    panel.dismissPopWindows()
                }
            }
            view == binding.streamMiddle -> {
                panel.modifyStreamTextColor(streamPopViewBinding, 2)
                panel.parentP?.streamSwitch(2)
                panel.dismissPopWindows()
            }
            view == binding.streamLow -> {
                panel.modifyStreamTextColor(streamPopViewBinding, 3)
                panel.parentP?.streamSwitch(3)
                panel.dismissPopWindows()
            }
            view == binding.tvClose -> panel.dismissPopWindows()
        }
    }
}
