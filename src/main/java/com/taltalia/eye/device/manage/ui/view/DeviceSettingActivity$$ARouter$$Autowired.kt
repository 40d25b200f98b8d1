/*
 * Fills the three @Autowired service fields of DeviceSettingActivity by asking ARouter for each
 * service interface. ARouter's injection calls inject with the activity as target, so the fields
 * are set only after that call.
 */
package com.taltalia.eye.device.manage.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.core.export.service.MainService

class `DeviceSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null

    @Suppress("CAST_NEVER_SUCCEEDS", "SpellCheckingInspection")
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException when the target is not a DeviceSettingActivity. Each
        // service lookup that ARouter cannot resolve leaves its field null.
        val substitute = target as DeviceSettingActivity
        substitute.deviceConfigService = ARouter.getInstance().navigation(DeviceConfigService::class.java)
        substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
        substitute.deviceConfigIotService = ARouter.getInstance().navigation(DeviceConfigIotService::class.java)
    }
}
