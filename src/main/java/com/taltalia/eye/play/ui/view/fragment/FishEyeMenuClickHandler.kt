/*
 * Handles clicks in the fisheye menu of a BottomMenuPanel. Each of the three mount-mode buttons
 * writes its number into the panel's shared fishEyeData. It then reports the new mode, along with
 * the unchanged fisheyeMode, to parentP and closes the popups. The close button only closes them.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding

internal class FishEyeMenuClickHandler(
    private val binding: PlayPreviewViewFishEyeMenuBinding,
    private val panel: BottomMenuPanel
) : (View) -> Unit {

    override fun invoke(view: View) {
        when {
            view == binding.ivPreviewFisheyeMountMode1 -> {
                // Picking the mode already in effect does nothing: no write, no device call and no
                // dismiss. For example, tapping mode 2 while mountMode is 2 leaves the menu open.
                if (panel.fishEyeData.fishEye.mountMode.value != 1) {
                    // The value is set before the call, so changeDeviceFisheyeState reads the new
                    // mode's string form, here "1".
                    panel.fishEyeData.fishEye.mountMode.value = 1
                    // When parentP is null, the local mode still changes and the popups still
                    // close, but the device is not told.
                    panel.parentP?.changeDeviceFisheyeState(
                        panel.cId,
                        panel.fishEyeData.id,
                        panel.fishEyeData.fishEye.mountMode.value.toString(),
                        panel.fishEyeData.fishEye.fisheyeMode.value
                    )
                    panel.dismissPopWindows()
                }
            }
            view == binding.ivPreviewFisheyeMountMode2 -> {
                if (panel.fishEyeData.fishEye.mountMode.value != 2) {
                    panel.fishEyeData.fishEye.mountMode.value = 2
                    panel.parentP?.changeDeviceFisheyeState(
                        panel.cId,
                        panel.fishEyeData.id,
                        panel.fishEyeData.fishEye.mountMode.value.toString(),
                        panel.fishEyeData.fishEye.fisheyeMode.value
                    )
                    panel.dismissPopWindows()
                }
            }
            view == binding.ivPreviewFisheyeMountMode3 -> {
                if (panel.fishEyeData.fishEye.mountMode.value != 3) {
                    panel.fishEyeData.fishEye.mountMode.value = 3
                    panel.parentP?.changeDeviceFisheyeState(
                        panel.cId,
                        panel.fishEyeData.id,
                        panel.fishEyeData.fishEye.mountMode.value.toString(),
                        panel.fishEyeData.fishEye.fisheyeMode.value
                    )
                    panel.dismissPopWindows()
                }
            }
            view == binding.menuClose -> {
                panel.dismissPopWindows()
            }
        }
    }
}
