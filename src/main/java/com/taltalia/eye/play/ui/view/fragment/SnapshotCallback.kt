/*
 * Forwards a snapshot result string to the panel parent's showVideoPicture, skipping a null
 * parent.
 */
package com.taltalia.eye.play.ui.view.fragment

import com.taltalia.eye.publico.listener.CallBackListener

class SnapshotCallback(
    private val panel: BottomMenuPanel
) : CallBackListener<String> {

    override fun onResult(t: String) {
        panel.parent?.showVideoPicture(t)
    }
}
