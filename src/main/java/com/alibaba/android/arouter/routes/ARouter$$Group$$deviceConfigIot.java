/*
 * Registers the IoT device-config service implementation as the one provider route of the
 * deviceConfigIot group, so navigating to its path yields a service instance; the stored path and
 * group are lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.config.iot.service.DeviceConfigIotServiceImpl;

import java.util.Map;

public class ARouter$$Group$$deviceConfigIot implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/deviceConfigIot/deviceConfigIotService", RouteMeta.build(RouteType.PROVIDER, DeviceConfigIotServiceImpl.class, "/deviceconfigiot/deviceconfigiotservice", "deviceconfigiot", null, -1, Integer.MIN_VALUE));
  }
}
