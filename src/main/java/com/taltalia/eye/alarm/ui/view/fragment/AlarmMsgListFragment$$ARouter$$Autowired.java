/*
 * Injects ARouter dependencies into an AlarmMsgListFragment. inject() casts the target, fetches
 * MainService through ARouter navigation and stores it in the fragment's mainService field. It
 * also fetches the SerializationService into its own field.
 */
package com.taltalia.eye.alarm.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.MainService;

import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmMsgListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmMsgListFragment substitute = (AlarmMsgListFragment)target;
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
