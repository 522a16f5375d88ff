/*
 * Registers the device-config service implementation under its interface's fully qualified name,
 * so a request for that interface type resolves to it; its route path is
 * /deviceConfig/deviceConfigService in group deviceConfig.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.config.service.DeviceConfigServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$deviceconfig implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.DeviceConfigService", RouteMeta.build(RouteType.PROVIDER, DeviceConfigServiceImpl.class, "/deviceConfig/deviceConfigService", "deviceConfig", null, -1, Integer.MIN_VALUE));
  }
}
