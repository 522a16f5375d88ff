/*
 * Registers the network-config service implementation under its interface's fully qualified name,
 * so a request for that interface type resolves to it; path /deviceNetConfig/service, group
 * deviceNetConfig.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.net.config.service.DeviceNetConfigServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$devicenetconfig implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.DeviceNetConfigService", RouteMeta.build(RouteType.PROVIDER, DeviceNetConfigServiceImpl.class, "/deviceNetConfig/service", "deviceNetConfig", null, -1, Integer.MIN_VALUE));
  }
}
