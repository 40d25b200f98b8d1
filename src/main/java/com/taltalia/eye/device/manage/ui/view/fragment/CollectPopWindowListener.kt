/*
 * Ignores the delivered string and opens the fragment's collect popup for the stored device.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.listener.CallBackListener

class CollectPopWindowListener(private val fragment: DeviceManageFragment, private val device: Device) : CallBackListener<String> {
    override fun onResult(t: String) {
        fragment.showCollectPopWindow(device)
    }
}
