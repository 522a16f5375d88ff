/*
 * Registers the compat service implementation as a provider route in the compatLt group, so
 * navigating to /compatLt/service yields an instance of it instead of opening a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.qvfun.device_setting.service.CompatLtServiceImpl;

import java.util.Map;

public class ARouter$$Group$$compatLt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/compatLt/service", RouteMeta.build(RouteType.PROVIDER, CompatLtServiceImpl.class, "/compatlt/service", "compatlt", null, -1, Integer.MIN_VALUE));
  }
}
