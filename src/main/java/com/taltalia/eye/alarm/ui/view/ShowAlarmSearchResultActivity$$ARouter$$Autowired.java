/*
 * Fills the search result activity's routed dependencies: inject casts the target to
 * ShowAlarmSearchResultActivity, so any other type throws ClassCastException, and sets its
 * mainService from ARouter's MainService provider.
 */
package com.taltalia.eye.alarm.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.MainService;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShowAlarmSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetches the serialization provider into this object's own field; nothing from it reaches the
    // activity.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowAlarmSearchResultActivity substitute = (ShowAlarmSearchResultActivity)target;
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
