/*
 * Handles clicks in the PTZ menu of a BottomMenuPanel. Capture and record act only when
 * DeviceManager finds a device for cId. The PTZ and close buttons both hide the panel's frame,
 * toggle PTZ mode on parentP and go back to the previous window count.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

internal class PtzMenuClickHandler(
    private val binding: PlayPtzViewBinding,
    private val panel: BottomMenuPanel
) : (View) -> Unit {

    override fun invoke(view: View) {
        when {
            view == binding.menuCapture1 -> {
                // The snapshot result is passed to a SnapshotCallback, which shows it through the
                // panel's parent.
                DeviceManager.getDevice(panel.cId)?.let { device ->
                    panel.parentP?.snapshotSwitch(device.cid, SnapshotCallback(panel))
                }
            }
            view == binding.menuRecord1 -> {
                DeviceManager.getDevice(panel.cId)?.let { device ->
                    // AVI streams of the current window cannot be recorded
                    val player = panel.parentP?.videoPlayer
                    // The player's pc is looked up by the play window's current position; a null
                    // anywhere in this chain counts as not AVI, so recording goes ahead.
                    if (player?.qvPcMap?.get(
                            panel.parentP?.playWindow?.currentPosition
                        )?.isAvi == true
                    ) {
                        ToastUtils.showS(panel.getString(R.string.key_device_video_not_support))
                        // This leaves only the let block, so recordSwitch is skipped after the
                        // toast.
                        return@let
                    }
                    panel.parentP?.recordSwitch(device.cid)
                }
            }
            view == binding.menuPtz -> {
                panel.binding.flView.visibility = View.GONE
                panel.parentP?.ptzModeSwitch()
                panel.parent?.backToLastWindowNum()
            }
            view == binding.menuClose -> {
                // Same steps as the PTZ button, so closing also leaves PTZ mode through
                // ptzModeSwitch.
                panel.binding.flView.visibility = View.GONE
                panel.parentP?.ptzModeSwitch()
                panel.parent?.backToLastWindowNum()
            }
        }
    }
}
