/*
 * Registers two service implementations, the compat service and the device-setting service, each
 * under its own interface's fully qualified name so a request by interface type resolves to it.
 * Their paths and groups keep camel case, while the matching compatLt and deviceSetting group
 * tables store lower-cased forms.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.taltalia.qvfun.device_setting.service.CompatLtServiceImpl;
import com.taltalia.qvfun.device_setting.service.DeviceSettingServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$devicesetting implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.taltalia.core.export.service.CompatLtService", RouteMeta.build(RouteType.PROVIDER, CompatLtServiceImpl.class, "/compatLt/service", "compatLt", null, -1, Integer.MIN_VALUE));
    providers.put("com.taltalia.core.export.service.DeviceSettingService", RouteMeta.build(RouteType.PROVIDER, DeviceSettingServiceImpl.class, "/deviceSetting/service", "deviceSetting", null, -1, Integer.MIN_VALUE));
  }
}
