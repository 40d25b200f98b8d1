/*
 * Handles the favorite group returned after it is created. It refuses once the group holds 64
 * channels. Otherwise it asks the presenter to add the device's channel, with success reported
 * through CollectSucceedListener.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.util.ToastUtils

class CollectChannelLimitListener(private val fragment: DeviceManageFragment, private val device: Device) : CallBackListener<Favorites> {
    override fun onResult(t: Favorites) {
        // Only a size of exactly 64 blocks the add; the popup is then closed.
        if(t.channelList.size == 64){
            ToastUtils.showS(R.string.key_device_collect_channel_max)
            fragment.favoritePopWindow.dismiss()
        }else{
            (fragment.getP() as DeviceManagePresenter).addFavoriteChannel(device,t, CollectSucceedListener(fragment))
        }
    }

}
