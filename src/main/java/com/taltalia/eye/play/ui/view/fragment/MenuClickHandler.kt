/*
 * Routes clicks on the bottom play menu of a BottomMenuPanel. Pause and sound are forwarded to
 * parentP, the stream and switch-window buttons open popups by layout id, and rotate moves the
 * screen to landscape. Clicks on any other view are ignored.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi

internal class MenuClickHandler(
    private val binding: PlayBottomMenuBinding,
    private val panel: BottomMenuPanel
) : (View) -> Unit {

    override fun invoke(view: View) {
        when {
            view == binding.menuPause -> {
                // Pause is forwarded only when DeviceManager finds a device for the panel's cId,
                // and pauseOrResumePlay always receives false here.
                val device = DeviceManager.getDevice(panel.cId)
                if (device != null) {
                    panel.parentP?.pauseOrResumePlay(false)
                }
            }
            view == binding.menuSound -> {
                panel.parentP?.audioSwitch()
            }
            view == binding.menuStream -> {
                // The stream popup opens only if the player core allows switching for the current
                // pc; a null parentP passes null into this check.
                if (QvPlayerCoreApi.isEnableStreamSwitch(panel.parentP?.currentPc)) {
                    panel.showPopupWindow(R.layout.stream_pop_view)
                }
            }
            view == binding.menuSwitchWindow -> {
                panel.showPopupWindow(R.layout.switch_window_pop_view)
            }
            view == binding.menuScreenRotate -> {
                // The rotate flag is set before landscape is requested, and orientation changes
                // are disabled on the parent afterwards.
                Constants.clickRotate = true
                panel.parent?.titlebar?.visibility = View.GONE
                ScreenUtils.setLandscape(panel.activity)
                panel.parent?.setOrientationDisable()
            }
        }
    }
}
