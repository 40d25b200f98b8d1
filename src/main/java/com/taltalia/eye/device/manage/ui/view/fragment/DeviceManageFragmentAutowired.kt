/*
 * Fills DeviceManageFragment's four service fields when inject is called with that fragment. Each
 * service is looked up through ARouter's navigation by its interface class and assigned straight
 * to the matching field. The fields are overwritten on every call, and passing any other object
 * fails at the cast.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceManageFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService:SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DeviceManageFragment
    substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
    substitute.deviceAddService = ARouter.getInstance().navigation(DeviceAddService::class.java)
    substitute.deviceConfigService = ARouter.getInstance().navigation(DeviceConfigService::class.java)
    substitute.deviceConfigIotService = ARouter.getInstance().navigation(DeviceConfigIotService::class.java)
    
  }
}
