/*
 * Registers the network-config service implementation as a provider route at
 * /deviceNetConfig/service, so navigation yields a service instance; the stored path and group are
 * lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.net.config.service.DeviceNetConfigServiceImpl;

import java.util.Map;

public class ARouter$$Group$$deviceNetConfig implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/deviceNetConfig/service", RouteMeta.build(RouteType.PROVIDER, DeviceNetConfigServiceImpl.class, "/devicenetconfig/service", "devicenetconfig", null, -1, Integer.MIN_VALUE));
  }
}
