/*
 * Takes the name entered for a new favorite group and, when there is room, asks the presenter to
 * create it. CollectChannelLimitListener then adds the device's channel into the returned group.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

class CollectFavoriteNameListener(
    private val fragment: DeviceManageFragment,
    private val device: Device
) : CallBackListener<String> {
    override fun onResult(t: String) {
        // With 32 or more groups already stored, it only toasts and creates nothing.
        if(DeviceManager.getFavoriteList().size >= 32){
            ToastUtils.showS(R.string.key_device_collect_max)
            return
        }
        (fragment.getP() as DeviceManagePresenter).addFavorite(t, CollectChannelLimitListener(fragment,device))
    }
}
