/*
 * Looks up MainService through ARouter and assigns it to a DeviceInfoActivity's mainService when
 * inject is called. The target is cast without a check, so any other object throws
 * ClassCastException.
 */
package com.taltalia.eye.device.manage.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.MainService

class `DeviceInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceInfoActivity
        substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
