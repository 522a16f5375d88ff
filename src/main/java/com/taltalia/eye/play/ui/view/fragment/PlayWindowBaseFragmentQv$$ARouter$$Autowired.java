/*
 * Injects into a PlayWindowBaseFragmentQv its mainService, fetched through ARouter navigation by
 * the MainService interface. The target must be that fragment type, or the cast throws a
 * ClassCastException.
 */
package com.taltalia.eye.play.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;

public class PlayWindowBaseFragmentQv$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayWindowBaseFragmentQv substitute = (PlayWindowBaseFragmentQv)target;
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
