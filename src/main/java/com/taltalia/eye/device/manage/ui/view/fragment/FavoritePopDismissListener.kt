/*
 * Closes the fragment's favorite popup whenever a result arrives, regardless of the Boolean value.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.publico.listener.CallBackListener

class FavoritePopDismissListener(private val fragment: DeviceManageFragment) : CallBackListener<Boolean> {
    override fun onResult(t: Boolean) {
        fragment.favoritePopWindow.dismiss()
    }
}
