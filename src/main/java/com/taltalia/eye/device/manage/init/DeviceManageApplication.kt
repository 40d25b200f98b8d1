package com.taltalia.eye.device.manage.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.ktx.VmHelper

@AppLifecycle
class DeviceManageApplication : IApplicationLifecycleCallbacks {

    /**
     * Gives the main screen the tags of the device list and share list pages and adds this
     * module's ViewModels to Koin, which starts after every module has run.
     */
    override fun onCreate(context: Context) {
        AppVariate.fragmentTagDeviceList = DeviceManageFragment::class.java.simpleName
        AppVariate.fragmentTagShareList = DeviceShareManageFragment::class.java.simpleName
        VmHelper.addModule(deviceManageModule)
    }

    override fun onTerminate() = Unit

    override fun onLowMemory() = Unit

    override fun onTrimMemory(level: Int) = Unit

    override fun getPriority(): Int = 5
}
