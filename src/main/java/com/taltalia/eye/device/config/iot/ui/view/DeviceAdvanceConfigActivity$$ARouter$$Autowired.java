package com.taltalia.eye.device.config.iot.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.DeviceNetConfigService;

import i.a_2;

public class DeviceAdvanceConfigActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Both lookups go through the same router instance.
    serializationService = a_2.c().g(SerializationService.class);
    DeviceAdvanceConfigActivity substitute = (DeviceAdvanceConfigActivity)target;
    // Writes the field directly, so it must stay non-private and keep its name.
    substitute.deviceNetConfigService = a_2.c().g(DeviceNetConfigService.class);
  }
}
