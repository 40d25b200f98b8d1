/*
 * Adds the device's channel to the favorite group it receives and closes the favorite popup when
 * the presenter answers. It skips the 64-channel check and the success toast that
 * CollectChannelLimitListener applies.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.listener.CallBackListener

class FavoriteChannelAddListener(private val fragment: DeviceManageFragment, private val device: Device) : CallBackListener<Favorites>{
    override fun onResult(t: Favorites) {
        (fragment.getP() as DeviceManagePresenter).addFavoriteChannel(device,t, FavoritePopDismissListener(fragment))
    }
}
