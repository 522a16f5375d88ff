/*
 * Registers the device-add service implementation by its interface name for lookup by type; this
 * entry keeps the camel-case path and group, unlike the lower-cased forms in the deviceAdd group
 * table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.add.service.DeviceAddServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$deviceadd implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.DeviceAddService", RouteMeta.build(RouteType.PROVIDER, DeviceAddServiceImpl.class, "/deviceAdd/deviceAdd", "deviceAdd", null, -1, Integer.MIN_VALUE));
  }
}
