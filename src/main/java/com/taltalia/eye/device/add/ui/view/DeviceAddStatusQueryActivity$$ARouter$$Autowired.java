/*
 * Fills the two service fields of DeviceAddStatusQueryActivity by looking each service up through
 * ARouter. inject has to run before the activity reads either field.
 */
package com.taltalia.eye.device.add.ui.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceNetConfigService;

public class DeviceAddStatusQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast, so inject throws ClassCastException for any object that is not this
    // activity.
    DeviceAddStatusQueryActivity substitute = (DeviceAddStatusQueryActivity)target;
    substitute.deviceNetConfigService = ARouter.getInstance().navigation(DeviceNetConfigService.class);
    substitute.deviceAddService = ARouter.getInstance().navigation(DeviceAddService.class);
  }
}
