package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.core.export.service.MainService
import i.a_2

/**
 * Sets the fragment's service fields; target must be a DeviceManageFragment or the cast throws
 * ClassCastException.
 */
class `DeviceManageFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService:SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = a_2.c().g(SerializationService::class.java)
    val substitute = target as DeviceManageFragment
    // Each service field is looked up by its interface class, one call per field.
    substitute.mainService = a_2.c().g(MainService::class.java)
    substitute.deviceAddService = a_2.c().g(DeviceAddService::class.java)
    substitute.deviceConfigService = a_2.c().g(DeviceConfigService::class.java)
    substitute.deviceConfigIotService = a_2.c().g(DeviceConfigIotService::class.java)
    
  }
}
