/*
 * Wires the dependencies of PlayWindowBaseFragmentQv through ARouter: inject looks up the
 * serialization service, then fills the fragment's MainService field from the router.
 */
package com.taltalia.eye.play.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.taltalia.core.export.service.MainService;

import com.alibaba.android.arouter.launcher.ARouter;

public class PlayWindowBaseFragmentQv$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
      PlayWindowBaseFragmentQv substitute = (PlayWindowBaseFragmentQv)target;
    // The field is static, so one inject call sets the service for every instance of the fragment
    // class.
    PlayWindowBaseFragmentQv.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
