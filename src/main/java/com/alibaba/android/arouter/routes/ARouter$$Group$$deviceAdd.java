/*
 * Maps /deviceAdd/deviceAdd to the device-add service implementation as a provider route, so
 * navigation yields a service instance; the stored path and group are lower-cased forms of the
 * key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.device.add.service.DeviceAddServiceImpl;

import java.util.Map;

public class ARouter$$Group$$deviceAdd implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/deviceAdd/deviceAdd", RouteMeta.build(RouteType.PROVIDER, DeviceAddServiceImpl.class, "/deviceadd/deviceadd", "deviceadd", null, -1, Integer.MIN_VALUE));
  }
}
