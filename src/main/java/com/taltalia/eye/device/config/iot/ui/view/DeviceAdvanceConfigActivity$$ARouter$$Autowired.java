/*
 * Fills DeviceAdvanceConfigActivity's deviceNetConfigService field through ARouter, which looks
 * the service up by its interface type as the ISyringe injection step for that activity.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceNetConfigService;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAdvanceConfigActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a DeviceAdvanceConfigActivity, and any other object throws
    // ClassCastException before the field is set.
    DeviceAdvanceConfigActivity substitute = (DeviceAdvanceConfigActivity)target;
    substitute.deviceNetConfigService = ARouter.getInstance().navigation(DeviceNetConfigService.class);
  }
}
