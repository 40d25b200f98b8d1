/*
 * Copies the "param_logout_btn" boolean extra from the launching intent into
 * UserSettingActivity.paramLogoutBtn. When the extra is absent, the field keeps its current value.
 */
package com.taltalia.eye.account.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class UserSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    UserSettingActivity substitute = (UserSettingActivity)target;
    substitute.paramLogoutBtn = substitute.getIntent().getBooleanExtra("param_logout_btn", substitute.paramLogoutBtn);
  }
}
