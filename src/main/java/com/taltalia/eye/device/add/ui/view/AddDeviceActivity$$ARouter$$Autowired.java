/*
 * Copies the routing extras param_uid, param_device_name, param_code and param_bind_state from the
 * launching intent into the matching AddDeviceActivity fields. When the intent has no extras
 * bundle, or a key is missing, getString falls back to the field's current value, so each field
 * keeps what it already held.
 */
package com.taltalia.eye.device.add.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AddDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AddDeviceActivity; any other object makes this cast throw
    // ClassCastException.
    AddDeviceActivity substitute = (AddDeviceActivity)target;
    substitute.paramUid = substitute.getIntent().getExtras() == null ? substitute.paramUid : substitute.getIntent().getExtras().getString("param_uid", substitute.paramUid);
    substitute.paramDeviceName = substitute.getIntent().getExtras() == null ? substitute.paramDeviceName : substitute.getIntent().getExtras().getString("param_device_name", substitute.paramDeviceName);
    substitute.paramCode = substitute.getIntent().getExtras() == null ? substitute.paramCode : substitute.getIntent().getExtras().getString("param_code", substitute.paramCode);
    substitute.bindState = substitute.getIntent().getExtras() == null ? substitute.bindState : substitute.getIntent().getExtras().getString("param_bind_state", substitute.bindState);
  }
}
