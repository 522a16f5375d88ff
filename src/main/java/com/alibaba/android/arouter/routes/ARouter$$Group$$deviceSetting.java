/*
 * Registers the device-setting service implementation as a provider route at
 * /deviceSetting/service, so navigation yields a service instance; the stored path and group are
 * lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.qvfun.device_setting.service.DeviceSettingServiceImpl;

import java.util.Map;

public class ARouter$$Group$$deviceSetting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/deviceSetting/service", RouteMeta.build(RouteType.PROVIDER, DeviceSettingServiceImpl.class, "/devicesetting/service", "devicesetting", null, -1, Integer.MIN_VALUE));
  }
}
