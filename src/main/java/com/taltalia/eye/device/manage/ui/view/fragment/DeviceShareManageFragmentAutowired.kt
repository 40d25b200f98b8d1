/*
 * Injects DeviceShareManageFragment's mainService by looking up MainService through ARouter. It
 * also fetches SerializationService into its own field, and the target must be that fragment type
 * because it is cast to it.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceShareManageFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService:SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DeviceShareManageFragment
    substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
    
  }
}
