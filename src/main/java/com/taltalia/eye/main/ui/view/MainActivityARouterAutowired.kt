/*
 * Fills MainActivity's deviceManageService field by asking ARouter for the DeviceManageService
 * implementation.
 */
package com.taltalia.eye.main.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.DeviceManageService
import com.alibaba.android.arouter.launcher.ARouter

// Class name is resolved by ARouter at runtime and must stay as is.
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * The argument is cast straight to MainActivity, so passing any other object throws
     * ClassCastException.
     */
    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (o as MainActivity).deviceManageService =
            ARouter.getInstance().navigation(DeviceManageService::class.java)
    }
}
