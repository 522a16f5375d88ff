/*
 * Injects the MainService implementation that ARouter resolves by class into the mainService field
 * of a DeviceManageFragment. The target may also be a subclass such as DeviceFavoriteFragment; any
 * other type makes the cast fail.
 */
package com.taltalia.eye.device.manage.ui.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;

public class DeviceManageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceManageFragment substitute = (DeviceManageFragment)target;
    substitute.mainService = ARouter.getInstance().navigation(MainService.class);
  }
}
