/*
 * Fills ConfigFragment's mainService by asking ARouter for the MainService implementation; inject
 * casts its target to ConfigFragment, so any other object throws ClassCastException.
 */
package com.taltalia.eye.setting.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

class `ConfigFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ConfigFragment
    substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
  }
}
