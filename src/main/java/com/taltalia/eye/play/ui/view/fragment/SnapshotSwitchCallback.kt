package com.taltalia.eye.play.ui.view.fragment

import com.taltalia.eye.publico.listener.CallBackListener

/**
 * Shows the snapshot the bottom menu took; dropped when the panel has no parent.
 */
class SnapshotSwitchCallback(
    private val panel: BottomMenuPanel
) : CallBackListener<String> {

    override fun onResult(path: String) {
        panel.parent?.showVideoPicture(path)
    }
}
