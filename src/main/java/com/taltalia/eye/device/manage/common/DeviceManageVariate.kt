package com.taltalia.eye.device.manage.common

import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment
import java.lang.ref.WeakReference

/**
 * State of the device module kept between its screens: the device list page shown in the main
 * screen, held weakly so the module's service can reach it without keeping it alive.
 */
object DeviceManageVariate {
    private var deviceManageFragment: WeakReference<DeviceManageFragment>? = null

    @JvmStatic
    fun setDeviceManageFragment(fragment: WeakReference<DeviceManageFragment>) {
        deviceManageFragment = fragment
    }

    /** The device list page, or null when none has been set up or it is gone. */
    @JvmStatic
    fun getDeviceManageFragment(): DeviceManageFragment? = deviceManageFragment?.get()
}
