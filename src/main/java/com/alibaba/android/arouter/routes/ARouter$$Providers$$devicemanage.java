/*
 * Registers the device-manage service implementation under its interface's fully qualified name
 * for lookup by type; it points at the same class as the provider route in the deviceManage group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.eye.device.manage.service.DeviceManageServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$devicemanage implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.DeviceManageService", RouteMeta.build(RouteType.PROVIDER, DeviceManageServiceImpl.class, "/deviceManage/deviceManage", "deviceManage", null, -1, Integer.MIN_VALUE));
  }
}
