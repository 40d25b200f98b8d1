/*
 * Hands a picture path to the panel parent's showVideoPicture; a null parent drops it.
 */
package com.taltalia.eye.play.ui.view.fragment

import com.taltalia.eye.publico.listener.CallBackListener

class VideoPictureCallback(
    private val panel: BottomMenuPanel
) : CallBackListener<String> {

    override fun onResult(path: String) {
        panel.parent?.showVideoPicture(path)
    }
}
